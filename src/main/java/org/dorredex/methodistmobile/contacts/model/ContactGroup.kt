/*
 * Holds one contact group's name, display color, icon, entries, position and mutable expand state.
 */
package org.dorredex.methodistmobile.contacts.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class ContactGroup(
    val groupName: String,
    @ColorInt val displayColor: Int,
    @DrawableRes val groupIcon: Int,
    val contactItems: List<ContactEntry>,
    var expandStatus: ExpandStatus,
    val position: Int
)
