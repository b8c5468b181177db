/*
 * Holds self-registration data read from JSON by Gson and lets it pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: url, title, then inProgress, or every value shifts.
 */
package com.brivitra.patientengagement.workflowstep.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SelfRegistration : Parcelable {
    @SerializedName("URL")
    var url: String? = ""
        private set

    @SerializedName("Title")
    var title: String? = ""
        private set

    @SerializedName("InProgress")
    var inProgress: Boolean? = false
        private set

    constructor()

    constructor(parcel: Parcel) {
        url = parcel.readString()
        title = parcel.readString()
        // Only 1 reads back as true. A null inProgress is written as 0, so it comes back as false
        // after a round trip.
        inProgress = parcel.readInt() == 1
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeInt(if (inProgress == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelfRegistration> {
        override fun createFromParcel(parcel: Parcel) = SelfRegistration(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SelfRegistration>(size)
    }
}
