/*
 * Callback that passes a chosen provider availability slot to a listener.
 */
package org.dorredex.scheduling.fad

import org.dorredex.scheduling.model.ProviderAvailability

interface SlotSelectHandler {
    fun slotSelected(selected: ProviderAvailability.EpicSlot)
}
