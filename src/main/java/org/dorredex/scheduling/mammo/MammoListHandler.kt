/*
 * Callbacks a Mammo list uses to report a jump to a date and a chosen slot.
 */
package org.dorredex.scheduling.mammo

import org.dorredex.scheduling.model.ProviderAvailability
import java.time.LocalDate

interface MammoListHandler {
    fun jumpToNextAvailableDate(date: LocalDate)

    fun locationTimeSlotSelected(selected: ProviderAvailability.EpicSlot)
}
