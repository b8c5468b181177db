/*
 * Carries a visit's API key and its waiting-room and video-conference sessions, filled from JSON
 * by Jackson and passed between Android components as a Parcelable.
 */
package org.elroro.services.internalservices.schedule.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class TokboxVisit(
    @JsonProperty("apiKey") var apiKey: String,
    @JsonProperty("waitingRoomSession") var waitingRoomSession: WaitingRoomSession,
    @JsonProperty("videoConferenceSession") var videoConferenceSession: VideoConferenceSession
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiKey)
        // The nested sessions are written inline rather than as parcelables, so createFromParcel
        // must read them back in exactly this order.
        waitingRoomSession.writeToParcel(parcel, flags)
        videoConferenceSession.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokboxVisit> {
            override fun createFromParcel(parcel: Parcel) = TokboxVisit(
                parcel.readString()!!,
                WaitingRoomSession.CREATOR.createFromParcel(parcel),
                VideoConferenceSession.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<TokboxVisit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
