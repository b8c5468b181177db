/*
 * Describes one linked device from the server's JSON and can be passed between Android components
 * as a Parcelable. Missing JSON fields take the constructor defaults of empty strings, zero and
 * false. The parcel writes the fields in the same order that createFromParcel reads them, with the
 * boolean stored as 1 or 0.
 */
package epic.mychart.android.library.healthlinks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.util.Date

/** Another device linked to the same health account, as the server lists it. */
class LinkedDevice(
    @SerializedName("LinkId") private val id: String = "",
    @SerializedName("DeviceId") private val deviceId: String = "",
    @SerializedName("Name") private val name: String = "",
    @SerializedName("LastSyncTime") private val lastSyncTime: Long = 0L,
    @SerializedName("IsAndroid") private val android: Boolean = false
) : Parcelable {
    fun getId() = id

    fun getDeviceId() = deviceId

    fun getName() = name

    fun isAndroid() = android

    /** When the device last synced, as a date and time; empty when it never did. */
    fun getLastSyncText(): String =
        if (lastSyncTime <= 0L) "" else DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(lastSyncTime))

    /**
     * This order must match createFromParcel; changing one without the other would scramble the
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(deviceId)
        dest.writeString(name)
        dest.writeLong(lastSyncTime)
        dest.writeInt(if (android) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LinkedDevice> {
        /**
         * A null string read from the parcel comes back as an empty string, matching the
         * constructor defaults.
         */
        override fun createFromParcel(p: Parcel) =
            LinkedDevice(p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readLong(), p.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<LinkedDevice>(size)
    }
}
