/*
 * Describes one appointment time, its visit type name and the provider options that can fill it,
 * parsed by Jackson and parcelled for Android. The time goes through Java serialization, the name
 * as a string, and the options as a counted list of ProviderOption records. createFromParcel reads
 * them back in that order.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZonedDateTime

data class Slot(
    @JsonProperty("slotDateTime")
    val slotDateTime: ZonedDateTime,
    @JsonProperty("visitTypeName")
    val visitTypeName: String,
    @JsonProperty("providerOptions")
    val providerOptions: List<ProviderOption>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(slotDateTime)
        parcel.writeString(visitTypeName)
        // List size followed by each option's own parcel data
        parcel.writeInt(providerOptions.size)
        providerOptions.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Slot> {
        override fun createFromParcel(parcel: Parcel): Slot {
            val slotDateTime = parcel.readSerializable() as ZonedDateTime
            val visitTypeName = parcel.readString()!!
            // The count drives the loop. With two options it reads two ProviderOption records;
            // with zero the loop is skipped and the slot gets an empty list.
            val size = parcel.readInt()
            val providerOptions = ArrayList<ProviderOption>(size)
            repeat(size) {
                providerOptions.add(ProviderOption.CREATOR.createFromParcel(parcel))
            }
            return Slot(slotDateTime, visitTypeName, providerOptions)
        }

        override fun newArray(size: Int): Array<Slot?> = arrayOfNulls(size)
    }
}
