/*
 * Holds one provider's availability at one department. It is filled from JSON by the Jackson
 * property names, or built from a Provider and a Department by the secondary constructor. It is
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order with the same presence markers, so adding, removing or
 * reordering a field needs the same change in both, or later reads land on the wrong values.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.patient.models.Address
import org.elroro.services.patient.models.Gender

data class ProviderAvailability(
    @JsonProperty("npi")
    val npi: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("gender")
    val gender: Gender?,

    @JsonProperty("specialties")
    val specialties: List<String>?,

    @JsonProperty("departmentId")
    val departmentId: String,

    @JsonProperty("departmentName")
    val departmentName: String,

    @JsonProperty("ehrInstance")
    val ehrInstance: String,

    @JsonProperty("address")
    val address: Address,

    @JsonProperty("timezone")
    val timezone: String,

    @JsonProperty("distanceFrom")
    val distanceFrom: Double,

    @JsonProperty("visitTypes")
    val visitTypes: List<ProviderVisitType>?,

    @JsonProperty("clinicType")
    val clinicType: String?
) : Parcelable {
    /**
     * Builds an entry from slot provider and department data. visitTypes is always null on this
     * path, so visit types can only be supplied through the primary constructor.
     */
    constructor(
        npi: String,
        availabilitySlotProvider: Provider,
        availabilitySlotDepartment: Department
    ) : this(
        npi,
        availabilitySlotProvider.name,
        // "MALE" / "male" -> "Male"; a missing gender maps to "Other"
        Gender.valueOf(availabilitySlotProvider.gender?.lowercase()?.replaceFirstChar(Char::titlecase) ?: "Other"),
        availabilitySlotProvider.specialties,
        availabilitySlotDepartment.departmentId,
        availabilitySlotDepartment.departmentName,
        availabilitySlotDepartment.ehrInstance,
        availabilitySlotDepartment.address,
        availabilitySlotDepartment.timezone,
        availabilitySlotDepartment.distanceFrom,
        null,
        availabilitySlotDepartment.clinicType
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeString(npi)
        dest.writeString(name)
        // A nullable object is preceded by an int flag, 0 for absent and 1 for present, which
        // createFromParcel reads before deciding whether to parse the object.
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gender.writeToParcel(this, flags)
        }
        // writeStringList records a null list distinctly, so createStringArrayList on the read
        // side gives back null rather than an empty list.
        dest.writeStringList(specialties)
        dest.writeString(departmentId)
        dest.writeString(departmentName)
        dest.writeString(ehrInstance)
        // address is non-null and written with no flag, so the reader calls Address.CREATOR
        // straight away.
        address.writeToParcel(this, flags)
        dest.writeString(timezone)
        dest.writeDouble(distanceFrom)
        if (visitTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count follows the presence flag so the reader knows how many entries to parse;
            // for example, two visit types write 1, then 2, then the two entries.
            dest.writeInt(visitTypes.size)
            visitTypes.forEach { it.writeToParcel(this, flags) }
        }
        dest.writeString(clinicType)
    }

    class Creator : Parcelable.Creator<ProviderAvailability> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. Each !! throws
         * NullPointerException if a null string sits where a required one is expected.
         */
        override fun createFromParcel(parcel: Parcel) = ProviderAvailability(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Address.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readDouble(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // The list is presized to the written count, and repeat parses that many entries
                // in sequence.
                val list = ArrayList<ProviderVisitType>(count)
                repeat(count) { list.add(ProviderVisitType.CREATOR.createFromParcel(parcel)) }
                list
            },
            parcel.readString()
        )

        override fun newArray(sectionCount: Int) = arrayOfNulls<ProviderAvailability>(sectionCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailability> = Creator()
    }
}
