/*
 * Carries the inputs of one search, defaulting to page 1 with refinement enabled.
 */
package org.dorredex.scheduling.fad.model

data class SearchModel(
    val term: String,
    val scope: String? = null,
    val group: String? = null,
    val providerId: Long? = null,
    val page: Int = 1,
    val zip: String? = null,
    val sort: String? = null,
    val seed: String? = null,
    val refinement: SearchRefinementModel? = null,
    val enableRefinement: Boolean = true
) {
    val displayTerm: String
        get() = refinement?.display ?: term

    /**
     * Set once at construction; as a body property it is left out of equals and hashCode.
     */
    val singleProviderSearch: Boolean = providerId != null
}
