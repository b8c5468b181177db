/*
 * Holds an optional minimum and maximum pediatric age, read from JSON and parceled with a presence
 * flag before each bound.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class PediatricsAgeRange(
    @JsonProperty("min") val min: Double?,
    @JsonProperty("max") val max: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Min
        min?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // Max
        max?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PediatricsAgeRange> {

        override fun createFromParcel(parcel: Parcel): PediatricsAgeRange {
            // Any flag other than 0 means a double follows, matching the order writeToParcel used:
            // min first, then max.
            val min: Double? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readDouble()
            }
            val max: Double? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readDouble()
            }
            return PediatricsAgeRange(min, max)
        }

        override fun newArray(size: Int): Array<PediatricsAgeRange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PediatricsAgeRange> = Creator()
    }
}
