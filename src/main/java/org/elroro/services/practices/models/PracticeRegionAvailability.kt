/*
 * Holds a start and end date, read from JSON and passed between components as a Parcelable.
 */
package org.elroro.services.practices.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate

data class PracticeRegionAvailability(

    @JsonProperty("start")
    val start: LocalDate,

    @JsonProperty("end")
    val end: LocalDate
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // LocalDate is Serializable, so each date is written whole with start before end.
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<PracticeRegionAvailability> {
        override fun createFromParcel(parcel: Parcel): PracticeRegionAvailability {
            // The dates are read in write order and cast back to LocalDate; a null or non-date
            // value throws here. The order of start and end is not checked.
            return PracticeRegionAvailability(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<PracticeRegionAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
