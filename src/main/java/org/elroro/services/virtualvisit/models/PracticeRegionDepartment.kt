/*
 * Describes one practice region department by its ids and EHR system name, mapped from JSON and
 * parceled as four strings in constructor order.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class PracticeRegionDepartment(
    @JsonProperty("id") val id: String,
    @JsonProperty("epicDepartmentId") val epicDepartmentId: String,
    @JsonProperty("ehrSystemName") val ehrSystemName: String,
    @JsonProperty("defaultDepartmentName") val defaultDepartmentName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(epicDepartmentId)
        parcel.writeString(ehrSystemName)
        // Every field has a non-null type, so the parcel carries four non-null strings even when
        // defaultDepartmentName kept its default.
        parcel.writeString(defaultDepartmentName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PracticeRegionDepartment> {

        override fun createFromParcel(parcel: Parcel): PracticeRegionDepartment {
            // Reads the strings in the same order they were written; the !! assertions rely on
            // every field being non-null when it was parceled.
            return PracticeRegionDepartment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PracticeRegionDepartment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeRegionDepartment> = Creator()
    }
}
