/*
 * Gathers searchable objects in the order they are added and keeps duplicates. The getter hands
 * out the backing list itself, not a copy, so later additions show through it.
 */
package com.brivitra.patientengagement.core.search

/**
 * The objects that a [StringSearchEngine] searches.
 */
class SearchConfiguration {
    private val searchableObjects = ArrayList<ISearchable>()

    fun addSearchableObject(searchableObject: ISearchable) {
        searchableObjects.add(searchableObject)
    }

    fun getSearchableObjects(): List<ISearchable> = searchableObjects
}
