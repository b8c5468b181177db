/*
 * Waiting-room video settings whose defaults show the video and leave both video references unset.
 * It parcels the Boolean as an int, followed by the two nullable strings, and the Parcel
 * constructor reads them back in that same order.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

data class VirtualConfig(
    val showWaitingRoomVideo: Boolean = true,
    val waitingRoomYouTubeVideoId: String? = null,
    val vimeoURL: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showWaitingRoomVideo) 1 else 0)
        parcel.writeString(waitingRoomYouTubeVideoId)
        parcel.writeString(vimeoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualConfig> {
        override fun createFromParcel(parcel: Parcel): VirtualConfig {
            return VirtualConfig(parcel)
        }

        override fun newArray(size: Int): Array<VirtualConfig?> {
            return arrayOfNulls(size)
        }
    }
}
