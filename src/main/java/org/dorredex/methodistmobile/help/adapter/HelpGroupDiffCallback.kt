package org.dorredex.methodistmobile.help.adapter

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.methodistmobile.help.model.HelpGroup

/**
 * DiffCallback to determine if object is identical of if object is whole new: called from RecyclerView
 */
internal class HelpGroupDiffCallback : DiffUtil.ItemCallback<HelpGroup>() {
    override fun areItemsTheSame(oldItem: HelpGroup, newItem: HelpGroup): Boolean =
        oldItem.id == newItem.id

    /**
     * Name and displayName are compared, so a change to either rebinds the row.
     */
    override fun areContentsTheSame(oldItem: HelpGroup, newItem: HelpGroup): Boolean =
        oldItem.name == newItem.name && oldItem.displayName == newItem.displayName
}
