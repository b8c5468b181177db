/*
 * Lists component types, each paired with the string Jackson reads and writes through
 * `@JsonValue`. `Unknown` is marked as the Jackson default for unrecognised values. Parcelling
 * stores the constant name, and the reader restores it with `valueOf`.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class ElroRoComponentType(@get:JsonValue val impact: String) : Parcelable {
    Epic("epic"),
    Virtual("virtual"),
    Retail("retail"),
    ProviderBooking("provider_booking"),
    /**
     * The JSON string "caregiver_portal" differs from the constant name. A parcel still carries
     * "ProviderPortal".
     */
    ProviderPortal("caregiver_portal"),
    TokBox("tokbox"),

    @JsonEnumDefaultValue
    Unknown("unknown");

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElroRoComponentType> {
            override fun createFromParcel(parcel: Parcel): ElroRoComponentType {
                // A name that matches no constant makes `valueOf` throw, and a null string makes
                // `!!` throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ElroRoComponentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
