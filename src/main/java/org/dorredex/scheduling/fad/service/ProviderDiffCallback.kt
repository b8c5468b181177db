/*
 * Tells RecyclerView's DiffUtil when two result items are the same entry and when their content is
 * unchanged. It checks item type first, then defers to the items' own same and sameContent checks.
 */
package org.dorredex.scheduling.fad.service

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.fad.model.ProviderResultItem

class ProviderDiffCallback : DiffUtil.ItemCallback<ProviderResultItem>() {
    override fun areItemsTheSame(
        oldItem: ProviderResultItem,
        newItem: ProviderResultItem
    ): Boolean {
        return (oldItem.getItemType() == newItem.getItemType() && oldItem.same(newItem))
    }

    override fun areContentsTheSame(
        oldItem: ProviderResultItem,
        newItem: ProviderResultItem
    ): Boolean {
        return (oldItem.getItemType() == newItem.getItemType()
                && oldItem.same(newItem)
                && oldItem.sameContent(newItem))
    }
}
