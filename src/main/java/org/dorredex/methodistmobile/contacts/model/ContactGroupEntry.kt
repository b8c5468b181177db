/*
 * Pairs a contact group with an optional contact, tagged by an integer type.
 */
package org.dorredex.methodistmobile.contacts.model

class ContactGroupEntry(
    val type: Int,
    val group: ContactGroup,
    val contact: ContactEntry?,

    ) {
}
