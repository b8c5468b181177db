/*
 * Carries an appointment id and a monitor id between components as a Parcelable. The two strings
 * are written and read in the same order, and a null read becomes an empty string.
 */
package epic.mychart.android.library.location.models

import android.os.Parcel
import android.os.Parcelable

/** The appointment and monitor that an arrival check-in web page was opened for. */
class CheckInData(val appointmentId: String, val monitorId: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appointmentId)
        dest.writeString(monitorId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckInData> {
        override fun createFromParcel(parcel: Parcel) = CheckInData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CheckInData>(size)
    }
}
