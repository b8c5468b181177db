package com.brivitra.patientengagement.core.search

/**
 * An object that a search found.
 *
 * @param searchableObject the object found
 * @param resultConfidence how well it matched, 0 to 1 (1 is an exact match)
 * @param termMatched the object's term (or part of it) that matched
 * @param termMatchedFlags for each character of [termMatched], whether it matched a character of the search
 */
class SearchResult(
    val searchableObject: ISearchable,
    val resultConfidence: Float,
    val termMatched: String,
    val termMatchedFlags: BooleanArray
)
