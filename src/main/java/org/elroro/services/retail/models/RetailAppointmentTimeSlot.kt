/*
 * Holds the available slots for one department over a date range, built from JSON and sent through
 * Android parcels. The parcel holds departmentId, then the schedule days, then startDate, endDate
 * and timezone as Serializable values. Each ScheduleDay writes and reads itself. If the JSON omits
 * scheduleDays, the list defaults to empty.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZoneId
import java.time.ZonedDateTime

@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class RetailAppointmentTimeSlot(
    @param:JsonProperty("departmentId") val departmentId: String,
    @param:JsonProperty("scheduleDays") val scheduleDays: List<ScheduleDay> = emptyList(),
    @param:JsonProperty("startDate") val startDate: ZonedDateTime,
    @param:JsonProperty("endDate") val endDate: ZonedDateTime,
    @param:JsonProperty("timezone") val timezone: ZoneId // timezone for the department
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RetailAppointmentTimeSlot> {
        override fun createFromParcel(parcel: Parcel): RetailAppointmentTimeSlot {
            val departmentId = parcel.readString()!!
            // the schedule days are written as a count followed by each day
            val size = parcel.readInt()
            // For three days the parcel holds 3 followed by three ScheduleDay records, and repeat
            // reads exactly three. A count of 0 gives an empty list.
            val scheduleDays = ArrayList<ScheduleDay>(size)
            repeat(size) {
                scheduleDays.add(ScheduleDay.CREATOR.createFromParcel(parcel))
            }
            return RetailAppointmentTimeSlot(
                departmentId,
                scheduleDays,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZoneId
            )
        }

        override fun newArray(size: Int): Array<RetailAppointmentTimeSlot?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeInt(scheduleDays.size)
        for (scheduleDay in scheduleDays) {
            scheduleDay.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(timezone)
    }

    override fun describeContents(): Int {
        return 0
    }
}
