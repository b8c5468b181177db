package com.brivitra.patientengagement.core.search

/**
 * SearchResult data class for internal use with the search engine, internal to the search engine so
 * consumer Searchable objects aren't imbued with these types of values
 *
 * @constructor
 *
 * @param resultConfidence - confidence in the result between 0-1 (1 is perfect confidence like an exact match)
 * @param matchPrefix - if there was a static prefix give by the user to use for this search
 * @param prefixAmount - amount of characters given as a prefix by the user that can be used as a static prefix
 *                       search term
 */
internal data class InternalSearchResult(
        val resultConfidence: Float,
        val matchPrefix: Boolean,
        val prefixAmount: Int
)
