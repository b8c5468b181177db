/*
 * Bundles a visit type id, one provider's availability and an optional duration into a Parcelable.
 * The provider is written inline by its own writeToParcel and read back by its CREATOR, between
 * the id string and the duration marker.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable

data class ProviderOptions(
    val visitTypeId: String,
    val provider: ProviderAvailability,
    val duration: Int?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visitTypeId)
        provider.writeToParcel(parcel, flags)
        // Presence marker followed by the value for a nullable duration
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProviderOptions> {
        /**
         * The argument order fixes the read order. The ProviderAvailability reader must use
         * exactly the bytes its writer produced, or the duration marker that follows is misread.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProviderOptions(
                parcel.readString()!!,
                ProviderAvailability.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<ProviderOptions?> = arrayOfNulls(size)
    }
}
