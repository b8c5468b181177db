/*
 * Describes one contact location as both a Room row in location_table and a Gson model.
 * SerializedName maps the capitalized JSON keys onto the Kotlin properties.
 */
package org.dorredex.methodistmobile.contacts.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "location_table")
data class Contact(
    @PrimaryKey
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String?,
    @SerializedName("ContactAreaId") val areaId: Int = 0,
    @SerializedName("Phone") val phone: String?,
    @SerializedName("Website") val website: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("SecondAddress") val secondAddress: String? = null,
    @SerializedName("City") val city: String? = null,
    @SerializedName("State") val state: String? = null,
    @SerializedName("Zip") val zip: String? = null,
    @SerializedName("Latitude") val latitude: Double = 0.0,
    @SerializedName("Longitude") val longitude: Double = 0.0,
    @SerializedName("LocationId") val locationId: Int = 0
) {
    /**
     * Because distance is declared outside the constructor, it is excluded from the generated
     * equals, hashCode, copy and toString.
     */
    @SerializedName("Distance")
    var distance: Double = 0.0
}
