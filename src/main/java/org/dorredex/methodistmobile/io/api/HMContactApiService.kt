/*
 * Retrofit endpoints that fetch contacts and contact areas, returning response bodies directly
 * from suspend calls.
 */
package org.dorredex.methodistmobile.io.api

import org.dorredex.methodistmobile.contacts.database.Contact
import retrofit2.http.GET

interface HMContactApiService {

    @GET("contact/get")
    suspend fun getContacts(): List<Contact>

    @GET("contact/getContactAreas")
    suspend fun getContactsArea(): List<Any>
}
