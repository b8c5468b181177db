/*
 * Supplies DiffUtil with how to compare location entries: identity is the name, and content is the
 * name, locationEhrId and date availability.
 */
package org.dorredex.scheduling.mammo

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.mammo.model.MammoLocationModel

class MammoDiffCallback : DiffUtil.ItemCallback<MammoLocationModel>() {
    override fun areItemsTheSame(
        oldItem: MammoLocationModel,
        newItem: MammoLocationModel
    ): Boolean {
        // Only the name is compared, so entries sharing a name count as one item even if other
        // fields differ.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: MammoLocationModel,
        newItem: MammoLocationModel
    ): Boolean {
        val sameIds = oldItem.name == newItem.name &&
            oldItem.locationEhrId == newItem.locationEhrId
        if (!sameIds) return false
        val oldAvailability = oldItem.locationDateAvailability
        val newAvailability = newItem.locationDateAvailability
        // Two nulls count as unchanged and a single null counts as changed, so only non-null pairs
        // reach sameContent.
        if (oldAvailability == null && newAvailability == null) return true
        if (oldAvailability == null || newAvailability == null) return false
        return oldAvailability.sameContent(newAvailability)
    }
}
