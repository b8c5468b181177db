/*
 * Holds one location's slot-loading state for the date being shown, and lets callers test whether
 * two snapshots show the same content. sameContent checks each property in turn and hands the slot
 * lists to sameSlots, which looks only at each slot's date, start and visit method.
 */
package org.dorredex.scheduling.mammo.model

import java.time.LocalDate
import org.dorredex.scheduling.model.ProviderAvailability.EpicSlot

data class MammoLocationAvailability(
    var showingDate: LocalDate = LocalDate.now(),
    var loading: Boolean = false,
    var slots: List<EpicSlot>? = null,
    var nextAvailableDate: LocalDate?,
    var nextAvailableAfterSaturday: LocalDate? = null,
    val locationEhrId: String,
    var errorState: Boolean = false,
) {

    // Two empty slot lists match; otherwise slots are compared pairwise by date, start and visit method.
    private fun sameSlots(otherSlots: List<EpicSlot>?): Boolean {
        // A null list and an empty list count as equal here, so a snapshot with slots = null
        // matches one with an empty list.
        return if ((slots.isNullOrEmpty()) && (otherSlots.isNullOrEmpty())) {
            true
        } else if ((slots.isNullOrEmpty()) || (otherSlots.isNullOrEmpty())) {
            false
        } else if (slots!!.size != otherSlots.size) {
            false
        } else {
            // Slots are compared by position, so the same slots in a different order count as
            // different.
            for ((index, slot) in slots!!.withIndex()) {
                if (otherSlots[index].date != slot.date || otherSlots[index].start != slot.start) {
                    return false
                } else if (otherSlots[index].visit_method != slot.visit_method) {
                    return false
                }
            }
            true
        }
    }

    fun sameContent(other: MammoLocationAvailability): Boolean {
        return showingDate == other.showingDate
                && loading == other.loading
                && sameSlots(other.slots)
                && nextAvailableDate == other.nextAvailableDate
                && locationEhrId == other.locationEhrId
                && errorState == other.errorState
                && nextAvailableAfterSaturday == other.nextAvailableAfterSaturday;
    }
}
