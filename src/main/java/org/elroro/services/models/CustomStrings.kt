/*
 * Carries one optional phone number string and makes it Parcelable; Keep stops shrinkers from
 * removing or renaming it.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomStrings(val virtualVisitNetworkDisconnectedHelpPhoneNumber: String? = null) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(virtualVisitNetworkDisconnectedHelpPhoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomStrings> {
            override fun createFromParcel(parcel: Parcel): CustomStrings {
                // No non-null assertion here: a null written by writeToParcel reads back as null.
                return CustomStrings(parcel.readString())
            }

            override fun newArray(size: Int): Array<CustomStrings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
