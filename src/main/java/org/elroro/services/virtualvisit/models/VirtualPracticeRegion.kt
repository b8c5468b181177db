/*
 * Models a virtual practice region that arrives as JSON through Jackson and travels between
 * Android components as a Parcelable. The price comes in cents and is turned into a whole-unit
 * visitPrice when the object is built. writeToParcel and Creator.createFromParcel must handle the
 * same fields in the same order. Lists are written with their size first, and the nullable age
 * range is preceded by a 0/1 flag.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import org.elroro.services.practices.models.PracticeRegionAvailability

data class VirtualPracticeRegion(
    @JsonProperty("id")
    val practiceRegionId: String,
    @JsonProperty("displayName")
    val displayName: String,
    @JsonProperty("regionCode")
    val regionCode: String,
    @JsonProperty("active")
    val active: Boolean,
    @JsonProperty("busy")
    val busy: Boolean,
    @JsonProperty("busyMessage")
    val busyMessage: String,
    @JsonProperty("visitPrice")
    internal val priceInCents: Int,
    @JsonProperty("availability")
    val practiceRegionAvailability: List<PracticeRegionAvailability>,
    @JsonProperty("pediatricsAgeRange")
    val pediatricsAgeRange: PediatricsAgeRange?,
    @JsonProperty("departments")
    val departments: List<PracticeRegionDepartment>
) : Parcelable {
    /**
     * Because it is declared in the body, visitPrice is left out of the data class's equals,
     * hashCode, copy and toString, and it is never parceled.
     */
    val visitPrice: Double

    init {
        // Converting to Double before dividing keeps the cents, so 4999 becomes 49.99 rather than
        // the integer result 49.
        visitPrice = priceInCents.toDouble() / 100
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact sequence that createFromParcel reads them back, so adding or
     * reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(practiceRegionId)
        out.writeString(displayName)
        out.writeString(regionCode)
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (busy) 1 else 0)
        out.writeString(busyMessage)
        out.writeInt(priceInCents)

        // Lists are written as their size followed by each element
        out.writeInt(practiceRegionAvailability.size)
        for (parcelable in practiceRegionAvailability) {
            parcelable.writeToParcel(out, flags)
        }

        // The flag tells the reader whether an age-range object follows, since null cannot be
        // written directly here.
        if (pediatricsAgeRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pediatricsAgeRange.writeToParcel(out, flags)
        }

        out.writeInt(departments.size)
        for (parcelable in departments) {
            parcelable.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<VirtualPracticeRegion> {
        override fun createFromParcel(parcel: Parcel): VirtualPracticeRegion {
            val practiceRegionId = parcel.readString()!!
            val displayName = parcel.readString()!!
            val regionCode = parcel.readString()!!
            val active = parcel.readInt() != 0
            val busy = parcel.readInt() != 0
            val busyMessage = parcel.readString()!!
            val priceInCents = parcel.readInt()
            // The size prefix controls how many elements are read, and an empty list writes 0 so
            // the loop does not run.
            val size = parcel.readInt()
            val visitPriceList = ArrayList<PracticeRegionAvailability>(size)
            for (i in 0 until size) {
                visitPriceList.add(PracticeRegionAvailability.CREATOR.createFromParcel(parcel))
            }

            val pediatricsAgeRangeNotNull = parcel.readInt() != 0
            val pediatricsAgeRange: PediatricsAgeRange?
            pediatricsAgeRange = if (pediatricsAgeRangeNotNull) {
                PediatricsAgeRange.CREATOR.createFromParcel(parcel)
            } else null

            val departmentSize = parcel.readInt()
            val departments = ArrayList<PracticeRegionDepartment>(departmentSize)
            for (i in 0 until departmentSize) {
                departments.add(PracticeRegionDepartment.CREATOR.createFromParcel(parcel))
            }

            // Building the object through the constructor runs init again, so visitPrice is
            // recomputed from priceInCents.
            return VirtualPracticeRegion(
                practiceRegionId, displayName, regionCode,
                active, busy, busyMessage, priceInCents, visitPriceList, pediatricsAgeRange, departments
            )
        }

        override fun newArray(size: Int): Array<VirtualPracticeRegion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VirtualPracticeRegion> = Creator()
    }
}
