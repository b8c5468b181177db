/*
 * Supplies type-ahead suggestions for a provider search field and a zip-code field. Text from an
 * input is debounced and deduplicated, and each resulting term is mapped to a flow of
 * TypeAheadStatus states. Terms shorter than two characters yield recent history as PreLoad.
 * Longer terms yield Loading, then Completed with repository results, or Error if an exception is
 * thrown. Repositories and the history service are resolved lazily through Koin on first access.
 */
package org.dorredex.scheduling.fad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import org.dorredex.methodistmobile.common.extensions.textChangesAsFlow
import org.dorredex.scheduling.fad.service.IFADRecentHistoryService
import org.dorredex.scheduling.model.TypeAheadItem
import org.dorredex.scheduling.repo.IOpenSchedulingRepo
import org.dorredex.scheduling.repo.IPlaceAddressRepository
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class FADTypeAheadViewModel : ViewModel() {
    internal val providerRepo: IOpenSchedulingRepo by inject(IOpenSchedulingRepo::class.java)
    internal val placeRepo: IPlaceAddressRepository by inject(IPlaceAddressRepository::class.java)

    private val recentHistoryHandler: IFADRecentHistoryService by inject(IFADRecentHistoryService::class.java)


    /**
     * Returns an empty list when there is no history; otherwise a "header" item comes first,
     * followed by the stored entries in their stored order.
     */
    internal fun getRecentSearchTerms(): List<TypeAheadItem>{
        val recentList = recentHistoryHandler.recentSearchHistory
        return if(recentList.isNotEmpty()) {
            val completeList = mutableListOf<TypeAheadItem>()
            completeList.add(TypeAheadItem("", "header", "Recent Searches"))
            recentList.forEach { completeList.add(it) }
            completeList
        } else emptyList()
    }

    /**
     * Same shape as the term history, but the first element is a plain label string, so consumers
     * must treat index 0 differently from real zip entries.
     */
    internal fun getRecentSearchZip(): List<String>{
        val recentList = recentHistoryHandler.recentZipHistory
        return if(recentList.isNotEmpty()) {
            val completeList = mutableListOf<String>()
            completeList.add("Recent Search:")
            recentList.forEach { completeList.add(it) }
            completeList
        } else emptyList()
    }

    /**
     * Each call builds a new SharedFlow that replays its latest state; for example, "4" emits only
     * PreLoad, while "46" emits Loading and then Completed with "zipCode cityAndState" strings.
     */
    suspend internal fun getZipAutoComplete(zip: String) = flow{
        if(zip.length < 2){
            emit(TypeAheadStatus.PreLoad(getRecentSearchZip()))
            return@flow
        }

        emit(TypeAheadStatus.Loading())

        val zipList = placeRepo.getAutoCompleteZip(zip)
        if(zipList.isNotEmpty())
            emit(TypeAheadStatus.Completed(zipList.map { "${it.zipCode} ${it.cityAndState}" }))
        else
            emit(TypeAheadStatus.Completed(emptyList()))
    }.catch { e ->
        Timber.e(e)
        emit(TypeAheadStatus.Error<String>())
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Follows the same PreLoad, Loading, Completed and Error sequence as the zip lookup, but
     * returns repository items unchanged.
     */
    suspend fun getTypeAhead(term: String, size: Int) = flow<TypeAheadStatus<TypeAheadItem>> {

        if(term.length < 2) {
            emit(TypeAheadStatus.PreLoad(result = getRecentSearchTerms()))
            return@flow
        }

        emit(TypeAheadStatus.Loading())
        val typeAheadList = providerRepo.typeAhead(term, size)
        if(typeAheadList.isNotEmpty())
            emit(TypeAheadStatus.Completed(typeAheadList))
        else
            emit(TypeAheadStatus.Completed(emptyList()))

    }.catch { e ->
        Timber.e(e)
        emit(TypeAheadStatus.Error())
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Waits 300 ms after typing stops, skips a term equal to the previous one, and cancels the
     * lookup for an older term once a newer term arrives, always requesting size 3.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getTypeAheadQueryFlow(textInput: TextInputEditText) =
        textInput
            .textChangesAsFlow()
            .debounce(300)
            .distinctUntilChanged()
            .flatMapLatest { term ->
                getTypeAhead(term, 3)
            }

    /**
     * Feeds the same debounce and cancel-previous pipeline into the zip lookup.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getZipCompleteFlow(textInput: TextInputEditText)=
        textInput
            .textChangesAsFlow()
            .debounce(300)
            .distinctUntilChanged()
            .flatMapLatest { zip ->
                getZipAutoComplete(zip)
            }

}
