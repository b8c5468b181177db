/*
 * Pairs a day name with its OpenHours, read from JSON and sent through Android parcels. OpenHours
 * is nested inline rather than written as a separate Parcelable. writeToParcel writes the day
 * string and then calls OpenHours.writeToParcel, and createFromParcel reads the string and then
 * has OpenHours.CREATOR read from the same parcel. The field orders of the two classes must
 * therefore stay in step.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class OpenDay(
    @param:JsonProperty("day") val day: String,
    @param:JsonProperty("openHours") val openHours: OpenHours
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OpenDay> {
        override fun createFromParcel(parcel: Parcel): OpenDay {
            return OpenDay(
                parcel.readString()!!,
                OpenHours.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OpenDay?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        openHours.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
