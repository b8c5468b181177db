/*
 * Defines the visit states exchanged with the backend. Jackson writes each state as the lowercase
 * string in status and reads it back, with unrecognised strings mapped to Unknown. Android parcels
 * carry the constant name instead, so WaitingRoom travels as "waitingroom" in JSON but as
 * "WaitingRoom" in a Parcel.
 */
package org.elroro.services.appointment.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonValue

@JsonIgnoreProperties(value = [ "stability" ], ignoreUnknown = true)
enum class ScheduledVisitStatus(@get:JsonValue val status: String) : Parcelable {
    Requested("requested"),
    WaitingRoom("waitingroom"),
    InVisit("invisit"),
    StaffDeclined("staffdeclined"),
    Verification("verification"),
    Cancelled("cancelled"),
    Done("done"),

    @JsonEnumDefaultValue
    Unknown("unknown");

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the Kotlin constant name, not status, because createFromParcel reads it back with
        // valueOf.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledVisitStatus> = object : Parcelable.Creator<ScheduledVisitStatus> {
            override fun createFromParcel(parcel: Parcel): ScheduledVisitStatus {
                // valueOf throws if the name is not a constant of this enum, so renaming a
                // constant breaks reading any parcel that carries the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScheduledVisitStatus?> {
                return arrayOfNulls(size);
            }
        }
    }
}
