/*
 * Tells RecyclerView's DiffUtil how to compare DayAvailabilityItem lists. Both callbacks use the
 * same test: equal weekDay, and in-person and video slot lists that match pairwise. Because
 * identity and content are the same test, any slot change makes the old and new entries count as
 * different items rather than as one item with changed content.
 */
package org.dorredex.scheduling.fad.additional

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.fad.model.DayAvailabilityItem
import org.dorredex.scheduling.model.ProviderAvailability

class DaySlotsDiffCallback : DiffUtil.ItemCallback<DayAvailabilityItem>() {

    /**
     * Sizes are checked first so that l2[i] stays in range, and each pair is compared by index on
     * five fields. The same slots in a different order give false, two empty lists give true, and
     * return@run stops at the first mismatch.
     */
    private fun sameSlots(
        l1: List<ProviderAvailability.EpicSlot>,
        l2: List<ProviderAvailability.EpicSlot>
    ) = l1.size == l2.size && l1.run {
        l1.forEachIndexed { i, slot ->
            if (l2[i].date != slot.date ||
                l2[i].start != slot.start ||
                l2[i].ehr_location_id != slot.ehr_location_id ||
                l2[i].provider_id != slot.provider_id ||
                l2[i].visit_method != slot.visit_method
            )
                return@run false
        }
        true
    }

    override fun areItemsTheSame(
        oldItem: DayAvailabilityItem,
        newItem: DayAvailabilityItem
    ) = oldItem.weekDay == newItem.weekDay
            && sameSlots(oldItem.inPersonSlots, newItem.inPersonSlots)
            && sameSlots(oldItem.videoSlots, newItem.videoSlots)

    override fun areContentsTheSame(
        oldItem: DayAvailabilityItem,
        newItem: DayAvailabilityItem
    ) = oldItem.weekDay == newItem.weekDay
            && sameSlots(oldItem.inPersonSlots, newItem.inPersonSlots)
            && sameSlots(oldItem.videoSlots, newItem.videoSlots)
}
