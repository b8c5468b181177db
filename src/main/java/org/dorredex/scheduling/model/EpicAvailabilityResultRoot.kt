package org.dorredex.scheduling.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class EpicAvailabilityResultRoot(val _result: List<ProviderAvailability>?) {
    // Extract available dates from the API response
    val availableDates: List<LocalDate>
        get() {
            // Only the first provider result is read; any further entries are ignored.
            val facets = _result?.firstOrNull()?.availability?.facets
            if (facets.isNullOrEmpty()) return emptyList()

            val dateFacets = facets.filter { it.field == "date" }
            if (dateFacets.isEmpty()) return emptyList()

            val terms = dateFacets[0].terms
            if (terms.isNullOrEmpty()) return emptyList()

            return terms.mapNotNull {
                if (!it.value.isNullOrEmpty()) {
                    // Null or empty values are skipped; any other value not in yyyy-MM-dd form
                    // makes parse throw.
                    LocalDate.parse(it.value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } else null
            }
        }

    // Get appointment count for a specific type
    fun getCountForType(visitTypeId: String): Int {
        val facets = _result?.firstOrNull()?.availability?.facets
        if (facets.isNullOrEmpty()) return 0

        val visitTypeFacets = facets.find { it.field == "visit_type" }
        if (visitTypeFacets?.terms.isNullOrEmpty()) return 0

        // Find term with matching visit type ID
        val term = visitTypeFacets?.terms?.find { it.value == visitTypeId }
        // A missing term or a null count yields 0, the same as having no facet.
        return term?.count ?: 0
    }

    // Check if provider has any time slots available
    val hasTimeSlots: Boolean
        get() {
            val availability = _result?.firstOrNull()?.availability ?: return false
            // Availability that is present but has null or empty slots still counts as none.
            return !availability.slots.isNullOrEmpty()
        }

    // Get the earliest available date
    val nextAvailableDate: String? get() {
        val facets = _result?.firstOrNull()?.availability?.facets
        if (facets.isNullOrEmpty()) return null

        val dateFacets = facets.filter { it.field == "date" }
        if (dateFacets.isEmpty()) return null

        // Values compare as strings, which matches date order for yyyy-MM-dd; a null value sorts
        // first.
        val terms = dateFacets[0].terms
        if (terms.isNullOrEmpty()) return null

        // Sort dates ascending and get first
        return terms.sortedBy { it.value }.get(0).value
    }

    // Check if provider has video appointments
    fun hasVideoSlots(videoTypeId: String): Boolean {
        return getCountForType(videoTypeId) > 0
    }
}
