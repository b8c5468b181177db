/*
 * Lists incident impact levels. Jackson reads and writes each level as its lowercase string
 * through @JsonValue, and @JsonEnumDefaultValue makes Unknown the fallback when the mapper enables
 * default values for unknown enum strings.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class IncidentImpact(@get:JsonValue val impact: String) : Parcelable {
    None("none"),
    Maintenance("maintenance"),
    Minor("minor"),
    Major("major"),
    Critical("critical"),
    @JsonEnumDefaultValue Unknown("unknown");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels the Kotlin constant name, such as Minor, not the JSON string; valueOf below throws
     * on any name it does not recognise.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IncidentImpact> {
        override fun createFromParcel(parcel: Parcel): IncidentImpact {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IncidentImpact?> {
            return arrayOfNulls(size)
        }
    }
}
