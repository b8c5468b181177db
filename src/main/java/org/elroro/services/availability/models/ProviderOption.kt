/*
 * Holds one provider choice (npi, department, visit type, optional duration) that Jackson maps
 * from JSON and Android passes as a Parcelable. writeToParcel writes three strings and then the
 * duration, and createFromParcel must read them back in that same order.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProviderOption(
    @JsonProperty("npi")
    var npi: String,
    @JsonProperty("departmentEhrIdentifier")
    var departmentEhrIdentifier: String,
    @JsonProperty("visitTypeId")
    var visitTypeId: String,
    @JsonProperty("duration")
    var duration: Int?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(npi)
        parcel.writeString(departmentEhrIdentifier)
        parcel.writeString(visitTypeId)
        // Presence marker followed by the value for a nullable duration
        val duration = duration
        // The local copy is needed because a var property cannot be smart-cast. A duration of 30
        // is written as the ints 1 and 30, and a null duration as a single 0.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProviderOption> {
        /**
         * The second int is read only when the marker is non-zero, so a null duration uses one int
         * and a set duration uses two.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProviderOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<ProviderOption?> = arrayOfNulls(size)
    }
}
