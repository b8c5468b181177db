/*
 * Visit kinds that Jackson serializes as their shortName and that travel in a Parcel as the
 * constant name, which the nested Creator, reached through the static CREATOR field, maps back
 * with valueOf.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonValue

@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
enum class VisitType(@get:JsonValue
                     val shortName: String) : Parcelable {
    Illness("Illness"),
    Wellness("Wellness"),
    Virtual("Virtual"),
    FollowUp("FollowUp"),
    NewPatient("NewPatient"),
    WellChild("WellChild"),
    AdultPhysical("AdultPhysical"),
    ChildPhysical("ChildPhysical"),
    NewSymptoms("NewSymptoms"),

    /**
     * Marked as Jackson's fallback constant for unrecognized strings.
     */
    @JsonEnumDefaultValue
    Unknown("Unknown");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<VisitType> {
        /**
         * A null string fails at !!, and a name with no matching constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): VisitType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<VisitType?> = arrayOfNulls(size)
    }
}
