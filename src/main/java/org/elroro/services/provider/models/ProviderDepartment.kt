/*
 * Maps a provider's department from JSON and carries it through Android Parcels, nesting an
 * optional Address. writeToParcel and the private Parcel constructor must keep the same field
 * order. Provider relies on this class's CREATOR and writeToParcel to parcel its department list
 * in sequence.
 */
package org.elroro.services.provider.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import org.elroro.services.patient.models.Address

/**
 * Unknown JSON properties are ignored, and "stability" is never bound. ehrSystemName is filled
 * from a JSON key with a different name.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class ProviderDepartment(
    @JsonProperty("departmentId")
    val departmentId: String,
    @JsonProperty("epicInstanceName")
    val ehrSystemName: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("center")
    val center: String? = null,
    @JsonProperty("phone")
    val phone: String? = null,
    @JsonProperty("address")
    val address: Address? = null
) : Parcelable {
    /**
     * The first three strings must have been written non-null, otherwise the !! throws. A 0 flag
     * means no address follows, and any other value makes Address.CREATOR read the nested fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeString(ehrSystemName)
        parcel.writeString(name)
        parcel.writeString(center)
        parcel.writeString(phone)
        // The flag lets the reader skip Address parsing entirely for null, so an absent address
        // costs a single int.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six properties. address is compared through Address.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderDepartment) return false

        if (departmentId != other.departmentId) return false
        if (ehrSystemName != other.ehrSystemName) return false
        if (name != other.name) return false
        if (center != other.center) return false
        if (phone != other.phone) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as Provider, and a null center, phone or address
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = departmentId.hashCode()
        result = 31 * result + ehrSystemName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (center?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProviderDepartment(departmentId=$departmentId, ehrSystemName=$ehrSystemName, name=$name, center=$center, phone=$phone, address=$address)"
    }

    companion object {
        /**
         * A static CREATOR field is what the platform looks up, and Provider calls it for each
         * department.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderDepartment> {
            override fun createFromParcel(parcel: Parcel): ProviderDepartment {
                return ProviderDepartment(parcel)
            }

            override fun newArray(size: Int): Array<ProviderDepartment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
