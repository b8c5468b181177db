/*
 * Describes one bookable appointment slot with its provider, department, visit type, length and
 * start time, mapped from JSON fields and passed between components as a Parcelable. The nine
 * constructor values are written in order: seven strings, then the minute count, then the start
 * time through Java serialization. CREATOR reads them back by position. ehrSystemName derives a
 * prefix from departmentIdentifier on every access.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZonedDateTime

@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
data class TimeSlot(
        @JsonProperty("id")
        val slotId: String,
        @JsonProperty("providerNationalId")
        val providerNationalId: String,
        @JsonProperty("providerId")
        val providerId: String,
        @JsonProperty("departmentId")
        val departmentId: String,
        @JsonProperty("departmentIdentifier")
        val departmentIdentifier: String,
        @JsonProperty("slotType")
        val slotType: String,
        @JsonProperty("visitTypeId")
        val visitTypeId: String,
        @JsonProperty("duration")
        val durationInMins: Int,
        @JsonProperty("slotDateTime")
        val slotDateTime: ZonedDateTime
) : Parcelable {

    /**
     * Recomputed on each read: returns the text before the first "|" when one is present,
     * otherwise null. For "ABC|12|X" it gives "ABC", for "|12" an empty string, and for "ABC12"
     * null.
     */
    val ehrSystemName: String?
        get() = if (departmentIdentifier.contains("|")) departmentIdentifier.split("|")
                .first() else null


    override fun describeContents() = 0

    /**
     * The parcel stores no field names, so this order must match the argument order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slotId)
        out.writeString(providerNationalId)
        out.writeString(providerId)
        out.writeString(departmentId)
        out.writeString(departmentIdentifier)
        out.writeString(slotType)
        out.writeString(visitTypeId)
        // The int sits between the strings and the serialized time and must be read at that same
        // point.
        out.writeInt(durationInMins)
        out.writeSerializable(slotDateTime)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimeSlot) {
            return false
        }

        if (slotId != other.slotId) {
            return false
        }
        if (providerNationalId != other.providerNationalId) {
            return false
        }
        if (providerId != other.providerId) {
            return false
        }
        if (departmentId != other.departmentId) {
            return false
        }
        if (departmentIdentifier != other.departmentIdentifier) {
            return false
        }
        if (slotType != other.slotType) {
            return false
        }
        if (visitTypeId != other.visitTypeId) {
            return false
        }
        if (durationInMins != other.durationInMins) {
            return false
        }
        if (slotDateTime != other.slotDateTime) {
            return false
        }

        return true
    }

    /**
     * Mixes all nine constructor values with multiplier 31, with overflow wrapping. durationInMins
     * contributes its own value, so a 15-minute slot adds 15 at that step.
     */
    override fun hashCode(): Int {
        var result = slotId.hashCode()
        val prime = 31
        result = prime * result + providerNationalId.hashCode()
        result = prime * result + providerId.hashCode()
        result = prime * result + departmentId.hashCode()
        result = prime * result + departmentIdentifier.hashCode()
        result = prime * result + slotType.hashCode()
        result = prime * result + visitTypeId.hashCode()
        result = prime * result + durationInMins.hashCode()
        result = prime * result + slotDateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeSlot(slotId=$slotId, providerNationalId=$providerNationalId, providerId=$providerId, departmentId=$departmentId, departmentIdentifier=$departmentIdentifier, slotType=$slotType, visitTypeId=$visitTypeId, durationInMins=$durationInMins, slotDateTime=$slotDateTime)"
    }

    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        /**
         * readString()!! throws a NullPointerException if the parcel holds a null string at that
         * position. The last read casts the deserialized object back to ZonedDateTime, so anything
         * else written there fails with a ClassCastException.
         */
        override fun createFromParcel(parcel: Parcel): TimeSlot {
            return TimeSlot(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readSerializable() as ZonedDateTime
            )
        }

        /**
         * Supplies a typed array of nulls for the Parcelable framework when it unparcels arrays of
         * slots.
         */
        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
