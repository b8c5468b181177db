/*
 * Holds a waiting-room session id and patient token, and makes them Parcelable so Android can pass
 * them between components. writeToParcel and createFromParcel must handle the two strings in the
 * same order.
 */
package org.elroro.services.internalservices.schedule.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class WaitingRoomSession(
    @JsonProperty("sessionId")
    var sessionId: String = "",
    @JsonProperty("patientToken")
    var patientToken: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sessionId)
            writeString(patientToken)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WaitingRoomSession> {
        override fun createFromParcel(parcel: Parcel): WaitingRoomSession {
            // Reads sessionId first and patientToken second, which is the order writeToParcel
            // wrote them; swapping either side would exchange the two values.
            return WaitingRoomSession(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WaitingRoomSession?> {
            return arrayOfNulls(size)
        }
    }
}
