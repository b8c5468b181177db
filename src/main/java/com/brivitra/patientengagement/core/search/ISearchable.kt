package com.brivitra.patientengagement.core.search

/**
 * Something that the [StringSearchEngine] can find by any of its terms (for example an
 * organization by its name and its other names).
 */
interface ISearchable {
    fun getSearchTerms(): List<String>
}
