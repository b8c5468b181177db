/*
 * Contract for contact storage: a stream of contacts per area, a stored count, and a refresh that
 * returns a success flag.
 */
package org.dorredex.methodistmobile.io.repository

import kotlinx.coroutines.flow.Flow
import org.dorredex.methodistmobile.contacts.database.Contact

interface ContactDataSource {
    fun isRefreshed(): Boolean

    fun getContactsByArea(areaId: Int): Flow<List<Contact>>

    suspend fun getContactCount(): Int

    suspend fun getContacts(): Boolean
}
