/*
 * Loads locations and location types from the repository into LiveData and answers filter,
 * autocomplete and search queries against the current list. On construction, two sibling
 * coroutines start in viewModelScope. One fills an empty store from the network and then follows
 * the stored locations. The other follows the location types and passes them to the filter
 * manager. The query methods read whatever locations.value holds when they are called, so they see
 * null until the first non-empty emission arrives.
 */
package org.dorredex.methodistmobile.locations.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.livedata.Event
import org.dorredex.methodistmobile.io.repository.LocationRepository
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.dorredex.methodistmobile.locations.room.LocationModel
import org.dorredex.methodistmobile.locations.utils.LocationFilterManager
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class LocationsViewModel : ViewModel() {

    private val prefs: PreferenceStore by inject(PreferenceStore::class.java)
    private val locationFilter: LocationFilterManager by inject(LocationFilterManager::class.java)

    private val loading = MutableLiveData<Boolean>()

    private val locations = MutableLiveData<List<LocationModel>>()
    private val locationTypes = MutableLiveData<List<LocationTypeModel>>()

    private val errorMessage = MutableLiveData<Event<String>>()

    private val suggestions = MutableLiveData<List<String>>()

    private val repository: LocationRepository by inject(LocationRepository::class.java)

    init {
        viewModelScope.launch {
            // Each child catches everything it throws, so a failure while loading locations is
            // only logged and does not cancel type collection in the sibling coroutine.
            launch {
                try {
                    loading.value = true
                    // Only hit the network when nothing has been stored yet
                    if (!repository.isLocationsLoaded()) {
                        try {
                            repository.refreshLocations()
                        } catch (e: UnknownHostException) {
                            Timber.e(e)
                            errorMessage.value = Event("please check connection ... ")
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }
                    // Collects until viewModelScope is cancelled. A null or empty emission posts
                    // an error event and leaves the last non-empty list in place.
                    repository.getLocationsFlow().cancellable().collect { list ->
                        if (!list.isNullOrEmpty()) {
                            Timber.d("locationdata loaded")
                            locations.value = list
                        } else {
                            errorMessage.value = Event("Error loading location data ... ")
                        }
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
            launch {
                try {
                    collectLocationTypes()
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * A non-empty type list is published and handed to the filter manager. An empty one is only
     * logged, so the earlier types remain.
     */
    private suspend fun collectLocationTypes() {
        repository.getLocationTypesFlow().cancellable().collect { list ->
            if (!list.isNullOrEmpty()) {
                Timber.d("locationdata type loaded")
                locationTypes.value = list
                locationFilter.setLocationTypes(list)
            } else {
                Timber.d("locationdata type empty")
            }
        }
    }

    fun getSavedLocations(): List<LocationModel>? {
        try {
            // The saved filter is a '|'-separated list of location type ids
            val pref = prefs.getString("org.dorredex.methodistmobile#SavedLocationFilter", "")
            // For example, "2|5" yields ids 2 and 5 and keeps only locations of those types. A
            // blank preference or no loaded list returns locations.value unfiltered, possibly
            // null. A non-numeric token, such as the empty one in "2|", throws, is logged, and
            // also gives the unfiltered list.
            return if (!pref.isNullOrBlank()) {
                val typeIds =
                    pref.split("|").map {
                        it.toInt()
                    }
                if (typeIds.isNotEmpty() && locations.value != null) {
                    return locations.value!!.filter{ l -> typeIds.any{ it == l.locationTypeId}}
                }
                locations.value
            } else {
                locations.value
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return locations.value
    }


    fun getErrorMessage(): LiveData<Event<String>> {
        return errorMessage
    }

    fun findLocationByAutoComplete(autoCompleteString: String): LocationModel? {
        try {
            // An autocomplete entry has seven '|'-separated fields, the last one is the location id
            val tokens = autoCompleteString.split("|")
            // For example, "a|b|c|d|e|f| 42" gives id 42 and returns the first location with that
            // id. Any other field count returns null. A non-numeric id or no loaded list also
            // returns null, after its exception is logged.
            if(tokens.isNotEmpty() && tokens.size == 7){
                val locationId = tokens[6].trim().toInt()
                return locations.value!!.firstOrNull{ l -> l.id == locationId}
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return null
    }

    fun getLocations(): LiveData<List<LocationModel>> {
        return locations
    }

    fun getLocationTypes(): LiveData<List<LocationTypeModel>> {
        return locationTypes
    }

    fun getSuggestions(): LiveData<List<String>> {
        return suggestions
    }

    fun fetchSuggestions(term: String) {
        // Each call starts its own search without cancelling earlier ones, so suggestions holds
        // whichever result finishes last. A failed search is logged and leaves the previous
        // suggestions.
        viewModelScope.launch {
            try {
                val results = repository.searchLocations(term, locationFilter.getSavedFilters())
                Timber.d("locationdata typeahead")
                suggestions.value = results
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
