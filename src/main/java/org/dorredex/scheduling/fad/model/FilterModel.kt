/*
 * Holds the search filter choices and counts how many are active.
 */
package org.dorredex.scheduling.fad.model

data class FilterModel(
    val acceptingNewPatients: Boolean? = false,
    val teleHealth: Boolean? = null,
    val radius: Int? = null,
    val gender: String? = null,
    val insurance: String? = null,
    val language: Pair<String, Int>? = null,
) {
    /**
     * acceptingNewPatients counts only when true, and an English language does not count; e.g.
     * radius 10 plus English gives 1.
     */
    val countNonNullFilters: Int
        get() = listOf(
            acceptingNewPatients == true,
            teleHealth != null,
            radius != null,
            gender != null,
            insurance != null,
            language != null && language.first != "English"
        ).count { it }

    val hasFilter: Boolean
        get() = countNonNullFilters > 0
}
