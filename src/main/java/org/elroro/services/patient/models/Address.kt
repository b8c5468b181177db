/*
 * Models a postal address that Jackson reads from JSON and Android passes through a Parcel.
 * Equality and hashing use all five fields, and toString formats a two-line mailing label. The
 * Creator reads the fields back in the order writeToParcel writes them, and line2 is the only
 * field that may be null.
 */
package org.elroro.services.patient.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Patient address information.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class Address(
    @JsonProperty("line1")
    val line1: String,
    @JsonProperty("line2")
    val line2: String?,
    @JsonProperty("city")
    val city: String,
    @JsonProperty("state")
    val state: String,
    @JsonProperty("postalCode")
    val postalCode: String
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (city != other.city) return false
        if (state != other.state) return false
        return postalCode == other.postalCode
    }

    /**
     * A 31-multiplier hash over the same five fields equals compares, with a null line2 counting
     * as 0, so equal addresses hash alike.
     */
    override fun hashCode(): Int {
        var result = line1.hashCode()
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + postalCode.hashCode()

        return result
    }

    override fun toString(): String {
        // Please don't assume every address has a line2.
        val builder = StringBuilder()

        // Street address
        builder.append(line1)
        // A null, empty or whitespace-only line2 is left out: line1 "1 Main St", line2 null, city
        // "Springfield", state "IL" and postalCode "62701" give "1 Main St\nSpringfield, IL
        // 62701".
        if (!line2.isNullOrBlank()) {
            builder.append(" $line2")
        }

        // City, state, postal code
        builder.append("\n$city, $state $postalCode")

        return builder.toString()
    }

    /**
     * This write order is the contract with createFromParcel, so reordering one side without the
     * other swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Each non-null field is read with !!, so a parcel missing one throws
            // NullPointerException. line2 is read without it and may come back null.
            val line1 = parcel.readString()!!
            return Address(
                line1,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<Address?> {
            return arrayOfNulls(i)
        }
    }
}
