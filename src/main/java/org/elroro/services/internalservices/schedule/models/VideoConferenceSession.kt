/*
 * Holds a video conference's session ID and its patient and provider tokens, read from JSON and
 * parceled by hand; the three strings are written and read in the same fixed order, so reordering
 * one side would swap the tokens.
 */
package org.elroro.services.internalservices.schedule.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class VideoConferenceSession(
    @JsonProperty("sessionId") var sessionId: String = "",
    @JsonProperty("patientToken") var patientToken: String = "",
    @JsonProperty("providerToken") var providerToken: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(patientToken)
        parcel.writeString(providerToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoConferenceSession> {
            override fun createFromParcel(parcel: Parcel) = VideoConferenceSession(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<VideoConferenceSession?> {
                return arrayOfNulls(size)
            }
        }
    }
}
