/*
 * Represents one day of bookable time slots, read from JSON or passed as a Parcelable. The zoned
 * date-time goes through Java serialization. The slots follow as a count plus each TimeSlot's own
 * parcel form, which CREATOR reads back in that order.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import java.time.ZonedDateTime

@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
data class ScheduleDay(
        @JsonProperty("date")
        val zonedDateTime: ZonedDateTime,
        @JsonProperty("timeSlots")
        var timeSlots: List<TimeSlot> = emptyList()
) : Parcelable {

    /**
     * Taken once at construction from the calendar date in zonedDateTime's own zone, dropping the
     * time of day. It is excluded from JSON and is not recalculated.
     */
    @JsonIgnore
    val localDate: LocalDate = LocalDate.from(zonedDateTime)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(zonedDateTime)
        out.writeInt(timeSlots.size)
        for (timeSlot in timeSlots) {
            timeSlot.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScheduleDay) {
            return false
        }

        if (zonedDateTime != other.zonedDateTime) {
            return false
        }
        if (timeSlots != other.timeSlots) {
            return false
        }

        return true
    }

    /**
     * With a date hash of 2 and a slot-list hash of 5, the result is 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = zonedDateTime.hashCode()
        val prime = 31
        result = prime * result + timeSlots.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScheduleDay(zonedDateTime=$zonedDateTime, timeSlots=$timeSlots)"
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDay> {
        override fun createFromParcel(parcel: Parcel): ScheduleDay {
            // The cast expects the ZonedDateTime written first, and the count that follows tells
            // how many TimeSlot records come after it.
            val zonedDateTime = parcel.readSerializable() as ZonedDateTime
            val size = parcel.readInt()
            val timeSlots = ArrayList<TimeSlot>(size)
            repeat(size) { timeSlots.add(TimeSlot.CREATOR.createFromParcel(parcel)) }
            return ScheduleDay(
                    zonedDateTime,
                    timeSlots
            )
        }

        override fun newArray(size: Int): Array<ScheduleDay?> {
            return arrayOfNulls(size)
        }
    }
}
