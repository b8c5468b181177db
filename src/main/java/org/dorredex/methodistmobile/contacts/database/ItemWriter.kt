/*
 * Generic Room insert contract whose writeAll replaces rows that have conflicting primary keys.
 */
package org.dorredex.methodistmobile.contacts.database

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface ItemWriter<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun writeAll(list: List<T>)
}
