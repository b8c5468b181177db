/*
 * Keeps the user's chosen location type ids as one pipe-joined preference string and applies them
 * to the held LocationTypeModel list by setting isChecked. setLocationTypes replaces the list and
 * then reads the saved ids. Ids with no matching type are skipped.
 */
package org.dorredex.methodistmobile.locations.utils

import android.content.Context
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LocationFilterManager(private val context: Context) {
    private val prefs: PreferenceStore = KoinJavaComponent.get(PreferenceStore::class.java)
    private val locationTypes = mutableListOf<LocationTypeModel>()

    private fun findTypeById(id: Int): LocationTypeModel? {
        return locationTypes.find { it.id == id }
    }

    private fun markTypeChecked(typeId: Int) {
        findTypeById(typeId)?.isChecked = true
    }

    fun getSavedFilters(): List<Int> {
        return try {
            // A stored "3|7|12" yields [3, 7, 12]. Any part that is not a number throws, and the
            // catch returns an empty list, so every saved filter is dropped.
            val filters = prefs.getString("org.dorredex.methodistmobile#SavedLocationFilter", "")

            if(filters.isNullOrEmpty()) {
                emptyList()
            } else {
                // Split preference string into Int list
                filters.split("|").map { it.toInt() }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            emptyList()
        }
    }

    fun saveFilters(filters: List<Int>?) {
        // A null or empty list is stored as "", which getSavedFilters reads back as an empty list.
        val result = if(!filters.isNullOrEmpty()) {
            filters.joinToString("|")
        } else ""

        prefs.putString("org.dorredex.methodistmobile#SavedLocationFilter", result)
    }

    fun setLocationTypes(types: List<LocationTypeModel>) {
        locationTypes.clear()
        locationTypes.addAll(types)

        // Types are only ever set to checked here, so a passed-in type that is already checked
        // stays checked.
        getSavedFilters().forEach { typeId ->
            // Set savedType to checked
            markTypeChecked(typeId)
        }
    }
}
