/*
 * Tells ListAdapter when two TypeAheadItem rows match. The identity and content checks both
 * compare name, scope and group, so any change to these fields shows up as a removed row plus an
 * inserted one rather than an in-place update.
 */
package org.dorredex.scheduling.fad

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.model.TypeAheadItem

class TypeAheadDiffCallback: DiffUtil.ItemCallback<TypeAheadItem>() {
    override fun areItemsTheSame(oldItem: TypeAheadItem, newItem: TypeAheadItem): Boolean {
        return oldItem.name == newItem.name
                && oldItem.scope == newItem.scope
                && oldItem.group == newItem.group
    }

    override fun areContentsTheSame(oldItem: TypeAheadItem, newItem: TypeAheadItem): Boolean {
        return oldItem.name == newItem.name
                && oldItem.scope == newItem.scope
                && oldItem.group == newItem.group
    }
}
