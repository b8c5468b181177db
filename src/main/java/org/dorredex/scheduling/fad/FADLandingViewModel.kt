/*
 * Loads the quick-search list once, when the view model is created, and exposes it as a read-only
 * StateFlow that starts empty.
 */
package org.dorredex.scheduling.fad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.scheduling.fad.model.QuickSearchModel
import org.dorredex.scheduling.repo.ISpecialtyRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FADLandingViewModel() : ViewModel() {
    /**
     * Resolved from Koin lazily, on first access inside the launched coroutine.
     */
    private val repository: ISpecialtyRepository by KoinJavaComponent.inject<ISpecialtyRepository>(ISpecialtyRepository::class.java)

    private val _quickSearches = MutableStateFlow<List<QuickSearchModel>>(listOf())
    val quickSearches: StateFlow<List<QuickSearchModel>>
        get() = _quickSearches

    init {
        viewModelScope.launch {
            try {
                val searches = repository.getQuickSearch()
                // An empty result leaves the current value as is. A failure is only logged, so the
                // flow stays empty and there is no retry.
                if (searches.isNotEmpty()) {
                    _quickSearches.value = searches
                }
            } catch(e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
