/*
 * Models a patient as a guid, EHR identifiers, per-EHR demographics links and an optional
 * relationship, read from JSON by Jackson and passed as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one hand-written layout: the guid, then each list as a count
 * followed by its elements, then a 0/1 flag before the optional relationship. equals and hashCode
 * cover the same four fields. validate checks only the first demographics link, by building a
 * VirtualPatient from it and returning that object's validation result.
 */
package org.elroro.services.patient.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.appointment.models.Identifier
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.virtualvisit.models.VirtualPatient

/**
 * ElroRoPatient represents a patient of ElroRo Services, with identifiers and demographics linked per EHR system.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class ElroRoPatient(
    @JsonProperty("id")
    val patientGuid: String,
    @JsonProperty("identifiers")
    val identifiers: List<Identifier>,
    @JsonProperty("links")
    val demographicsLinks: List<PatientDemographics>,
    @JsonProperty("relationshipToPatient")
    internal val relationshipToPatient: RelationshipToPatient? = null
) : org.elroro.services.patient.models.Patient, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(patientGuid)
        // Lists are written as a count followed by each element
        dest.writeInt(identifiers.size)
        // Each element uses its own writeToParcel, and createFromParcel reads it back with
        // parcelableCreator, so both sides depend on the element type's layout.
        identifiers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(demographicsLinks.size)
        demographicsLinks.forEach { it.writeToParcel(dest, flags) }

        // The flag tells the reader whether a relationship follows: a null relationship writes
        // only 0, and reading 0 yields null.
        if (relationshipToPatient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relationshipToPatient.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Everything short-circuits to false
        return when {
            this === other -> true
            other !is ElroRoPatient -> false
            // Same types; ok to smart cast
            patientGuid != other.patientGuid -> false
            identifiers != other.identifiers -> false
            demographicsLinks != other.demographicsLinks -> false
            else -> relationshipToPatient == other.relationshipToPatient
        }
    }

    /**
     * Returns the first link whose getEhrSystemName() equals ehrSystemName exactly, or null when
     * none matches or the list is empty.
     */
    @JsonIgnore
    fun getDemographicsForEhr(ehrSystemName: String): PatientDemographics? =
        demographicsLinks.find { it.getEhrSystemName() == ehrSystemName }

    /**
     * Combines the same four fields equals compares, multiplying by 31 at each step, with a null
     * relationship counting as 0.
     */
    override fun hashCode(): Int {
        var hash = patientGuid.hashCode()
        hash = 31 * hash + identifiers.hashCode()
        hash = 31 * hash + demographicsLinks.hashCode()
        hash = 31 * hash + (relationshipToPatient?.hashCode() ?: 0)
        return hash
    }

    /**
     * An empty links list returns a MissingInformationError at once. Otherwise the result comes
     * from a VirtualPatient built from the guid, the first link and the relationship, and any
     * later links are never checked.
     */
    override fun validate(): MissingInformationError? {
        val demographics = demographicsLinks.firstOrNull()
            ?: return MissingInformationError("No patient demographics found")
        return VirtualPatient.createElroRoVirtualPatient(
            patientGuid = patientGuid,
            patientDemographics = demographics,
            relationshipToPatient = relationshipToPatient
        ).validate()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElroRoPatient> = Creator()
    }

    class Creator : Parcelable.Creator<ElroRoPatient> {

        override fun createFromParcel(parcel: Parcel): ElroRoPatient {

            // Fields are read in exactly the order writeToParcel wrote them. The guid must be
            // present, or !! throws.
            val patientId = parcel.readString()!!
            val identifierCount = parcel.readInt()
            // The count read just before sets both the capacity and how many elements are decoded,
            // so a count of 0 yields an empty list.
            val identifiers = ArrayList<Identifier>(identifierCount)
            repeat(identifierCount) {
                identifiers.add(parcelableCreator<Identifier>().createFromParcel(parcel))
            }
            val linkCount = parcel.readInt()
            val links = ArrayList<PatientDemographics>(linkCount)
            repeat(linkCount) {
                links.add(parcelableCreator<PatientDemographics>().createFromParcel(parcel))
            }
            // Any flag value other than 0 is taken to mean a relationship follows.
            val relationshipToPatient = if (parcel.readInt() == 0) null
            else RelationshipToPatient.CREATOR.createFromParcel(parcel)

            return ElroRoPatient(
                patientId,
                identifiers,
                links,
                relationshipToPatient = relationshipToPatient
            )
        }

        override fun newArray(size: Int): Array<ElroRoPatient?> {
            return arrayOfNulls(size)
        }
    }
}
