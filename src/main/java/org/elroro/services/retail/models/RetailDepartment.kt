/*
 * Holds one retail department read from JSON by Jackson and lets it travel between Android
 * components as a Parcelable. It also computes how far the department is from the user, in miles.
 * Field order in writeToParcel and Creator.createFromParcel must stay identical, because a parcel
 * is read back strictly in the order it was written.
 */
package org.elroro.services.retail.models

import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.DecimalFormat
import java.time.ZoneId
import org.elroro.services.patient.models.Address

/**
 * Extra JSON keys are skipped rather than failing deserialization, and "stability" is always
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class RetailDepartment(
        @JsonProperty("displayName") val displayName: String,
        @JsonProperty("address") val address: Address,
        @JsonProperty("phone") val phone: String,
        @JsonProperty("urlName") val departmentName: String,
        @JsonProperty("smallImageUrl") val smallImageUrl: String,
        @JsonProperty("allowedVisitTypes") val allowedVisitTypes: List<AllowedVisitType> = emptyList(),
        @JsonProperty("clinicType") val clinicType: String,
        @JsonProperty("brandName") val brandName: String,
        @JsonProperty("isActive") val isActive: Boolean,
        @JsonProperty("departmentId") val departmentID: String,
        @JsonProperty("instanceId") val instanceID: String,
        @JsonProperty("ehrSystemName") val ehrSystemName: String,
        @JsonProperty("latitude") val latitude: Double,
        @JsonProperty("longitude") val longitude: Double,
        @JsonProperty("openDays") val openDays: List<OpenDay> = emptyList(),
        @JsonProperty("timezone") val timezone: ZoneId) : Parcelable {

    /**
     * Zero means no parcelled values carry file descriptors.
     */
    override fun describeContents(): Int = 0

    @JsonIgnore
    fun getDistanceString(userLocation: Location): String {
        val metersToMilesConversion = 0.000621371192
        // The output follows the default locale, so the decimal separator may be a comma.
        val places = DecimalFormat("0.0")
        return "${places.format(userLocation.distanceTo(getLocation()) * metersToMilesConversion)}"
    }

    /**
     * Without this, Jackson would treat the getter as a "location" property when writing JSON.
     */
    @JsonIgnore
    fun getLocation(): Location {
        // The provider name is only a label, because just latitude and longitude are filled in.
        val customLocation = Location(LocationManager.GPS_PROVIDER)
        customLocation.latitude = this.latitude
        customLocation.longitude = this.longitude
        return customLocation
    }

    /**
     * A Boolean is written as the int 1 or 0, and timezone goes through Java serialization. Each
     * step here has a matching read in createFromParcel.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(this.displayName)
        this.address.writeToParcel(destination, flags)
        destination.writeString(this.phone)
        destination.writeString(this.departmentName)
        destination.writeString(this.smallImageUrl)
        // Lists are written size-first so the creator can read them back
        destination.writeInt(this.allowedVisitTypes.size)
        this.allowedVisitTypes.forEach { allowedVisitType -> allowedVisitType.writeToParcel(destination, flags) }
        destination.writeString(this.clinicType)
        destination.writeString(this.brandName)
        destination.writeInt(if (this.isActive) 1 else 0)
        destination.writeString(this.departmentID)
        destination.writeString(this.instanceID)
        destination.writeString(this.ehrSystemName)
        destination.writeDouble(this.latitude)
        destination.writeDouble(this.longitude)
        destination.writeInt(this.openDays.size)
        this.openDays.forEach { openDay -> openDay.writeToParcel(destination, flags) }
        destination.writeSerializable(this.timezone)
    }

    class Creator : Parcelable.Creator<RetailDepartment> {
        /**
         * Arguments are evaluated in order, so each read consumes the next parcel value. List(n)
         * reads n elements in a row, any nonzero int becomes true, and a null string throws at !!.
         */
        override fun createFromParcel(source: Parcel): RetailDepartment = RetailDepartment(
                source.readString()!!,
                Address.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                List(source.readInt()) { AllowedVisitType.CREATOR.createFromParcel(source) },
                source.readString()!!,
                source.readString()!!,
                0 != source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                List(source.readInt()) { OpenDay.CREATOR.createFromParcel(source) },
                source.readSerializable() as ZoneId)

        override fun newArray(size: Int): Array<RetailDepartment?> = arrayOfNulls(size)
    }

    companion object {
        @Deprecated("")
        const val METERS_TO_MILES_CONVERSION = 0.000621371192
        @JvmField
        val CREATOR: Parcelable.Creator<RetailDepartment> = Creator()
    }
}
