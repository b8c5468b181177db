/*
 * Holds one wait-time entry read from JSON by Jackson and passes it between Android components as
 * a Parcelable. writeToParcel writes the two strings and then each optional bound as a presence
 * flag plus value. Creator.createFromParcel reads the fields back in exactly that order, so the
 * two methods must change together.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class WaitTimeLocalizationInfo(
        @JsonProperty("modality")
        val modality: String = "Unknown",
        @JsonProperty("waitTimeMapKey")
        val waitTimeMapKey: String,
        @JsonProperty("timeMinSeconds")
        val timeMinSeconds: Int? = null,
        @JsonProperty("timeMaxSeconds")
        val timeMaxSeconds: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modality)
        parcel.writeString(waitTimeMapKey)
        // A null bound is written as flag 0 alone and a present one as flag 1 then the value, so
        // 300 becomes 1, 300.
        with(timeMinSeconds) {
            this?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }
        with(timeMaxSeconds) {
            this?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WaitTimeLocalizationInfo> {
        override fun createFromParcel(parcel: Parcel): WaitTimeLocalizationInfo {
            // Each flag readInt decides whether a second readInt follows; !! satisfies the
            // non-null parameters because readString returns a nullable type.
            return WaitTimeLocalizationInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WaitTimeLocalizationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitTimeLocalizationInfo> = Creator()
    }
}
