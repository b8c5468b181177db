/*
 * Pairs a provider with its availability, where the availability holds bookable slots and facets;
 * each slot gives access to its routing links and can report whether it is a video visit.
 */
package org.dorredex.scheduling.model

data class ProviderAvailability(
    val provider: AvailabilityProvider?,
    val availability: EpicAvailability?
) {
    data class AvailabilityProvider(
        val npi: String? = "",
        val po_group: String? = "",
        val ehr_provider_id: String? = ""
    )

    data class EpicAvailability(
        val slots: List<EpicSlot>? = emptyList(),
        val facets: List<ProviderResultRoot.Facet>? = emptyList()
    )

    data class EpicSlot(
        val date: String = "",
        val start: String = "",
        val ehr_location_id: String = "",
        val provider_id: String = "",
        val ehr_provider_id: String = "",
        val source_system: String = "",
        val visit_type: String = "",
        val visit_method: String = "",
        val patient_relationship: String = "",
        val purpose: String = "",
        val webRouting: List<String>?
    ) {
        /**
         * Gives the first routing link, or null when webRouting is null or empty.
         */
        val epicRouting get() = webRouting?.firstOrNull()

        /**
         * Returns a randomly chosen routing link, or null when the slot has none.
         */
        val randomRouting get() = webRouting?.randomOrNull()

        /**
         * Case-insensitive suffix check on either field: for example, purpose "Office VIDEO"
         * counts as video even when visit_method is "In-Person".
         */
        fun isVideoVisit() = visit_method.endsWith("video", true) || purpose.endsWith("video", true)
    }
}
