package org.dorredex.scheduling.fad.service

import org.dorredex.scheduling.model.TypeAheadItem

/**
 * Preference keys holding the JSON histories; renaming either one loses history already saved
 * under it.
 */
const val RECENT_SEARCH_HISTORY_KEY = "provider.searchHistoryKey"
const val RECENT_ZIP_HISTORY_KEY = "provider.searchZipKey"
interface IFADRecentHistoryService {

    val recentSearchHistory: List<TypeAheadItem>
    val recentZipHistory: List<String>


    /** adds the current search term to the provider search history */
    fun saveUserSearchHistory(term: TypeAheadItem)

    /** adds the current zip code to the provider zip code history */
    fun saveUserZipHistory(zip: String)

}
