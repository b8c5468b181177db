/*
 * Lists the gender values. JSON carries the lowercase type string, and Jackson maps unrecognised
 * values to Unknown when reading unknown enums as the default is enabled. Parcels carry the
 * constant name.
 */
package org.elroro.services.patient.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class Gender(@get:JsonValue val type: String) : Parcelable {
    Male("male"),
    Female("female"),
    Other("other"),
    @JsonEnumDefaultValue
    Unknown("unknown");

    companion object CREATOR : Parcelable.Creator<Gender> {
        override fun createFromParcel(parcel: Parcel): Gender {
            // This reads the constant name that writeToParcel writes, not type. A null string or
            // an unmatched name throws.
            return Gender.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Gender?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
