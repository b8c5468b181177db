/*
 * Keeps the organization picker's Compose state: the search term, the applied location, the full
 * organization list, the current results, the pending picks and flags for the view. The flow is
 * that applyLocationFilter stores a copy of the chosen location and installs matchesServer as the
 * search engine's filter. It then either fills the results straight from the location or runs
 * updateSearchResults on the main dispatcher. A blank term with a location set gives location-only
 * results; any other case goes through the engine. applyOrganizationsToAdd moves the queued picks
 * into the preferred list and saves that list.
 */
package epic.mychart.android.library.prelogin.organizationSelection.models

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

import com.brivitra.patientengagement.core.search.ISearchable
import com.brivitra.patientengagement.core.search.SearchConfiguration
import com.brivitra.patientengagement.core.search.SearchResult
import com.brivitra.patientengagement.core.search.StringSearchEngine
import com.brivitra.patientengagement.core.utilities.StringUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.PreferredOrganizations
import epic.mychart.android.library.prelogin.WebServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OrgSelectionStateModel holds the state of the organization selection page.
 */
data class OrgSelectionStateModel(
    val searchEngine: StringSearchEngine = StringSearchEngine(SearchConfiguration()),
    val appliedLocation: MutableState<LocationOption?> = mutableStateOf(null),
    val availableLocationModel: LocationOptionModel = LocationOptionModel(),
    val searchTerm: MutableState<String> = mutableStateOf(""),
    val preferredOrganizations: SnapshotStateList<WebServer> = mutableStateListOf(),
    val organizationList: SnapshotStateList<WebServer> = mutableStateListOf(),
    val organizationSearchResultList : SnapshotStateList<SearchResult> = mutableStateListOf(),
    val organizationsToAdd: SnapshotStateList<WebServer> = mutableStateListOf(),
    val isSearching: MutableState<Boolean> = mutableStateOf(false),
    val showLocationFilters: MutableState<Boolean> = mutableStateOf(false),
    val mainViewFocusRequester: FocusRequester = FocusRequester(),
    val failedToLoadImageSet: MutableSet<String> = HashSet()
) {

    /**
     * Adds current organizationsToAdd to preferredOrganizations and clears organizationsToAdd.
     */
    fun applyOrganizationsToAdd() {
        // Append the pending picks first, then clear them, so the saved list below already holds
        // them.
        preferredOrganizations.addAll(organizationsToAdd)
        organizationsToAdd.clear()
        PreferredOrganizations.setPreferredServers(preferredOrganizations)
    }

    /**
     * Shared by both paths in applyLocationFilter. It replaces the result list as a whole, then
     * clears isSearching, which the async path sets to true before calling in.
     */
    fun updateSearchResults() {
        if (StringUtils.isNullOrWhiteSpace(searchTerm.value) && appliedLocation.value != null) {
            replaceSearchResults(searchResultsForLocation(appliedLocation.value!!))
        } else {
            replaceSearchResults(searchEngine.getSearchResults(searchTerm.value))
        }
        isSearching.value = false
    }

    fun applyLocationFilter(locationFilter: LocationOption) {
        if (StringUtils.isNullOrWhiteSpace(searchTerm.value)) {
            // Only cleared here on a blank term, because the other branch replaces the whole list
            // through updateSearchResults anyway.
            organizationSearchResultList.clear()
        }
        // Stores a fresh copy, so later changes to the caller's option object do not alter the
        // applied filter.
        appliedLocation.value = LocationOption(
            country = locationFilter.country,
            countryCode = locationFilter.countryCode,
            states = locationFilter.states,
            selectedState = locationFilter.selectedState
        )

        // Installed each time a location is applied, so engine text searches only return servers
        // that pass matchesServer for the current location.
        searchEngine.setFilterFunction { searchable -> matchesServer(searchable) }

        // With a blank term the location results are added at once. Otherwise isSearching is
        // raised and the engine search runs in a coroutine on the main dispatcher.
        if (appliedLocation.value != null && StringUtils.isNullOrWhiteSpace(searchTerm.value)) {
            organizationSearchResultList.addAll(searchResultsForLocation(appliedLocation.value!!))
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                isSearching.value = true
                updateSearchResults()
            }
        }
    }

    /**
     * Clear then add, so old results never mix with the new ones.
     */
    private fun replaceSearchResults(list: List<SearchResult>) {
        organizationSearchResultList.clear()
        organizationSearchResultList.addAll(list)
    }

    /**
     * Walks every organization in order and keeps those whose country code equals the filter's,
     * with the US state rule applied.
     */
    private fun searchResultsForLocation(locationFilter: LocationOption): MutableList<SearchResult> {
        val list = mutableListOf<SearchResult>()
        organizationList.forEach {
            if (locationFilter.countryCode == it.countryCode) {
                // US servers only match when a state is selected and listed for the server
                if (locationFilter.countryCode == "US") {
                    locationFilter.selectedState?.let { selectedState ->
                        if (it.locationsArray.contains(selectedState)) {
                            // Score 0, an empty string and an empty flag array are used, since
                            // these matches come from location alone and not from text matching.
                            list.add(SearchResult(it, 0.0f, "", BooleanArray(0)))
                        }
                    }
                } else {
                    list.add(SearchResult(it, 0.0f, "", BooleanArray(0)))
                }
            }
        }
        return list
    }

    companion object {
        /**
         * A single instance built with every default value.
         */
        val default = OrgSelectionStateModel()
    }

    /**
     * Returns  a boolean of whether the provided `ISearchable` object matches the
     * applied `LocationOption`: by selected state if one is set, otherwise by country code.
     *
     * @param   searchable     A searchable item we want to return matching server regions for.
     *
     * @return  True, if the provided `searchable` contains matching regions to the applied
     *          `LocationOption`.
     */
    private fun matchesServer(searchable: ISearchable): Boolean {
        // Check for all locations
        val server = searchable as WebServer
        // While no location is applied, the filter rejects every server.
        if (appliedLocation.value == null) {
            return false
        }
        val selectedCountryCode = appliedLocation.value?.countryCode
        // A selected state wins over country. For example, state "WI" matches any server whose
        // locations list holds "WI", whatever its country code. With no state set, only the
        // country code is compared.
        appliedLocation.value?.selectedState?.let { selectedState ->
            return server.locationsArray.contains(selectedState)
        } ?: return server.countryCode == selectedCountryCode
    }


    override fun toString(): String {
        return "OrgSelectionStateModel(searchEngine=$searchEngine, appliedLocation=$appliedLocation, availableLocationModel=$availableLocationModel, searchTerm=$searchTerm, preferredOrganizations=$preferredOrganizations, organizationList=$organizationList, organizationSearchResultList=$organizationSearchResultList, organizationsToAdd=$organizationsToAdd, isSearching=$isSearching, showLocationFilters=$showLocationFilters, mainViewFocusRequester=$mainViewFocusRequester, failedToLoadImageSet=$failedToLoadImageSet)"
    }

    /**
     * Gives the all-locations string when no code or country is applied. With country "Canada" and
     * code "CA" and no state, it shows "Canada". With state "WI" and code "US", it shows "WI, US".
     */
    fun getLocationDisplayText(context: Context): String {
        val selectedCountryCode = appliedLocation.value?.countryCode
        var selectedCountry = appliedLocation.value?.country
        val selectedState = appliedLocation.value?.selectedState
        var displayText = if (selectedCountryCode == null || selectedCountry == null) {
            context.getString(R.string.wp_org_selection_all_locations_button_text)
        } else {
            if (selectedState != null) {
                selectedCountry = "$selectedState, $selectedCountryCode"
            }
            "$selectedCountry"
        }
        return displayText
    }
}
