/*
 * Holds extension settings as plain data classes: a top-level Extension with sort, radius, card
 * and banner lists, plus nested Holidays, Refinements and SubQuery records. Only SubQuery computes
 * anything, turning its specialties into filter strings; the others just carry values, many
 * nullable.
 */
package org.dorredex.scheduling.model

data class Extension(
    val sort: String = "",
    val primary_care_term: Boolean = false,
    val default_radius: Int = 0,
    val cards: List<FadCard>? = null,
    val banners: List<FadBanner>? = null,
    val holidays: Holidays?,
    val refinements: Refinements?,
    val distance_expansion_removal: Boolean?
) {
    data class Holidays(
            val today: Boolean?,
            val days: List<String>?
    )

    data class Refinements(
            val image: String?,
            val instructions: String?,
            val skippable: Boolean = true,
            val subqueries: List<SubQuery>?,
            val title: String?
    )

    data class SubQuery(
            val display: String?,
            val image: String?,
            val scope: String?,
            val sort: String?,
            val specialties: List<String>?,
            val term: String?,
            val text: String?
    ) {
        // Specialty filter terms, or null when there are no specialties.
        val refineFilters: List<String>? get() {
            // For example, specialties ["Cardiology", "Pediatrics"] map to
            // ["provider.specialties.name:Cardiology", "provider.specialties.name:Pediatrics"]; an
            // empty list yields null, not an empty list.
            return this@SubQuery.specialties?.takeIf {it.isNotEmpty()}?.map { spec ->
                "provider.specialties.name:$spec"
            }
        }
    }
}
