/*
 * Two-valued declaration that Jackson writes as its lowercase type string through the @JsonValue
 * getter. A Parcel carries the enum constant name instead, so the Parcel round trip depends on the
 * constant names, not on the JSON strings.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonValue

enum class PatientDeclaration(@get:JsonValue val type: String) : Parcelable {
    Self("self"),
    Other("other");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PatientDeclaration> {
        /**
         * valueOf throws IllegalArgumentException for an unknown name, and the !! throws when the
         * parcel holds null.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PatientDeclaration?> {
            return arrayOfNulls(size)
        }
    }
}
