/*
 * Room access to location_table. getContactsByArea returns a Flow, which Room re-emits whenever
 * the table changes. replaceAll swaps the whole table for a new list.
 */
package org.dorredex.methodistmobile.contacts.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao : ItemWriter<Contact> {

    /**
     * The transaction makes delete and write commit together. Readers never see the empty table in
     * between, and if writeAll fails the delete is rolled back.
     */
    @Transaction
    suspend fun replaceAll(contacts: List<Contact>) {
        deleteAll()
        writeAll(contacts)
    }

    @Query("SELECT * FROM `location_table` WHERE areaId = :areaId")
    fun getContactsByArea(areaId: Int): Flow<List<Contact>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(contacts: List<Contact>)

    @Query("DELETE FROM `location_table`")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM `location_table`")
    suspend fun getCount(): Int
}
