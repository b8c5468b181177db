/*
 * Holds a start and end LocalTime parsed from JSON and carried in parcels, nested inside OpenDay.
 * Both times go through Parcel's Serializable path, start first and then end. createFromParcel
 * reads them back in that order and casts each one to LocalTime.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalTime

@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class OpenHours(
    @param:JsonProperty("startTime") val startTime: LocalTime,
    @param:JsonProperty("endTime") val endTime: LocalTime
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OpenHours> {
        override fun createFromParcel(parcel: Parcel): OpenHours {
            return OpenHours(
                parcel.readSerializable() as LocalTime,
                parcel.readSerializable() as LocalTime
            )
        }

        override fun newArray(size: Int): Array<OpenHours?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
