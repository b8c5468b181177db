/*
 * Pairs a visit type's id and name with its availability window. Jackson reads it from JSON, and
 * it is sent through a Parcel as two strings followed by the window's own parcel data.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProviderVisitType(
    @JsonProperty("visitTypeId")
    val visitTypeId: String,
    @JsonProperty("visitTypeName")
    val visitTypeName: String,
    @JsonProperty("availability")
    val availability: ProviderAvailabilitySlotWindow
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visitTypeId)
        parcel.writeString(visitTypeName)
        availability.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProviderVisitType> {
        /**
         * The window is rebuilt last by its own CREATOR, in the same order writeToParcel used. No
         * presence marker is written, because availability is non-null.
         */
        override fun createFromParcel(parcel: Parcel): ProviderVisitType =
            ProviderVisitType(
                parcel.readString()!!,
                parcel.readString()!!,
                ProviderAvailabilitySlotWindow.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ProviderVisitType?> = arrayOfNulls(size)
    }
}
