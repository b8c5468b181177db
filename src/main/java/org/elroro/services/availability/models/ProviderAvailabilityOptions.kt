/*
 * Carries the filters and sort choice for a provider availability search. It is mapped from JSON
 * by the Jackson property names and passed between Android components as a Parcelable. Every field
 * is nullable. writeToParcel and Creator.createFromParcel must share one field order and flag
 * layout, so a change to either needs a matching change to the other.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import org.elroro.services.patient.models.Gender

data class ProviderAvailabilityOptions(
    @JsonProperty("visitTypeNames")
    val visitTypeNames: List<String>?,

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
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeStringList(visitTypeNames)
        // The dates go through Java serialization. A null date is written as null and comes back
        // as null from readSerializable.
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeString(specialty)
        // gender and sortBy are each preceded by a 0 or 1 presence flag that the reader checks
        // before calling the matching CREATOR.
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gender.writeToParcel(this, flags)
        }
        dest.writeStringList(ehrInstances)
        dest.writeStringList(clinicType)
        if (sortBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sortBy.writeToParcel(this, flags)
        }
        dest.writeString(searchContext)
    }

    class Creator : Parcelable.Creator<ProviderAvailabilityOptions> {
        /**
         * Reads in writeToParcel's order. Each cast to LocalDate? throws ClassCastException if the
         * object at that position is some other type.
         */
        override fun createFromParcel(parcel: Parcel) = ProviderAvailabilityOptions(
            parcel.createStringArrayList(),
            parcel.readSerializable() as LocalDate?,
            parcel.readSerializable() as LocalDate?,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else ProviderAvailabilitySort.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(sectionCount: Int) = arrayOfNulls<ProviderAvailabilityOptions>(sectionCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailabilityOptions> = Creator()
    }
}
