/*
 * Lists incident lifecycle states. Jackson maps each state to the lowercase string held in status,
 * and @JsonEnumDefaultValue marks Unknown as the fallback when the mapper reads unknown strings as
 * the default value.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class IncidentStatus(@get:JsonValue val status: String) : Parcelable {
    Scheduled("scheduled"),
    Investigating("investigating"),
    Identified("identified"),
    Monitoring("monitoring"),
    /**
     * The JSON form "in_progress" differs from the constant name InProgress, and parcels carry
     * InProgress.
     */
    InProgress("in_progress"),
    Verifying("verifying"),
    Completed("completed"),
    Resolved("resolved"),
    @JsonEnumDefaultValue Unknown("unknown");


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IncidentStatus> {
        override fun createFromParcel(parcel: Parcel): IncidentStatus {
            // Restores the constant from the name written by writeToParcel, so renaming a constant
            // breaks any parcels that are still in flight.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IncidentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
