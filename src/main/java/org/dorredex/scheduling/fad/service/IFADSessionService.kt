package org.dorredex.scheduling.fad.service

import kotlinx.coroutines.flow.StateFlow
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.model.ProviderResultRoot

/**
 * Session state for provider search; each flow holds null until it is set.
 */
interface IFADSessionService {
    /**
     * The implementation returns the stored token, which is empty if no refresh has yet succeeded.
     */
    suspend fun refreshToken(): String?

    val hasValidAuthToken: Boolean
    /**
     * Empty when no valid token is held; callers are then expected to refresh.
     */
    fun getProviderAPIToken(): String?

    val currentSearchModel: StateFlow<SearchModel?>

    /**
     * current filters on the result list
     */
    val currentFilterModel: StateFlow<FilterModel?>

    /**
     * set current filter on the result list
     */
    fun setFilterModel(filterModel: FilterModel)

    /**
     * clear current filter model on the result list
     */
    fun clearFilter()

    /**
     * current search results
     */
    val currentSearchResult: StateFlow<ProviderResultRoot?>


    /**
     * set the new search results
     */
    fun setCurrentSearchResult(result: ProviderResultRoot)

    /**
     *provider clicked
     */
    val selectedProviderListItem: StateFlow<ProviderListItem?>

    /**
     * set the provider clicked
     */

    fun setSelectedProviderListItem(item: ProviderListItem)

    /**
     * setup a new search when the user hits search or start a new one from category search
     */
    fun setNewSearch(searchModel: SearchModel)

    /**
     * update sorting
     */
    fun updateSorting(sorting: String)
}
