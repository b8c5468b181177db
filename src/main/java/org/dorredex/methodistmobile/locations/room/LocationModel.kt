/*
 * Holds one location, mapped from JSON keys through SerializedName and stored as a Room row, and
 * hands it to the map clustering library as a ClusterItem with position, title and snippet. The
 * formatting helpers build address strings for display, and they differ in how they treat null or
 * blank parts. distance is never persisted, and updateDistance fills it on demand from a reference
 * point. equals and hashCode cover every stored field but leave out distance.
 */
package org.dorredex.methodistmobile.locations.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import org.dorredex.methodistmobile.common.GeoUtils

@Entity(tableName = "location")
class LocationModel(
    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("id")
    @PrimaryKey
    val id: Int = 0,

    @field:SerializedName("address")
    val address: String?,

    @field:SerializedName("second_address")
    val secondAddress: String?,

    @field:SerializedName("city")
    val city: String?,

    @field:SerializedName("state")
    val state: String?,

    @field:SerializedName("zip")
    val zip: String?,

    @field:SerializedName("country")
    val country: String?,

    @field:SerializedName("main_phone")
    val phone: String?,

    @field:SerializedName("longitude")
    val longitude: Double = 0.0,

    @field:SerializedName("latitude")
    val latitude: Double = 0.0,

    @field:SerializedName("location_web_page")
    val url: String?,

    @field:SerializedName("location_type_name")
    val category: String?,

    @field:SerializedName("location_type_display_name")
    val locationTypeDisplayName: String? = null,

    @field:SerializedName("location_type_id")
    val locationTypeId: Int = 0,

    @field:SerializedName("location_type_icon_url")
    val locationTypeIconUrl: String?,

    @field:SerializedName("location_type_marker_url")
    val locationTypeMarkerUrl: String?

) : ClusterItem {

    /**
     * Not stored in the table. It stays at -1.0, meaning not yet measured, until updateDistance runs.
     */
    @Ignore
    @ColumnInfo(name = "distance")
    @SerializedName("distance")
    var distance: Double = -1.0

    /**
     * The snippet is the raw first address line, so it may be null.
     */
    override fun getSnippet(): String? {
        return address
    }

    fun getFullAddress(): String {
        // A second line is included only when it is non-blank, so "12 Main St", no second line,
        // Dayton, OH, 45402 gives "12 Main St, Dayton, OH 45402".
        return if (secondAddress != null && !secondAddress.isBlank()) "$address, $secondAddress, $city, $state $zip"
        else "$address, $city, $state $zip"
    }

    fun getStreetAddress(): String {
        val streetBuilder = StringBuilder()

        if (address != null && address.isNotBlank()) {
            // The trim removes every character up to and including space, control characters among
            // them, but only from the first line; the second line is appended untrimmed.
            streetBuilder.append(address.trim { it <= ' ' })
        }
        if (secondAddress != null && secondAddress.isNotBlank()) {
            streetBuilder.append(", $secondAddress")
        }
        // A trailing comma is added only when some street text exists, as in "12 Main St, Apt 4,".
        // With both lines blank, the result is an empty string.
        if (streetBuilder.isNotEmpty()) {
            streetBuilder.append(",")
        }
        return streetBuilder.toString()
    }

    /**
     * Overwrites distance with GeoUtils.distanceMiles, measured from this location's stored
     * coordinates to the given point.
     */
    fun updateDistance(locationLatLng: LatLng) {
        val locationToCurrentLatLng = LatLng(this.latitude, this.longitude)
        this.distance = GeoUtils.distanceMiles(locationToCurrentLatLng, locationLatLng)
    }

    /**
     * A new LatLng is built on each call, and a missing latitude or longitude shows as 0.0.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * The title is the name and may be null.
     */
    override fun getTitle(): String? {
        return name
    }

    /** No own z-index: the cluster renderer's default order applies. */
    override fun getZIndex(): Float? = null

    // city, state zip
    fun getCityStateZip() : String {
        val stringBuilder = StringBuilder()
        // Separators are added only after earlier text. With no city, state OH and zip 45402 give
        // "OH 45402", and a city of Dayton alone gives "Dayton".
        if (!city.isNullOrBlank()) {
            stringBuilder.append(city)
        }
        if (!state.isNullOrBlank()) {
            if (stringBuilder.isNotBlank()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(state)
        }
        if (!zip.isNullOrBlank()) {
            if (stringBuilder.isNotBlank()) {
                stringBuilder.append(" ")
            }
            stringBuilder.append(zip)
        }
        return stringBuilder.toString()
    }

    /**
     * distance is not compared, so two locations with different measured distances can still be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationModel) return false

        if (this.name != other.name) return false
        if (this.id != other.id) return false
        if (this.address != other.address) return false
        if (this.secondAddress != other.secondAddress) return false
        if (this.city != other.city) return false
        if (this.state != other.state) return false
        if (this.zip != other.zip) return false
        if (this.country != other.country) return false
        if (this.phone != other.phone) return false
        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, in
        // line with Double.hashCode used in hashCode.
        if (this.longitude.compareTo(other.longitude) != 0) return false
        if (this.latitude.compareTo(other.latitude) != 0) return false
        if (this.url != other.url) return false
        if (this.category != other.category) return false
        if (this.locationTypeDisplayName != other.locationTypeDisplayName) return false
        if (this.locationTypeId != other.locationTypeId) return false
        if (this.locationTypeIconUrl != other.locationTypeIconUrl) return false
        if (this.locationTypeMarkerUrl!= other.locationTypeMarkerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // In Kotlin, hashCode on a null value gives 0, so null fields hash as 0. The fields match
        // those in equals, so equal objects hash alike.
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + secondAddress.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + locationTypeDisplayName.hashCode()
        result = 31 * result + locationTypeId.hashCode()
        result = 31 * result + locationTypeIconUrl.hashCode()
        result = 31 * result + locationTypeMarkerUrl.hashCode()
        return result

    }

    override fun toString(): String {
        // The summary leaves out country, phone, coordinates and type data, and a null field
        // prints as "null".
        return "$name | $address | $secondAddress | $city | $state| $zip | $id"
    }
}
