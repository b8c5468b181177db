package org.dorredex.methodistmobile.help.adapter

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.methodistmobile.help.model.SearchResultItem

/**
 * This is used by the Adapter to determine if objects is the same, or if the contents is entirely new
 */
internal class HelpSearchDiffCallback : DiffUtil.ItemCallback<SearchResultItem>() {
    /**
     * Identity uses full equality, so any changed field makes the item new rather than updated.
     */
    override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean =
        oldItem.topicValue == newItem.topicValue
}
