/*
 * Two singleton states held in a contact group's expandStatus.
 */
package org.dorredex.methodistmobile.contacts.model

sealed class ExpandStatus {
    object Expanded : ExpandStatus()
    object Collapsed : ExpandStatus()
}
