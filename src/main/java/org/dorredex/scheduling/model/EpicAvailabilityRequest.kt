/*
 * Describes an availability query as one immutable value whose defaults ask for date and
 * visit-type facets plus slots, sorted by date, so callers usually set only dates, provider,
 * locations and visit types.
 */
package org.dorredex.scheduling.model

/**
 * Property names start with capitals, so a serializer that uses property names as keys would emit
 * them capitalized; Limit defaults to 1 and ProviderType to "NPI".
 */
data class EpicAvailabilityRequest(
    val Preset: String = "fad_availability",
    val StartDate: String = "",
    val EndDate: String = "",
    val Provider: String = "",
    val ProviderType: String = "NPI",
    val ProviderGroup: String = "",
    val Locations: List<AvailabilityLocation> = emptyList(),
    val VisitTypes: List<AvailabilityType> = emptyList(),
    val Facets: List<String> = listOf("date", "visit_type"),
    val Fields: List<String> = listOf("facets", "slots"),
    val Sort: String = "date",
    val Limit: Int = 1,
    val Features: List<String> = listOf("prefer_epic_web_routing_for_provider")
)
