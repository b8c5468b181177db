/*
 * Room row for a location type; isChecked lives only in memory, is never stored, and starts false.
 */
package org.dorredex.methodistmobile.locations.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "location_types")
data class LocationTypeModel(
    @PrimaryKey val id: Int = 0,
    val displayName: String?,
    val name: String?,
    val iconUrl: String?,
    val markerUrl: String?
) {
    @Ignore
    var isChecked: Boolean = false
}
