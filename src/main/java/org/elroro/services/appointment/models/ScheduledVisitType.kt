/*
 * Lists where a visit takes place. Jackson serialises each value as the string in type, for
 * example AtHome as "home", and maps unrecognised strings to Unknown. Parcels carry the constant
 * name and are read back with valueOf, so the parcel and JSON forms differ.
 */
package org.elroro.services.appointment.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonValue

@JsonIgnoreProperties(value = [ "stability" ], ignoreUnknown = true)
enum class ScheduledVisitType(@get:JsonValue val type: String) : Parcelable {
    AtHome("home"),
    Retail("retail"),
    Virtual("virtual"),

    @JsonEnumDefaultValue
    Unknown("unknown");

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledVisitType> = object : Parcelable.Creator<ScheduledVisitType> {
            override fun createFromParcel(parcel: Parcel): ScheduledVisitType {
                // A null string fails at !! and a name outside the enum fails in valueOf; neither
                // case falls back to Unknown.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScheduledVisitType?> {
                return arrayOfNulls(size);
            }
        }
    }
}
