/*
 * Models a scheduled visit that is read from JSON through Jackson and passed between Android
 * components as a Parcelable. Each Parcelable here writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in the same order, so the two must always change
 * together. ScheduledVisit writes its nested objects inline into the same parcel through their own
 * writeToParcel and CREATOR pairs, with no type tag. retailDepartment is the only constructor
 * field without @JsonProperty, and in the parcel it sits behind a presence flag.
 */
package org.elroro.services.appointment.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZoneId
import java.time.ZonedDateTime
import org.elroro.services.patient.models.Address
import org.elroro.services.retail.models.RetailDepartment

/**
 * Unknown JSON keys are dropped, and "stability" is ignored even when it is present.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class ScheduledVisit(
        @JsonProperty("address") val address: Address,
        @JsonProperty("appointment") val appointmentDetails: AppointmentDetails,
        @JsonProperty("departmentId") val departmentId: String,
        @JsonProperty("ehrSystemName") val ehrSystemName: String,
        @JsonProperty("id") val id: String,
        @JsonProperty("isNewPatient") val isNewPatient: Boolean,
        @JsonProperty("isReadyForVisit") val isReadyForVisit: Boolean,
        @JsonProperty("patientEmail") val patientEmail: String? = null,
        @JsonProperty("patientGuid") val patientGuid: String,
        @JsonProperty("patientPhone") val patientPhone: String? = null,
        @JsonProperty("status") val status: ScheduledVisitStatus,
        @JsonProperty("timestamps") val timestamps: Timestamps,
        @JsonProperty("type") val type: ScheduledVisitType,
        val retailDepartment: RetailDepartment? = null
) : Parcelable {
    /**
     * Joins the EHR system name and department id with a pipe; for example, ehrSystemName "A" and
     * departmentId "12" give "A|12".
     */
    val departmentIdentifier: String
        get() = "$ehrSystemName|$departmentId"

    /**
     * The order of these writes is the parcel format: nested objects first, then strings and
     * flags, then the optional retail department last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.writeToParcel(parcel, flags)
        appointmentDetails.writeToParcel(parcel, flags)
        parcel.writeString(departmentId)
        parcel.writeString(ehrSystemName)
        parcel.writeString(id)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isNewPatient) 1 else 0)
        parcel.writeInt(if (isReadyForVisit) 1 else 0)
        // writeString accepts null, so the optional email and phone keep their absence through the
        // round trip.
        parcel.writeString(patientEmail)
        parcel.writeString(patientGuid)
        parcel.writeString(patientPhone)
        status.writeToParcel(parcel, flags)
        timestamps.writeToParcel(parcel, flags)
        type.writeToParcel(parcel, flags)
        // A leading int marks whether retailDepartment follows: 0 means absent and nothing more is
        // written, and 1 means its fields come next.
        if (retailDepartment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            retailDepartment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ScheduledVisit> {
        override fun createFromParcel(parcel: Parcel): ScheduledVisit {
            // Reads in exactly the writer's order. The required strings use !!, so a null read for
            // departmentId, ehrSystemName, id or patientGuid throws NullPointerException, while
            // patientEmail and patientPhone may come back null.
            return ScheduledVisit(Address.CREATOR.createFromParcel(parcel), AppointmentDetails.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString()!!, parcel.readString(), ScheduledVisitStatus.CREATOR.createFromParcel(parcel), Timestamps.CREATOR.createFromParcel(parcel), ScheduledVisitType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        RetailDepartment.CREATOR.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<ScheduledVisit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the appointment's slot data; the two times and the zone are stored in the parcel as
     * Java-serialized objects, not as strings.
     */
    data class AppointmentDetails(
            @JsonProperty("appointmentId") val appointmentId: String,
            @JsonProperty("end") val endDateTime: ZonedDateTime,
            @JsonProperty("slotId") val slotId: String,
            @JsonProperty("start") val startDateTime: ZonedDateTime,
            @JsonProperty("timezone") val timezone: ZoneId
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(appointmentId)
            parcel.writeSerializable(endDateTime)
            parcel.writeString(slotId)
            parcel.writeSerializable(startDateTime)
            parcel.writeSerializable(timezone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentDetails> {
            override fun createFromParcel(parcel: Parcel): AppointmentDetails {
                // The casts assume this parcel was written by writeToParcel above; a null or a
                // different type at any of these positions makes the cast fail.
                return AppointmentDetails(parcel.readString()!!, parcel.readSerializable() as ZonedDateTime, parcel.readString()!!, parcel.readSerializable() as ZonedDateTime, parcel.readSerializable() as ZoneId)
            }

            override fun newArray(size: Int): Array<AppointmentDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds optional lifecycle times for the visit; any of them may be null, and defaults let JSON
     * omit them.
     */
    data class Timestamps(
            @JsonProperty("cancelled") val cancelled: ZonedDateTime? = null,
            @JsonProperty("done") val done: ZonedDateTime? = null,
            @JsonProperty("requested") val requested: ZonedDateTime? = null,
            @JsonProperty("staffdeclined") val staffdeclined: ZonedDateTime? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeSerializable accepts null, so absent timestamps are written as-is with no extra
            // flag.
            parcel.writeSerializable(cancelled)
            parcel.writeSerializable(done)
            parcel.writeSerializable(requested)
            parcel.writeSerializable(staffdeclined)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Timestamps> {
            override fun createFromParcel(parcel: Parcel): Timestamps {
                // The nullable casts let timestamps that were written as null come back as null.
                return Timestamps(parcel.readSerializable() as ZonedDateTime?, parcel.readSerializable() as ZonedDateTime?, parcel.readSerializable() as ZonedDateTime?, parcel.readSerializable() as ZonedDateTime?)
            }

            override fun newArray(size: Int): Array<Timestamps?> {
                return arrayOfNulls(size)
            }
        }
    }
}
