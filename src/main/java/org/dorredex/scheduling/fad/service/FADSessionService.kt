/*
 * Holds the in-memory state of one provider search session: the provider API token with its
 * expiry, plus state flows for the current search model, filter, result and selected provider.
 * refreshToken fetches a new token through the auth repository. getProviderAPIToken returns the
 * cached token only while it is unexpired and an empty string otherwise, so the caller must
 * refresh. setNewSearch gives each search a fresh random seed and clears the filter and result, so
 * collectors of those flows see null until new values are set.
 */
package org.dorredex.scheduling.fad.service

import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.dorredex.scheduling.api.ProviderApiLogIn
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.model.ProviderResultRoot
import org.dorredex.scheduling.repo.IOSTokenRepo
import timber.log.Timber

class FADSessionService(private val authRepo: IOSTokenRepo) : IFADSessionService {

    private var _fadToken: String = ""
    /**
     * With a blank token and an expiry of the current time, the token counts as invalid until
     * refreshToken succeeds.
     */
    private var _tokenExpirationTime: LocalDateTime = LocalDateTime.now()

    private var _currentSearchModel: MutableStateFlow<SearchModel?> = MutableStateFlow(null)
    private var _currentFilterModel: MutableStateFlow<FilterModel?> = MutableStateFlow(null)
    private var _currentSearchResult: MutableStateFlow<ProviderResultRoot?> = MutableStateFlow(null)

    private var _selectedProviderListItem: MutableStateFlow<ProviderListItem?> =
        MutableStateFlow(null)


    override suspend fun refreshToken(): String {
        val logIn = ProviderApiLogIn(
            client_id = "YOUR_CLIENT_ID",
            client_secret = "YOUR_CLIENT_SECRET",
        )
        val response = authRepo.getAuthToken(logIn)

        // A null response leaves the old token and expiry unchanged, so the previous token is
        // returned, which may be blank or expired.
        response?.let {
            _fadToken = it.access_token
            // Expiry is set 60 seconds early as a margin: an expires_in of 3600 makes the token
            // valid for 3540 seconds.
            _tokenExpirationTime = LocalDateTime.now().plusSeconds(it.expires_in.toLong() - 60)
        }
        Timber.d("refresh token")
        return _fadToken
    }

    private fun isTokenValid(): Boolean {
        return _fadToken.isNotBlank() && _tokenExpirationTime.isAfter(LocalDateTime.now())
    }

    override fun getProviderAPIToken(): String {
        if (isTokenValid()) {
            return _fadToken
        }
        return "" // invalid will call refresh
    }


    private fun randomStringByKotlinRandom(): String {
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')


        // Ten characters are drawn from a pool of 62 letters and digits. kotlin.random.Random is
        // not a cryptographic source.
        return List(10) { kotlin.random.Random.nextInt(0, charPool.size).let { charPool[it] } }
            .joinToString("")
    }

    override fun setNewSearch(searchModel: SearchModel) {
        val newId = randomStringByKotlinRandom()
        _currentSearchModel.value = searchModel.copy(
            seed = newId
        )

        // reset the filter
        _currentFilterModel.value = null
        // reset the result
        _currentSearchResult.value = null
    }

    /**
     * If no search has been set, the model stays null, because copy runs only on a non-null value.
     */
    override fun updateSorting(sorting: String) {
        // set the new sorting
        _currentSearchModel.value = _currentSearchModel.value?.copy(
            sort = sorting
        )
    }


    override val hasValidAuthToken: Boolean
        get() = isTokenValid()

    override val currentSearchModel: StateFlow<SearchModel?>
        get() = _currentSearchModel

    override val currentFilterModel: StateFlow<FilterModel?>
        get() = _currentFilterModel

    override val currentSearchResult: StateFlow<ProviderResultRoot?>
        get() = _currentSearchResult

    override fun setFilterModel(filterModel: FilterModel) {
        //set the new filter
        _currentFilterModel.value = filterModel
    }

    override fun clearFilter() {
        _currentFilterModel.value = null
    }

    override fun setCurrentSearchResult(result: ProviderResultRoot) {
        _currentSearchResult.value = result
    }


    override val selectedProviderListItem: StateFlow<ProviderListItem?>
        get() = _selectedProviderListItem

    override fun setSelectedProviderListItem(item: ProviderListItem) {
        _selectedProviderListItem.value = item
    }
}
