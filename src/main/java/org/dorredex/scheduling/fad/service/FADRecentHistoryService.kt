/*
 * Keeps the three most recent provider search terms and zip codes. Each list is loaded once from
 * the preference store as JSON when the service is built, and the whole list is written back after
 * each new entry. Both lists are held in memory and exposed read-only. The save methods skip
 * entries already present, append new ones, and drop the oldest once the count passes three.
 * Missing or unreadable stored JSON gives an empty list instead of an error.
 */
package org.dorredex.scheduling.fad.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.scheduling.model.TypeAheadItem
import timber.log.Timber

class FADRecentHistoryService(private val pref: PreferenceStore) :
    IFADRecentHistoryService {
    /**
     * Both lists are read only in the constructor, so later writes to these preference keys by
     * other code are not picked up here.
     */
    private val _searchHistory = getSearchHistoryFromPref()
    private val _zipHistory = getSearchZipFromPref()

    private fun getSearchHistoryFromPref(): MutableList<TypeAheadItem> {
        try {
            val gson = Gson()
            val prefString = pref.getString(RECENT_SEARCH_HISTORY_KEY, "")

            if (prefString.isNullOrEmpty()) {
                return mutableListOf()
            }

            val listType = object : TypeToken<List<TypeAheadItem>>() {}.type
            // Gson can return null, for example for a stored literal null, so that case falls back
            // to an empty list.
            return gson.fromJson<List<TypeAheadItem>>(prefString, listType)?.toMutableList() ?: mutableListOf()
        } catch (ex: Exception) {
            Timber.e(ex)
            return mutableListOf()
        }
    }

    private fun getSearchZipFromPref(): MutableList<String> {
        try {
            val gson = Gson()
            val prefString = pref.getString(RECENT_ZIP_HISTORY_KEY, "")

            if (prefString.isNullOrEmpty()) {
                return mutableListOf()
            }

            val listType = object : TypeToken<List<String>>() {}.type
            return gson.fromJson<List<String>>(prefString, listType)?.toMutableList() ?: mutableListOf()
        } catch (ex: Exception) {
            Timber.e(ex)
            return mutableListOf()
        }
    }

    override val recentSearchHistory: List<TypeAheadItem>
        get() = _searchHistory

    override val recentZipHistory: List<String>
        get() = _zipHistory


    override fun saveUserSearchHistory(term: TypeAheadItem) {
        // A duplicate is matched on name and scope together, so the same name in another scope is
        // stored separately. A duplicate is left where it is and not moved to the end.
        val alreadyExists = _searchHistory.find { it.name == term.name && it.scope == term.scope }

        if (alreadyExists == null) {
            _searchHistory.add(term) // add to the end of history
            // Example: holding A, B, C, adding D gives A, B, C, D, and removing index 0 leaves B,
            // C, D.
            if (_searchHistory.size > 3) {
                _searchHistory.removeAt(0) // remove first term = oldest
            }
            val gson = Gson()
            val prefString = gson.toJson(_searchHistory)
            pref.putString(RECENT_SEARCH_HISTORY_KEY, prefString)
        }
    }


    override fun saveUserZipHistory(zip: String) {
        val alreadyExists = _zipHistory.find { it == zip }

        if (alreadyExists == null) {
            _zipHistory.add(zip) // add to the end of history
            if (_zipHistory.size > 3) {
                _zipHistory.removeAt(0) // remove first term = oldest
            }
            val gson = Gson()
            val prefString = gson.toJson(_zipHistory)
            pref.putString(RECENT_ZIP_HISTORY_KEY, prefString)
        }
    }
}
