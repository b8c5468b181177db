package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum class representing the way the providers are sorted.
 * - nextAvailable - sort by earliest available appointment first.
 * - mostAvailable - sort by most available appointments.
 */
enum class ProviderAvailabilitySort : Parcelable {
    nextAvailable,
    mostAvailable;

    override fun describeContents(): Int = 0

    /**
     * The constant name is the parceled form, so renaming a constant breaks reading values written
     * under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAvailabilitySort>
            = object : Parcelable.Creator<ProviderAvailabilitySort> {
            // valueOf throws for an unknown name, and a null string fails at the non-null
            // assertion.
            override fun createFromParcel(parcel: Parcel): ProviderAvailabilitySort =
                    ProviderAvailabilitySort.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ProviderAvailabilitySort?> = arrayOfNulls(size)
        }
    }
}
