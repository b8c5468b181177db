/*
 * Holds a window length in days and a slot count, both optional, mapped from JSON and passed
 * through an Android Parcel.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A window of [windowDays] days together with its [slotCount]
 */
data class ProviderAvailabilitySlotWindow(
    @JsonProperty("windowDays")
    val windowDays: Int?,
    @JsonProperty("slotCount")
    val slotCount: Int?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each value is preceded by a presence flag, 0 for null or 1 followed by the value. So
     * windowDays = 7 and slotCount = null are written as 1, 7, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (windowDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(windowDays)
        }
        if (slotCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slotCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailabilitySlotWindow> =
            object : Parcelable.Creator<ProviderAvailabilitySlotWindow> {
                // Reads flags and values in the same order they were written, windowDays first and
                // then slotCount. Swapping either side would shift every later read.
                override fun createFromParcel(source: Parcel) =
                    ProviderAvailabilitySlotWindow(
                        if (source.readInt() == 0)
                            null
                        else {
                            source.readInt()
                        },
                        if (source.readInt() == 0)
                            null
                        else {
                            source.readInt()
                        }
                    )

                override fun newArray(size: Int): Array<ProviderAvailabilitySlotWindow?> =
                    arrayOfNulls(size)
            }
    }
}
