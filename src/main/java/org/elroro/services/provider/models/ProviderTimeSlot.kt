/*
 * Carries a provider's schedule days for a date range, along with the timezone they are given in.
 * Jackson reads it from JSON and ignores unknown and "stability" fields. Android can pass it
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same
 * field order: id, day count, each day, start date, end date, timezone. Any new field has to be
 * added to both in the same place.
 */
package org.elroro.services.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import java.time.ZoneId
import org.elroro.services.retail.models.ScheduleDay

/**
 * Holds the schedule days of a provider between a start and an end date,
 * together with the timezone those days are given in.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class ProviderTimeSlot(
    @JsonProperty(value = "providerNationalId")
    val providerNationalId: String,
    @JsonProperty(value = "scheduleDays")
    val scheduleDays: List<ScheduleDay> = listOf(),
    @JsonProperty(value = "startDate")
    val startDate: LocalDate,
    @JsonProperty(value = "endDate")
    val endDate: LocalDate,
    @JsonProperty(value = "timezone")
    val timezone: ZoneId
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerNationalId)
        // size first, then each day written by itself
        parcel.writeInt(scheduleDays.size)
        // Each day writes its own fields inline through ScheduleDay.writeToParcel, and
        // ScheduleDay.CREATOR reads them back in the same order.
        for (scheduleDay in scheduleDays) {
            scheduleDay.writeToParcel(parcel, flags)
        }
        // The LocalDate and ZoneId values go into the parcel as Java Serializable objects, and the
        // creator casts them back in this order.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(timezone)
    }

    companion object CREATOR : Parcelable.Creator<ProviderTimeSlot> {
        override fun createFromParcel(parcel: Parcel): ProviderTimeSlot {
            // The !! makes a null id throw instead of building an object.
            val providerNationalId = parcel.readString()!!
            val size = parcel.readInt()
            // A count of 3 reads exactly three days. A wrong count would shift every later read.
            val scheduleDays = ArrayList<ScheduleDay>(size)
            repeat(size) {
                scheduleDays.add(ScheduleDay.CREATOR.createFromParcel(parcel))
            }
            val startDate = parcel.readSerializable() as LocalDate
            val endDate = parcel.readSerializable() as LocalDate
            val timezone = parcel.readSerializable() as ZoneId
            return ProviderTimeSlot(providerNationalId, scheduleDays, startDate, endDate, timezone)
        }

        override fun newArray(size: Int): Array<ProviderTimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
