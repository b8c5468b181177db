/*
 * Callbacks for the provider result list: asking for more time slots, picking a provider, and
 * picking one of a provider's slots by name.
 */
package org.dorredex.scheduling.fad.service

import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.model.ProviderAvailability

interface ProviderSelectHandler {
    fun showMoreTimeSlots(selected: ProviderListItem)
    fun providerSelected(selected: ProviderListItem)
    fun providerSlotSelected(name: String, selected: ProviderAvailability.EpicSlot)
}
