package org.dorredex.methodistmobile.contacts.model

/**
 * One row of a contact group: a name and the number (or link text) shown under it.
 */
data class ContactEntry(val name: String, val phone: String)
