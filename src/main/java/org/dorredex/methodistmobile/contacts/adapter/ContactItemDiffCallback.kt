/*
 * ListAdapter calls this callback to match old and new entries whenever a new list is submitted.
 * Both methods compare the same five fields. The group's position, color and icon are left out, so
 * a change to only those does not rebind a row.
 */
package org.dorredex.methodistmobile.contacts.adapter

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.methodistmobile.contacts.model.ContactGroupEntry

/**
 * Item callback that treats two entries as the same when their type, group name,
 * expand status and contact name and phone all match.
 */
internal class ContactItemDiffCallback : DiffUtil.ItemCallback<ContactGroupEntry>() {

    /**
     * On header rows the contact is null, and orEmpty turns that into an empty string, so two
     * headers with the same name and status match. Because expandStatus is compared, toggling a
     * group makes its header a different item, which is removed and inserted rather than updated.
     */
    override fun areItemsTheSame(
        oldItem: ContactGroupEntry,
        newItem: ContactGroupEntry
    ) = oldItem.type == newItem.type &&
            oldItem.group.groupName == newItem.group.groupName &&
            oldItem.group.expandStatus == newItem.group.expandStatus &&
            oldItem.contact?.name.orEmpty() == newItem.contact?.name.orEmpty() &&
            oldItem.contact?.phone.orEmpty() == newItem.contact?.phone.orEmpty()

    /**
     * This is the same test as areItemsTheSame, and DiffUtil only asks it for pairs that already
     * matched, so it always returns true.
     */
    override fun areContentsTheSame(
        oldItem: ContactGroupEntry,
        newItem: ContactGroupEntry
    ) = oldItem.type == newItem.type &&
            oldItem.group.groupName == newItem.group.groupName &&
            oldItem.group.expandStatus == newItem.group.expandStatus &&
            oldItem.contact?.name.orEmpty() == newItem.contact?.name.orEmpty() &&
            oldItem.contact?.phone.orEmpty() == newItem.contact?.phone.orEmpty()
}
