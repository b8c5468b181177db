/*
 * Lists why a region may be unavailable and parcels each reason by its constant name.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

enum class RegionAvailabilityReason(var value: String) : Parcelable {
    OFF_HOURS("OFF_HOURS"),
    NO_ONCALL_PROVIDERS("NO_ONCALL_PROVIDERS"),
    NO_REGIONS_FOUND("NO_REGIONS_FOUND"),
    REGION_BUSY("REGION_BUSY"),
    UNKNOWN("UNKNOWN");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only name is written, so a changed value is not carried across a parcel; valueOf
        // restores the constant, and a name not in the enum throws.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<RegionAvailabilityReason> {

        override fun createFromParcel(inp: Parcel): RegionAvailabilityReason {
            return RegionAvailabilityReason.valueOf(inp.readString()!!)
        }

        override fun newArray(size: Int): Array<RegionAvailabilityReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionAvailabilityReason> = Creator()
    }
}
