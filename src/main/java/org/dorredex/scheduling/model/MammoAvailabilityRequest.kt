/*
 * Carries an availability query for one location. Only Providers and Location have no defaults, so
 * every caller must supply them.
 */
package org.dorredex.scheduling.model

data class MammoAvailabilityRequest(
    val Preset: String = "sdc_availability",
    val StartDate: String = "",
    val EndDate: String = "",
    val Providers: List<MammoProvider>,
    val Location: String,
    val LocationType: String = "External",
    val VisitTypes: List<AvailabilityType> = emptyList(),
    val Lookahead: Boolean = true,
    val Limit: Int = 1,
    val Features: List<String> = listOf("prefer_epic_web_routing_for_location")
)
