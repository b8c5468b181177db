/*
 * Room access to locations and location types: the observe queries return Flows that re-emit when
 * their table changes, the searches are one-shot suspend calls, and replaceAll swaps the whole
 * location set.
 */
package org.dorredex.methodistmobile.locations.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.dorredex.methodistmobile.contacts.database.ItemWriter
import org.dorredex.methodistmobile.locations.model.LocationTypeModel

@Dao
interface LocationDao : ItemWriter<LocationModel> {
    @Query("SELECT * FROM locations")
    fun observeLocations(): Flow<List<LocationModel>>

    @Query("SELECT * FROM locations WHERE name like :searchTerm OR phone like :searchTerm OR address like :searchTerm OR locationTypeDisplayName like :searchTerm")
    suspend fun searchLocations(searchTerm: String): List<LocationModel>

    @Query("SELECT * FROM location_types")
    fun observeLocationTypes(): Flow<List<LocationTypeModel>>


    /**
     * Unlike searchLocations, this does not match locationTypeDisplayName, and an empty typeIds
     * list matches no rows.
     */
    @Query("SELECT * FROM locations WHERE (name like :searchTerm OR phone like :searchTerm OR address like :searchTerm) AND locationTypeId IN (:typeIds)")
    suspend fun searchLocationsByType(searchTerm: String, typeIds: List<Int>) : List<LocationModel>

    @Query("DELETE FROM locations")
    suspend fun deleteAll()

    /**
     * The transaction keeps other readers from seeing the emptied table between the delete and the
     * write.
     */
    @Transaction
    suspend fun replaceAll(locations: List<LocationModel>) {
        deleteAll()
        writeAll(locations)
    }
}
