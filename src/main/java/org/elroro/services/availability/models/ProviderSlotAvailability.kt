package org.elroro.services.availability.models

/**
 * Unlike the sibling models, this holder is not Parcelable.
 */
data class ProviderSlotAvailability(
    /**
     * A list of aggregated slots.
     */
    val slots: List<AggregatedSlot>,
    /**
     * Context keyword of the search
     */
    val searchContext: String
)
