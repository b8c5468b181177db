/*
 * Describes a provider-availability or slot search as a Jackson-mapped data class that can also be
 * passed through an Android Parcel. Companion factories build a request that locates the search in
 * one way (by department IDs, by latitude and longitude with an optional radius, or by zip code)
 * and copy the filters from ProviderAvailabilityOptions. validate then reports the first missing
 * or blank value. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order and with the same presence flags, since a Parcel carries no field names.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.LocalDate

import org.elroro.services.errors.MissingInformationError
import org.elroro.services.patient.models.Gender

data class ProviderAvailabilityRequest(
    @JsonProperty val visitTypeNames: List<String>?,
    @JsonProperty("departmentIds")
    val departmentIds: List<String>?,
    @JsonProperty("latitude")
    val latitude: Double?,
    @JsonProperty("longitude")
    val longitude: Double?,
    @JsonProperty("postalCode")
    val postalCode: String?,
    @JsonProperty("radius")
    val radius: Int?,
    @JsonProperty("startDate")
    val startDate: LocalDate?,
    @JsonProperty("endDate")
    val endDate: LocalDate?,
    @JsonProperty("specialty")
    val specialty: String?,
    @JsonProperty("gender")
    val gender: Gender?,
    @JsonProperty("ehrInstances")
    val ehrInstances: List<String>?,
    @JsonProperty("clinicType")
    val clinicType: List<String>?,
    @JsonProperty("sortBy")
    val sortBy: ProviderAvailabilitySort?,
    @JsonProperty("searchContext")
    val searchContext: String?
) : Parcelable {

    /**
     * Returns an error describing missing information, or null if the request is valid.
     * For slot validation, a visit type problem takes precedence over the other checks.
     */
    fun validate(isSlotValidation: Boolean): MissingInformationError? {
        // The when picks only the first failing rule, so an empty departmentIds list hides a bad
        // zip code or coordinate. Null lists and strings pass, and because latitude is nullable, a
        // null latitude compares unequal to 0.0 and also passes.
        var errorMsg =
            when {
                departmentIds != null && departmentIds.isEmpty() -> "DepartmentId can not be empty"
                postalCode != null && postalCode.isEmpty() -> "zipCode can not be empty"
                // Only an exact 0.0 is rejected; any other value, including ones outside the valid
                // coordinate range, is accepted.
                latitude == 0.0 -> "Latitude can not be 0"
                longitude == 0.0 -> "Longitude can not be 0"
                else -> null
            }
        // A non-null, non-empty visitTypeNames leaves the earlier result in place. For example, an
        // empty departmentIds with visitTypeNames = null yields "visitTypeNames are required",
        // while with visitTypeNames = ["x"] it yields "DepartmentId can not be empty". Requests
        // from the provider* factories carry null visit types, so they always fail slot
        // validation.
        if (isSlotValidation) {
            errorMsg = when {
                visitTypeNames == null -> "visitTypeNames are required"
                visitTypeNames.isEmpty() -> "VisitTypeName can not be empty"
                else -> errorMsg
            }
        }

        // The message is wrapped only when a rule failed; null means the request passed every
        // check.
        return errorMsg?.let { MissingInformationError(it) }
    }

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order. Each nullable number and nested object is preceded
     * by an int flag, 0 for null or 1 followed by the value, which createFromParcel reads back
     * with readInt() == 0 checks.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList records a null list distinctly from an empty one, and
        // createStringArrayList restores either.
        dest.writeStringList(visitTypeNames)
        dest.writeStringList(departmentIds)
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(postalCode)
        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(radius)
        }
        // LocalDate goes through Java serialization, so a null date needs no flag; the reader
        // casts the result back to LocalDate?.
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeString(specialty)
        // After the 1 flag, Gender writes its own fields and Gender.CREATOR reads them back, so
        // that pair must agree for every later field to line up.
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gender.writeToParcel(dest, flags)
        }
        dest.writeStringList(ehrInstances)
        dest.writeStringList(clinicType)
        // Same flag pattern as gender, delegating to ProviderAvailabilitySort's own parcel code.
        if (sortBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sortBy.writeToParcel(dest, flags)
        }
        dest.writeString(searchContext)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailabilityRequest> =
            object : Parcelable.Creator<ProviderAvailabilityRequest> {
                // Arguments are evaluated left to right, so each read consumes the Parcel in
                // exactly the order writeToParcel produced it. For example, a null latitude is
                // read as flag 0, and the next readInt is the longitude flag.
                override fun createFromParcel(source: Parcel) =
                    ProviderAvailabilityRequest(
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readDouble()
                        },
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readDouble()
                        },
                        source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readInt()
                        },
                        source.readSerializable() as LocalDate?,
                        source.readSerializable() as LocalDate?,
                        source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            Gender.CREATOR.createFromParcel(source)
                        },
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            ProviderAvailabilitySort.CREATOR.createFromParcel(source)
                        },
                        source.readString()
                    )

                override fun newArray(size: Int): Array<ProviderAvailabilityRequest?> =
                    arrayOfNulls(size)
            }

        /**
         * The three provider* factories accept null options, leaving every filter null, and always
         * set visitTypeNames and searchContext to null; only the chosen location field is filled.
         */
        fun providerRequestWithDepartmentId(
            departmentIds: List<String>,
            options: ProviderAvailabilityOptions?
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = null,
            departmentIds = departmentIds,
            latitude = null,
            longitude = null,
            postalCode = null,
            radius = null,
            startDate = options?.startDate,
            endDate = options?.endDate,
            specialty = options?.specialty,
            gender = options?.gender,
            ehrInstances = options?.ehrInstances,
            clinicType = options?.clinicType,
            sortBy = options?.sortBy,
            searchContext = null
        )

        /**
         * radius is carried only by the latitude/longitude factories; the zip code and department
         * factories set it to null.
         */
        fun providerRequestWithLatLng(
            latitude: Double,
            longitude: Double,
            radius: Int?,
            options: ProviderAvailabilityOptions?
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = null,
            departmentIds = null,
            latitude = latitude,
            longitude = longitude,
            postalCode = null,
            radius = radius,
            startDate = options?.startDate,
            endDate = options?.endDate,
            specialty = options?.specialty,
            gender = options?.gender,
            ehrInstances = options?.ehrInstances,
            clinicType = options?.clinicType,
            sortBy = options?.sortBy,
            searchContext = null
        )

        fun providerRequestWithZipCode(
            zipCode: String,
            options: ProviderAvailabilityOptions?
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = null,
            departmentIds = null,
            latitude = null,
            longitude = null,
            postalCode = zipCode,
            radius = null,
            startDate = options?.startDate,
            endDate = options?.endDate,
            specialty = options?.specialty,
            gender = options?.gender,
            ehrInstances = options?.ehrInstances,
            clinicType = options?.clinicType,
            sortBy = options?.sortBy,
            searchContext = null
        )

        /**
         * The slot* factories need non-null options and, unlike the provider* ones, copy
         * visitTypeNames and searchContext from them; validate(true) then checks the visit types.
         */
        fun slotRequestWithDepartmentIds(
            departmentIds: List<String>,
            options: ProviderAvailabilityOptions
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = options.visitTypeNames,
            departmentIds = departmentIds,
            latitude = null,
            longitude = null,
            postalCode = null,
            radius = null,
            startDate = options.startDate,
            endDate = options.endDate,
            specialty = options.specialty,
            gender = options.gender,
            ehrInstances = options.ehrInstances,
            clinicType = options.clinicType,
            sortBy = options.sortBy,
            searchContext = options.searchContext
        )

        fun slotRequestWithLatLng(
            latitude: Double,
            longitude: Double,
            radius: Int?,
            options: ProviderAvailabilityOptions
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = options.visitTypeNames,
            departmentIds = null,
            latitude = latitude,
            longitude = longitude,
            postalCode = null,
            radius = radius,
            startDate = options.startDate,
            endDate = options.endDate,
            specialty = options.specialty,
            gender = options.gender,
            ehrInstances = options.ehrInstances,
            clinicType = options.clinicType,
            sortBy = options.sortBy,
            searchContext = options.searchContext
        )

        fun slotRequestWithZipCode(
            zipCode: String,
            options: ProviderAvailabilityOptions
        ): ProviderAvailabilityRequest = ProviderAvailabilityRequest(
            visitTypeNames = options.visitTypeNames,
            departmentIds = null,
            latitude = null,
            longitude = null,
            postalCode = zipCode,
            radius = null,
            startDate = options.startDate,
            endDate = options.endDate,
            specialty = options.specialty,
            gender = options.gender,
            ehrInstances = options.ehrInstances,
            clinicType = options.clinicType,
            sortBy = options.sortBy,
            searchContext = options.searchContext
        )
    }
}
