/*
 * Models a healthcare provider profile read from JSON with Gson. SerializedName maps JSON keys
 * onto renamed properties, while unannotated properties keep their JSON-style names. Nested data
 * classes hold degrees, specialties, names, affiliations, videos and appointment purposes. Getters
 * derive display text and scheduling facts from the constructor values and recompute them on every
 * access. Visit-type ids come from scanning appointment purposes in list order, and open
 * scheduling depends on those ids.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

/**
 * This class is for complete Provider info
 */
data class Provider(
        @SerializedName("accepting_new_patients")
        val acceptNewPatient: Boolean?,
        val appointment_ehr_purposes:List<AppointmentEhrData>?,
        val biography:String?,
        @SerializedName("professional_statement")
        val professionalStatement:String?,
        val clinical_interests:String?,
        val degrees:List<Degree> = listOf(),
        val direct_book_pmc:Boolean?,
        val external_systems:List<ExternalSystem>?,
        val fad_dept_name:String?,
        val gender: String = "",
        val id: Long?,
        @SerializedName("image_url")
        val image:String?,
        @SerializedName("image_landscape")
        val imageLandscape:String?,
        @SerializedName("image_portrait")
        val imagePortrait:String?,
        val insurance_accepted:List<String>?,
        @SerializedName("is_primary_care")
        val isPCG:Boolean?,
        @SerializedName("is_specialty_care")
        val isSPG:Boolean?,
        val limited_availability:String? = "",
        val languages:List<String>?,
        val name:ProviderName?,
        val networks:List<String>?,
        val npi: String = "",
        @SerializedName("office_hours")
        val officeHour: String? = "",
        @SerializedName("online_appointment")
        val onLineAppointment: String = "",
        @SerializedName("po_group")
        val poGroup: String = "",
        @SerializedName("patient_notice_expiration_date")
        val patientNoticeExpirationDate: String?,
        @SerializedName("patient_notice")
        val patientNotice: String? = "",
        @SerializedName("practice_title")
        val practiceTitle:String?,
        @SerializedName("provider_profile_id")
        val profileId:String? = "",
        @SerializedName("provider_type")
        val providerType: String = "",
        val specialties: List<Specialty>?,
        val training: List<Training>?,
        @SerializedName("network_affiliations")
        val networkAffiliations:List<NetworkAffiliationItem>?,
        @SerializedName("provider_center_memberships")
        val providerCenterMembership:List<String>?,
        @SerializedName("telehealth")
        val teleHealth:Boolean = false,
        @SerializedName("is_physician")
        val isPhysician:Boolean?,
        val xp_template: String? = "",
        val xp_template_values: AdTemplate?,
        val videos: ProviderVideo?
) {

    // Degree names joined with ", ", or an empty string when there are no degrees, which
    // nameWithTitle relies on.
    private val concatDegree get() =  degrees.joinToString(", ") { it.name }
    // False when specialties is null or empty, or when no entry has promoted exactly true; a null
    // promoted counts as not promoted.
    private val hasPromotedSpecialty get() = specialties?.any { (it.promoted == true) } ?: false

    data class Training(val type: String,
                        @SerializedName("display_name")
                        val displayName: String,
                        @SerializedName("web_display")
                        val webDisplay: String)

    data class Specialty(val eui: String = "",
                         val name: String = "",
                         val promoted: Boolean?,
                         val short_name: String?,
                         val parent: String?){


        /**
         * A specialty is a child only if short_name and parent are both non-empty and parent
         * differs from its own eui; for example parent "A" with eui "A" gives false.
         */
        val isChild: Boolean get() = !short_name.isNullOrEmpty() && !parent.isNullOrEmpty() && parent != eui

    }

    data class Degree(val name: String)

    data class ProviderName(
            val first:String = "",
            val full:String = "",
            val last:String = "",
            val middle:String?,
            val prefix:String = "",
            val suffix:String = "") {

        /**
         * The prefix is added with a space only when full is non-empty, so prefix "Dr." and full
         * "Ana Lee" give "Dr. Ana Lee"; an empty full gives "" even when first and last are set.
         */
        val nameWithPrefix: String get() = if (full.isNotEmpty()) {
            if (prefix.isNotEmpty()) "$prefix ${full}" else full
        } else {
            ""
        }

    }

    data class NetworkAffiliationItem(
            val name: String?,
            val rank: String?,
            val type: String?,
            @SerializedName("building_name")
            val buildingName: String,
            @SerializedName("commercial_entity_name")
            val commercialEntityName: String?)

    data class ProviderVideo(
        @SerializedName("about_me")
        val aboutMe: AboutMeVideo?
    ) {
        data class AboutMeVideo(
            val type: String?,
            val url: String?,
            val description: String?,
            val thumbnails: List<VideoThumbnail>?
        )
        data class VideoThumbnail(
            val width: Int?,
            val height: Int?,
            val url: String?
        )
    }

    data class AppointmentEhrData(
        val ehr_data: List<EhrData>?,
        val name: String = "",
        val patient_relationship: String = ""
    ) {

        data class EhrData(
            @SerializedName("book_as_type_id")
            val typeId: String = "",

            @SerializedName("book_as_type_name")
            val typeName: String = "",

            @SerializedName("visit_method")
            val visitMethod: String = ""
        )

        // In person if any entry is an in-person visit or the purpose itself is named "office"
        val inPerson: Boolean get() { return ehr_data?.firstOrNull { it.visitMethod.equals("in_person", ignoreCase = true) } != null || name.equals("office", ignoreCase = true) }

        // Video visit if any entry is a video visit or the purpose itself is named "virtual" or "video"
        val videoVisit: Boolean get() { return ehr_data?.firstOrNull { it.visitMethod.equals("video", ignoreCase = true) } != null || name.equals("virtual", ignoreCase = true) || name.equals("video", ignoreCase = true) }

        /**
         * Set only when patient_relationship lowercases to "new". It then returns the typeId of
         * the first entry whose visitMethod equals "in_person" exactly, with case counted, unlike
         * inPerson; otherwise null.
         */
        val sameDayInPersonVisitType: String? get() { return if (patient_relationship.lowercase() == "new") { ehr_data?.firstOrNull { it.visitMethod == "in_person" }?.typeId } else { null } }
    }

    data class ExternalSystem(
        val provider_id: String = "",
        val source_system: String = "",
        val system_type: String = ""
    )

    // Drives which specialties are shown: only promoted ones if any are promoted.
    val displaySpecialtyList: List<Specialty>?
        get() {
            return if (hasPromotedSpecialty) {
                specialties?.filter { it.promoted == true }
            } else {
                // Reached when nothing is promoted; the whole list is returned, and a null list
                // stays null.
                specialties
            }
        }

    val nameWithTitle:String get()  {
        // With full "Ana Lee" and degrees MD and PhD this yields "Ana Lee, MD, PhD"; with no name
        // but degrees present it yields ", MD".
        return if (concatDegree.isEmpty()) {
            name?.full ?:""
        } else {
            val fullName = name?.full ?:""
            "$fullName, ${concatDegree}"
        }
    }

    // Specialty names joined with ", "; null or empty specialties give "".
    val specialtyFullList: String get() { return specialties?.joinToString (separator = ", ") { it.name } ?: "" }

    // True only when direct_book_pmc is exactly true, so null counts as false, and at least one of
    // the two visit-type ids resolves.
    val hasOpenScheduling: Boolean get() { return direct_book_pmc == true && (inPersonVisitTypeId != null || virtualVisitTypeId != null) }

    val virtualVisitTypeId: String? get() {
        // Uses the first purpose flagged videoVisit and the typeId of its first ehr_data entry,
        // whatever that entry's visitMethod is. If that purpose has no entries the result is null,
        // and later matching purposes are not tried.
        return appointment_ehr_purposes?.filter { it.videoVisit }?.firstOrNull()?.ehr_data?.getOrNull(0)?.typeId
    }

    val inPersonVisitTypeId: String? get() {
        // Same lookup as virtualVisitTypeId but keyed on inPerson, with the same first-purpose,
        // first-entry behaviour.
        return appointment_ehr_purposes?.filter { it.inPerson }?.firstOrNull()?.ehr_data?.getOrNull(0)?.typeId
    }

    val limitedAvailability: Boolean get() {
        // Null or "" gives false; "YES" or "yes" gives true; any other text, such as "no", gives
        // false.
        return if (limited_availability.isNullOrEmpty()) {
            false
        } else {
            limited_availability.equals("yes", ignoreCase = true)
        }
    }

}
