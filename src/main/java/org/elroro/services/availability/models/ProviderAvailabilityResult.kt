/*
 * Wraps a list of ProviderAvailability items so the whole list can be mapped from JSON under
 * "results" and passed through an Android Parcel as a count followed by each item's own parcel
 * data.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A wrapper for a list of [ProviderAvailability] results
 *
 * @param results List of [ProviderAvailability] items
 */
data class ProviderAvailabilityResult(
    @JsonProperty("results")
    var results: List<ProviderAvailability>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many items to read. For two items,
        // the Parcel holds 2 and then both item payloads in list order.
        parcel.writeInt(results.size)
        for (item in results) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailabilityResult> =
            object : Parcelable.Creator<ProviderAvailabilityResult> {

                override fun createFromParcel(parcel: Parcel): ProviderAvailabilityResult {
                    val size = parcel.readInt()
                    val list = ArrayList<ProviderAvailability>(size)
                    var index = 0
                    // Each item is rebuilt by ProviderAvailability.CREATOR, which must consume
                    // exactly what that item's writeToParcel wrote, or the next item starts at the
                    // wrong position.
                    while (index != size) {
                        list.add(ProviderAvailability.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    return ProviderAvailabilityResult(list)
                }

                override fun newArray(size: Int): Array<ProviderAvailabilityResult?> =
                    arrayOfNulls(size)
            }
    }
}
