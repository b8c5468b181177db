/*
 * Keeps contacts in the local database and refreshes them from the network service. Reads go
 * through the database DAO. getContacts pulls the remote list, stores it and marks this instance
 * refreshed.
 */
package org.dorredex.methodistmobile.io.repository

import kotlinx.coroutines.flow.Flow
import org.dorredex.methodistmobile.contacts.database.Contact
import org.dorredex.methodistmobile.contacts.database.ContactDatabase
import org.dorredex.methodistmobile.io.api.HMContactApiService

class ContactRepository(
	private val database: ContactDatabase,
	private val service: HMContactApiService,
): ContactDataSource {

	/**
	 * Only a non-empty fetch sets this, and nothing resets it, so it stays true once set.
	 */
	private var refreshed = false

	override fun isRefreshed(): Boolean { return refreshed }

	override fun getContactsByArea(areaId: Int): Flow<List<Contact>> {
		return database.contactDao().getContactsByArea(areaId)
	}

	override suspend fun getContactCount(): Int {
		return database.contactDao().getCount()
	}

	override suspend fun getContacts(): Boolean {
		// Because the service returns the body directly, network and HTTP errors surface here as
		// exceptions.
		val contacts = service.getContacts()
		// An empty response stores nothing and leaves refreshed unchanged.
		return if (contacts.isNullOrEmpty()) {
			false
		} else {
			database.contactDao().insertAll(contacts)
			refreshed = true
			true
		}
	}
}
