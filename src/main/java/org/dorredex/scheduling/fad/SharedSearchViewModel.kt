/*
 * Holds the find-a-doctor search choices that several screens share: the picked type-ahead item, a
 * ZIP typed by the user or taken from the device location, and a quick-search intent. Creation
 * starts a coroutine that reverse-geocodes the device location to a postal code. locationReady
 * turns true once that attempt ends, whether it found a ZIP or failed. setSearch then turns the
 * current selections into a SearchModel and hands it to the session service, where
 * currentSearchModel exposes it.
 */
package org.dorredex.scheduling.fad

import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.livedata.LocationSource
import org.dorredex.scheduling.fad.model.QuickSearchModel
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.fad.service.IFADRecentHistoryService
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.model.TypeAheadItem
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SharedSearchViewModel(private val app: Application) : AndroidViewModel(app) {
    private val sessionService: IFADSessionService by inject(IFADSessionService::class.java)
    private val recentHistoryHandler: IFADRecentHistoryService by inject(IFADRecentHistoryService::class.java)
    private val lastLocationService: LocationSource by inject(LocationSource::class.java)
    private val _selectedTypeAhead = MutableStateFlow<TypeAheadItem?>(null)
    val selectedTypeAhead: StateFlow<TypeAheadItem?> = _selectedTypeAhead
    private val _selectedZip = MutableStateFlow<String?>(null)
    private val _useCurrentLocation = MutableStateFlow(false)
    val useCurrentLocation: StateFlow<Boolean> = _useCurrentLocation
    private val _userZip = MutableStateFlow("")
    val userZip: StateFlow<String> = _userZip
    private val _currentLocationZip = MutableStateFlow<String?>(null)
    val currentLocationZip: StateFlow<String?> = _currentLocationZip
    private val _locationReady = MutableStateFlow(false)  // Start as NOT ready
    val locationReady: StateFlow<Boolean> = _locationReady
    private var _fadIntent = MutableStateFlow<QuickSearchModel?>(null)
    val fadIntent: StateFlow<QuickSearchModel?>
        get() = _fadIntent

    init {
        getUserLocationForZip()
    }

    fun clearFadIntent() {
        _fadIntent.value = null
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model. A null location throws at
     * the !! and lands in the catch, which still marks location ready. An address with no postal
     * code leaves useCurrentLocation unchanged.
     */
    fun getUserLocationForZip() {
        viewModelScope.launch {
            try {
                val location = lastLocationService.fetchLocation(app)!!
                location.let {
                    val geoCoder = Geocoder(app, Locale.getDefault())
                    val address: List<Address>? = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                    val zipcode: String = address?.getOrNull(0)?.postalCode ?: ""
                    if(zipcode.isNotEmpty()) {
                        _currentLocationZip.value = zipcode
                        _useCurrentLocation.value = true
                    }
                    _locationReady.value = true
                }
            } catch(error: Throwable) {
                Timber.e(error)
                _locationReady.value = true
            }
        }
    }

    fun selectedTypeAhead(selected: TypeAheadItem?) {
        _selectedTypeAhead.value = selected
    }

    /**
     * Blank input is stored as null, so setSearch sends no ZIP.
     */
    fun selectedZip(selected: String) {
        if(selected.isNotEmpty()) {
            _selectedZip.value = selected
        } else {
            _selectedZip.value = null
        }
    }

    /**
     * Ignored while current location is on, so userZip stays empty for as long as the device
     * location is in use.
     */
    fun saveUserZip(input: String) {
        if(!_useCurrentLocation.value) {
            _userZip.value = input
        }
    }

    /**
     * Turning it on clears the typed ZIP. Turning it off leaves userZip empty until saveUserZip is
     * called again.
     */
    fun toggleUseCurrentLocation() {
        _useCurrentLocation.value = !_useCurrentLocation.value
        if(_useCurrentLocation.value) {
            _userZip.value = ""
        }
    }

    /**
     * Returns true only when a type-ahead item is selected and the built search targets a single
     * provider. With no selection, nothing is sent to the session. Refinement items take term,
     * scope and sort from the refinement, and a null term becomes an empty string. Plain items are
     * saved to recent history and searched by name, with their id as providerId. The session
     * filter is cleared before the new search is set.
     */
    fun setSearch(): Boolean {
        val zip: String? = if(_selectedZip.value.isNullOrEmpty()) null else _selectedZip.value
        val item = _selectedTypeAhead.value
        if(item != null) {
            val search = if(item.refinement != null) {
                SearchModel(
                    term = item.refinement.term ?: "",
                    scope = item.refinement.scope,
                                        zip = zip,
                    sort = item.refinement.sort,
                    refinement = item.refinement,
                )
            } else {
                recentHistoryHandler.saveUserSearchHistory(item)
                SearchModel(
                    term = item.name,
                    scope = item.scope,
                    zip = zip,
                    providerId = item.id,
                )
            }
            sessionService.clearFilter()
            sessionService.setNewSearch(search)
            if(search.singleProviderSearch) return true
        }
        return false
    }

    fun setSearchIntent(searchTerm: String) {
        // Publishes a QuickSearchModel built from searchTerm with fixed remaining arguments.
        // Observers of fadIntent react to it, and clearFadIntent resets it to null.
        _fadIntent.value = QuickSearchModel(0, 1, searchTerm, searchTerm, "Specialties")
    }

    /**
     * Republishes the current search with singleProviderSearch off. Does nothing when the current
     * model is null.
     */
    fun turnOffSearchRefinement() {
        val search = sessionService.currentSearchModel.value
        search?.let {
            sessionService.setNewSearch(it.copy(providerId = null))
        }
    }
}
