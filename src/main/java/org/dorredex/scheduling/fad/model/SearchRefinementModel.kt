/*
 * Describes a search refinement; filter defaults to empty, never null.
 */
package org.dorredex.scheduling.fad.model

data class SearchRefinementModel(
    val term: String?,
    val scope: String?,
    val filter: List<String> = emptyList(),
    val display: String?,
    val sort: String? = null
)
