/*
 * Carries a loaded list of phonebook entries together with a boolean flag recording whether they
 * were retrieved from cache.
 */
package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI

data class LoadPhonebookEntriesResponse(
    val phonebookEntries: List<IAuthenticationComponentAPI.IPhonebookEntry>,
    val retrievedFromCache: Boolean
)
