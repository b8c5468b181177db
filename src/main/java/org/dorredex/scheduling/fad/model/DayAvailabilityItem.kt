/*
 * Holds one date's in-person and video slots, both empty by default.
 */
package org.dorredex.scheduling.fad.model

import java.time.LocalDate

import org.dorredex.scheduling.model.ProviderAvailability

data class DayAvailabilityItem(
    val weekDay: LocalDate,
    val inPersonSlots: List<ProviderAvailability.EpicSlot> = emptyList(),
    val videoSlots: List<ProviderAvailability.EpicSlot> = emptyList()
) {
    /**
     * Computed once at construction from the two lists.
     */
    val noAvailability: Boolean = inPersonSlots.isEmpty() && videoSlots.isEmpty()
}
