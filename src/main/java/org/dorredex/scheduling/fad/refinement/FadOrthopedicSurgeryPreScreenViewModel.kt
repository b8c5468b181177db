/*
 * Holds state for the orthopedic surgery pre-screen. It watches the session's current search
 * result, publishes that result's refinements as Completed, and separately stores the sub-query
 * the user picked. The status starts as Loading and is never set to Error here. A result without
 * refinements leaves the previous status unchanged.
 */
package org.dorredex.scheduling.fad.refinement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.model.Extension
import org.koin.java.KoinJavaComponent.inject

class FadOrthopedicSurgeryPreScreenViewModel : ViewModel() {
    /**
     * Resolved lazily from Koin on first use, which happens in init.
     */
    private val sessionService: IFADSessionService by inject(IFADSessionService::class.java)

    internal val _orthopedicSurgeryPreScreenStatus: MutableStateFlow<OrthopedicSurgeryPreScreenStatus> =
        MutableStateFlow(OrthopedicSurgeryPreScreenStatus.Loading)
    val orthopedicSurgeryPreScreenStatus: StateFlow<OrthopedicSurgeryPreScreenStatus> = _orthopedicSurgeryPreScreenStatus

    private val _selectedRefinement = MutableStateFlow<Extension.SubQuery?>(null)
    val selectedRefinement: StateFlow<Extension.SubQuery?> = _selectedRefinement

    init {
        viewModelScope.launch {
            // filterNotNull skips null results, and collectLatest cancels work on an older result
            // when a newer one arrives.
            sessionService.currentSearchResult.filterNotNull().collectLatest { searchResult ->
                searchResult.extensions?.refinements?.let { refinements ->
                    _orthopedicSurgeryPreScreenStatus.value = OrthopedicSurgeryPreScreenStatus.Completed(refinements)
                }
            }
        }
    }

    fun selectRefinement(subQuery: Extension.SubQuery?) {
        _selectedRefinement.value = subQuery
    }
}
