/*
 * Holds a department's id, name, distance, timezone, optional clinic type and address, bound to
 * JSON fields by Jackson annotations and flattened into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the nested address last,
 * or each read lands on the wrong field.
 */
package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.patient.models.Address

data class Department(
        @JsonProperty("departmentId")
        var departmentId: String,
        @JsonProperty("departmentName")
        var departmentName: String,
        @JsonProperty("distanceFrom")
        var distanceFrom: Double,
        @JsonProperty("ehrInstance")
        var ehrInstance: String,
        @JsonProperty("timezone")
        var timezone: String,
        @JsonProperty("clinicType")
        var clinicType: String?,
        @JsonProperty("address")
        var address: Address
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Folds every field in with the usual multiply-by-31 scheme, so equal departments give equal
     * hashes; a null clinicType adds 0.
     */
    override fun hashCode(): Int {
        var result = departmentId.hashCode()
        result = 31 * result + departmentName.hashCode()
        result = 31 * result + distanceFrom.hashCode()
        result = 31 * result + ehrInstance.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + (clinicType?.hashCode() ?: 0)
        return 31 * result + address.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(departmentId)
        writeString(departmentName)
        writeDouble(distanceFrom)
        writeString(ehrInstance)
        writeString(timezone)
        // clinicType may be null; writeString records the null so readString returns null on the
        // reading side.
        writeString(clinicType)
        address.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Department> {

        override fun createFromParcel(source: Parcel) = with(source) {
            // The non-null assertions throw if a required string arrives as null.
            Department(
                    departmentId = readString()!!,
                    departmentName = readString()!!,
                    distanceFrom = readDouble(),
                    ehrInstance = readString()!!,
                    timezone = readString()!!,
                    clinicType = readString(),
                    address = Address.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Department>(size)
    }
}
