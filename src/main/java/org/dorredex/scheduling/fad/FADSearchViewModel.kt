/*
 * Drives a provider search screen: it turns the session's search and filter models into result
 * lists, builds provider and promotional card items from repository results, and starts
 * availability loading for each provider. searchResultFlow reruns search whenever the session
 * models change. search resets paging, the sort state and the availability date, then publishes
 * the assembled list through searchResultListState. loadNextPage appends later pages to the same
 * savedResultList. Availability loading follows the sort: first-available loads one date, chosen
 * with the date arrows, while any-time hands providers to a loader, and results come back through
 * receiveChannel.
 */
package org.dorredex.scheduling.fad

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.dorredex.scheduling.fad.model.ClinicGenericCard
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.MammoCard
import org.dorredex.scheduling.fad.model.OrthoLocationCard
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.model.ProviderResultItem
import org.dorredex.scheduling.fad.model.ResultBanner
import org.dorredex.scheduling.fad.model.ResultCount
import org.dorredex.scheduling.fad.model.SdcLocationCard
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.fad.model.VucCard
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.fad.service.IProviderAvailabilityService
import org.dorredex.scheduling.model.FadCard
import org.dorredex.scheduling.model.Provider
import org.dorredex.scheduling.model.ProviderResult
import org.dorredex.scheduling.repo.IOpenSchedulingRepo
import org.dorredex.scheduling.util.getNextWeekDay
import org.dorredex.scheduling.util.getPreviousWeekDay
import org.dorredex.scheduling.util.isWeekend
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class FADSearchViewModel(private val app: Application) : AndroidViewModel(app) {
    internal val sessionService by inject<IFADSessionService>(IFADSessionService::class.java)
    private val repo by inject<IOpenSchedulingRepo>(IOpenSchedulingRepo::class.java)
    internal val availabilityService by inject<IProviderAvailabilityService>(IProviderAvailabilityService::class.java)
    /**
     * Last page loaded, counted from 1; each successful search resets it to 1, and it advances
     * only after a next page is accepted.
     */
    private val _currentPageNumber = MutableStateFlow(1)
    /**
     * Total providers reported by the last search; getNextPage compares it with the page number to
     * decide whether more pages exist.
     */
    private val _searchResultCount = MutableStateFlow(0)

    /**
     * An emission carries only true and asks getResultPage to load one more page; with no replay,
     * a request emitted while nothing collects is dropped.
     */
    private val _getNextPage = MutableSharedFlow<Boolean>()
    private val getNextPage: SharedFlow<Boolean> = _getNextPage

    private val _expandSearch = MutableStateFlow(false)
    val expandSearch: StateFlow<Boolean> = _expandSearch

    private val _sortByState = MutableStateFlow<ProviderSortingOrder?>(null)
    val sortByState: StateFlow<ProviderSortingOrder?> = _sortByState

    private val _calendarBarVisibility = MutableStateFlow(false)
    val calendarBarVisibility: StateFlow<Boolean> = _calendarBarVisibility

    private val _availabilityDate = MutableStateFlow<LocalDate?>(null)
    val availabilityDate: StateFlow<LocalDate?> = _availabilityDate

    private val _addDateVisibility = MutableStateFlow(true)
    val addDateVisibility: StateFlow<Boolean> = _addDateVisibility

    private val _lessDateVisibility = MutableStateFlow(false)
    val lessDateVisibility: StateFlow<Boolean> = _lessDateVisibility

    /**
     * Accumulates every page; the state flow gets a fresh copy via toList after each change, so
     * collectors never hold this mutable list.
     */
    private var savedResultList = mutableListOf<ProviderResultItem>()
    private val _searchResultListState = MutableStateFlow<List<ProviderResultItem>>(emptyList())
    val searchResultListState: StateFlow<List<ProviderResultItem>>
        get() = _searchResultListState

    /**
     * Date shown by SdcLocationCard items in first-available mode; starts at today and is moved by
     * loadAvailabilityFirstAvailable.
     */
    private val _sdcLocationCardAvailabilityDateState = MutableStateFlow<LocalDate>(LocalDate.now())
    val sdcLocationCardAvailabilityDateState: StateFlow<LocalDate>
        get() = _sdcLocationCardAvailabilityDateState

    private val _refinementScreenFlow = MutableStateFlow<RefinementScreen?>(null)
    val refinementScreenFlow: StateFlow<RefinementScreen?> = _refinementScreenFlow

    /**
     * Recomputes both arrow flags from the current availability date and does nothing while it is
     * null. The forward arrow stays while the date from getNextWeekDay is at most 90 days past
     * today. The back arrow shows only while the date from getPreviousWeekDay is today or later.
     */
    private fun checkDateArrowsState() {
        _availabilityDate.value?.let {
            val newDate = it.getNextWeekDay()
            val prevWeekDate = it.getPreviousWeekDay()
            _addDateVisibility.value = newDate <= LocalDate.now().plusDays(90)
            _lessDateVisibility.value = prevWeekDate >= LocalDate.now()
        }
    }

    /**
     * Internal so availability loaders can send into it; buffered so senders rarely suspend while
     * the UI is slow to collect.
     */
    internal val receiveChannel = Channel<ProviderListItem.ProviderItemAvailability>(
        capacity = Channel.BUFFERED
    )

    /**
     * receiveAsFlow gives a single-consumer stream: each availability item reaches only one
     * collector, even if several collect.
     */
    private val availabilityChannel = receiveChannel.receiveAsFlow()

    /**
     * Matches the type ignoring case; for sdc and ortho-injury a subtype of generic in any case
     * gives the generic clinic card. Example: type SDC with subtype Generic yields
     * ClinicGenericCard. Unknown types give null, and callers skip them.
     */
    private fun getCard(data: FadCard): ProviderResultItem? {
        return when (data.type.lowercase()) {
            "vuc" -> {
                VucCard(data)
            }

            "sdc" -> {

                if (data.subtype.equals("generic", true)) {
                    ClinicGenericCard(data)
                } else {
                    // The flag captures the sort at the moment the card is built, so a later sort
                    // change does not alter cards already in the list.
                    SdcLocationCard(
                        data,
                        _sortByState.value == ProviderSortingOrder.FirstAvailable
                    )
                }
            }

            "ortho-injury" -> {
                if (data.subtype.equals("generic", true)) {
                    ClinicGenericCard(data)
                } else {
                    OrthoLocationCard(
                        data
                    )
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Returns group names joined by comma and space in order of first appearance: a specialty with
     * a parent and a short name contributes its parent's name, and any other contributes its own
     * name. Example: Cardiology (eui c), a child with parent c, then Dermatology gives
     * "Cardiology, Dermatology". A null or empty list, or any exception (logged), gives an empty
     * string.
     */
    private fun getConcatSpecialtyWithShortName(displayList: List<Provider.Specialty>?): String {
        return try {
            var data = ""
            if (!displayList.isNullOrEmpty()) {
                // Sub-specialties are grouped under their parent specialty by short name
                val specialtyList: MutableList<Pair<String?,MutableList<String?>>> = mutableListOf()
                displayList.forEach {
                   if (!it.parent.isNullOrEmpty() && !it.short_name.isNullOrEmpty()) {
                       // A child whose parent eui is not in the same list adds nothing.
                       val parentSpecialty = displayList.find { specialty -> specialty.eui == it.parent }
                       if (parentSpecialty != null) {
                           val firstList = specialtyList.find { it.first == parentSpecialty.name }
                           if (firstList != null) {
                               firstList.second.add(it.short_name)
                           } else {
                               val shortNameList:MutableList<String?> = mutableListOf()
                               shortNameList.add(it.short_name)
                               specialtyList.add(Pair(parentSpecialty.name,shortNameList))
                           }
                      }
                   } else {
                       // Groups are matched by name, so a parent listed after its children finds
                       // the group they created, and no duplicate is added.
                       val firstList = specialtyList.find { mList -> mList.first == it.name }
                       if (firstList == null) {
                           specialtyList.add(Pair(it.name, mutableListOf()))
                       }
                   }
                }
                data = specialtyList.joinToString(", ") {
                    it.first ?: ""
                }
            }
            data
        } catch (error: Throwable) {
            Timber.e(error)
            ""
        }
    }

    /**
     * Builds one item per result in result order: a MammoCard when the provider has a non-empty
     * template and template values, otherwise a ProviderListItem. A result that throws while being
     * mapped is logged and left out, so the output can be shorter than the input.
     */
    private fun getProviderList(results: List<ProviderResult>): List<ProviderResultItem> {
        val data = mutableListOf<ProviderResultItem>()
        val searchModel = sessionService.currentSearchModel.value
        // A null search model or a null zip counts as no zip.
        val isZipCodeExist = searchModel?.zip?.isNotEmpty() ?: false
        val needsFirstAvailable = _sortByState.value == ProviderSortingOrder.FirstAvailable
        results.forEach {
            try {
                val xpTemplate = it.provider.xp_template
                if (!xpTemplate.isNullOrEmpty() && it.provider.xp_template_values != null) {
                    data.add(MammoCard(it.provider.xp_template_values))
                } else {
                    // Without a zip code, the first-available sort shows the location of the next open slot
                    val firstLocation =
                        if (isZipCodeExist || !needsFirstAvailable) it.locations?.getOrNull(0) else {
                            if (it.availability?.nextAvailableLocationId != null){
                                // The next-available location id is a string, so each location id
                                // is compared through toString; if none matches, the first
                                // location is used.
                                it.locations?.firstOrNull { location -> location.id.toString() == it.availability?.nextAvailableLocationId } ?: it.locations?.getOrNull(0)
                            } else {
                                it.locations?.getOrNull(0)
                            }
                        }
                    // Missing text fields become empty strings and missing locations an empty
                    // list, with a count of 0.
                    val model = ProviderListItem(
                        providerId = it.provider.id,
                        profileId = it.provider.profileId ?: "",
                        fullName = it.provider.name?.full ?: "",
                        nameWithTitle = it.provider.nameWithTitle,
                        nameWithPrefix = it.provider.name?.nameWithPrefix ?: "",
                        image = it.provider.image ?: "",
                        gender = it.provider.gender ?: "",
                        specialties = getConcatSpecialtyWithShortName(it.provider.displaySpecialtyList),
                        acceptNew = it.provider.acceptNewPatient ?: false,
                        videoVisit = it.provider.teleHealth,
                        coordinates = firstLocation?.coordinates,
                        address1 = firstLocation?.streetAddress ?: "",
                        address2 = firstLocation?.cityState ?: "",
                        streetAddressWithoutSuite = firstLocation?.street1 ?: "",
                        phone = firstLocation?.phone ?: "",
                        directScheduling = it.provider.hasOpenScheduling,
                        isFormScheduling = it.provider.onLineAppointment.equals("form", true),
                        poGroup = it.provider.poGroup,
                        networks = it.provider.networks,
                        npi = it.provider.npi,
                        group = it.provider.poGroup,
                        locationIdEhr = firstLocation?.ehrLocationId ?: "",
                        inPersonVisitTypeId = it.provider.inPersonVisitTypeId,
                        virtualVisitTypeId = it.provider.virtualVisitTypeId,
                        locationCount = it.locations?.size ?: 0,
                        locations = it.locations ?: listOf(),
                        limitedAvailability = it.provider.limitedAvailability
                    )
                    data.add(model)
                }

            } catch (error: Throwable) {
                Timber.e(error)
            }
        }
        return data
    }

    /**
     * Requests only providers that can be scheduled directly and whose availability is absent or
     * still loading, so loaded items are not fetched again. The telehealth flag is read before the
     * IO launch.
     */
    private fun loadAvailabilityAnyTime(list: List<ProviderResultItem>) {
        val acceptsTelehealth = sessionService.currentFilterModel.value?.teleHealth
        val providers = list.filterIsInstance<ProviderListItem>().filter {
            it.directScheduling && (it.itemAvailability == null || it.itemAvailability!!.loadingData)
        }
        viewModelScope.launch(Dispatchers.IO) {
            AvailabilityAnyTimeLoader(providers, acceptsTelehealth, this@FADSearchViewModel).invoke(this)
        }
    }

    /**
     * Queues providers that can be scheduled directly and are not marked as having no
     * availability, when they have no availability yet, are loading, or show another date. Items
     * showing another date are reset for the new date first, and items already showing this date
     * are left alone. Every SdcLocationCard in the list moves the shared SDC date to this date.
     */
    private fun loadAvailabilityFirstAvailable(list: List<ProviderResultItem>, date: LocalDate) {
        // A new rendezvous channel for each call, so each date change has its own queue, shared
        // only by this call's sender and workers.
        val channel = Channel<ProviderListItem>()
        val providers = mutableListOf<ProviderListItem>()
        val acceptsTelehealth = sessionService.currentFilterModel.value?.teleHealth
        list.forEach {
            if (it is SdcLocationCard) {
                _sdcLocationCardAvailabilityDateState.value = date
            } else if (it is ProviderListItem && it.directScheduling && it.itemAvailability?.noAvailabilityFound != true) {
                if (it.itemAvailability == null || it.itemAvailability!!.loadingData) {
                    providers.add(it)
                } else if (it.itemAvailability!!.showingDate != date) {
                    it.updateAvailability(it.itemAvailability!!.resetAvailabilityForNewDate())
                    providers.add(it)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            sendProviderListToChannel(providers, channel)
        }
        // At most three workers take items from the channel
        val maxCount = if (providers.size < 3) {
            providers.size
        } else {
            3
        }
        repeat(maxCount, {
            viewModelScope.launch(Dispatchers.IO) {
                sendAvailabilityForDate(channel, acceptsTelehealth, this@FADSearchViewModel, date)
            }
        })
    }

    /**
     * Pairs the two models and waits for 300 ms without changes, so rapid edits give one search.
     * It then drops pairs with no search model and repeats of the same pair, and cancels a running
     * search when a newer pair arrives. Eager sharing with replay 1 starts it with the view model
     * and gives late collectors the last status.
     */
    val searchResultFlow: Flow<ProviderSearchStatus<Int>> =
        combine(
            sessionService.currentSearchModel,
            sessionService.currentFilterModel
        ) { searchModel, filterModel ->
            Pair(searchModel, filterModel)
        }
            .debounce(300)
            .filter { (searchModel, _) -> searchModel != null }
            .distinctUntilChanged()
            .flatMapLatest { (searchModel, filterModel) ->
                search(searchModel!!, filterModel)
            }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private var currentSearchSeed = ""

    /**
     * Incremented at the start of every search. loadNextPage reads it before its request and
     * compares after, so a page is discarded if a search started in between. Volatile makes the
     * new value visible across IO threads.
     */
    @Volatile
    private var searchGeneration = 0

    /**
     * Clears the saved and published lists before the repository call, so the screen empties while
     * loading. A result counts as found when it has metadata and its providerCount is not 0. The
     * sort state follows whether the reply's sort contains availability_soonest, and any exception
     * inside the flow becomes an Error status.
     */
    internal suspend fun search(
        searchModel: SearchModel,
        filterModel: FilterModel?
    ): Flow<ProviderSearchStatus<Int>> =
        flow {
            emit(ProviderSearchStatus.Loading())
            searchGeneration++
            savedResultList.clear()
            _searchResultListState.value = listOf()
            val results = repo.search(searchModel, filterModel)
            currentSearchSeed = searchModel.seed ?: ""
            if (results != null && results.metaData != null && results.metaData?.providerCount != 0) {
                sessionService.setCurrentSearchResult(results)
                _currentPageNumber.value = 1
                _searchResultCount.value = results.metaData?.totalProviders ?: 0
                val isSortedByNextAvailability =
                    results.extensions?.sort?.contains("availability_soonest") == true
                if (isSortedByNextAvailability) {
                    _sortByState.value = ProviderSortingOrder.FirstAvailable
                    val date = LocalDate.now()
                    // On a weekend the date moves to the next weekday; this date drives
                    // first-available loading and the arrows.
                    if (date.isWeekend()) {
                        _availabilityDate.value = LocalDate.now().getNextWeekDay()
                    } else {
                        _availabilityDate.value = LocalDate.now()
                    }
                    checkDateArrowsState()
                    _calendarBarVisibility.value = true
                } else {
                    _sortByState.value = ProviderSortingOrder.AnyTime
                    _availabilityDate.value = null
                    _calendarBarVisibility.value = false
                }
                // Cards, then a banner, then the count are each inserted at index 0, so the final
                // order is count, banner, cards, providers. Example: two cards and a banner over
                // ten providers give fourteen items, with the count first.
                val data = mutableListOf<ProviderResultItem>()
                data.addAll(getProviderList(results.result))
                results.extensions?.cards?.let { cardsList ->
                    if (filterModel != null && filterModel.teleHealth == true) {
                        cardsList.find { card ->
                            card.type.contains("vuc", true)
                        }?.let { card ->
                            getCard(card)?.let {
                                data.add(0, it)
                            }
                        }
                    } else {
                        val cards = mutableListOf<ProviderResultItem>().apply {
                            for (card in cardsList.filter { it.active }) {
                                getCard(card)?.let {
                                    this.add(it)
                                }
                            }
                        }
                        if (cards.isNotEmpty()) {
                            data.addAll(0, cards)
                        }
                    }
                }

                results.extensions?.banners?.let { bannerList ->
                    if (filterModel != null && filterModel.teleHealth == true) {
                        val banner =
                            bannerList.find { it.type.contains("sdc", true) }
                                ?.let { bannerData -> ResultBanner(bannerData) }
                        if (banner != null) {
                            data.add(0, banner)
                        }
                    } else {
                        val banner = bannerList.find { it.active }?.let { bannerData ->
                            ResultBanner(bannerData)
                        }
                        if (banner != null) {
                            data.add(0, banner)
                        }
                    }
                }
                results.metaData?.let { meta ->
                    data.add(0, ResultCount(meta.totalProviders))
                }
                Timber.d("search result from search")
                savedResultList.addAll(data)
                _searchResultListState.value = savedResultList.toList()
                emit(
                    ProviderSearchStatus.Completed(
                        results.metaData?.totalProviders ?: 0
                    )
                )
            } else if (results != null && results.hasRefinement) {
                // The orthopedic pre-screen is requested through refinementScreenFlow; this branch
                // emits no status after Loading.
                sessionService.setCurrentSearchResult(results)
                _refinementScreenFlow.value = RefinementScreen.OrthopedicSurgeryPreScreen
            } else {
                emit(ProviderSearchStatus.NotFound())
            }
        }.catch { error ->
            emit(ProviderSearchStatus.Error())
        }

    /**
     * Asks for the page after the current one using a copy of the search model. The page is
     * appended only if no new search started meanwhile and it is not empty. The page number
     * advances only then, so a rejected page is requested again next time. Completed carries the
     * count of items added by this page.
     */
    internal suspend fun loadNextPage(
        searchModel: SearchModel,
        filterModel: FilterModel?
    ): Flow<ProviderSearchStatus<Int>> =
        flow {
            emit(ProviderSearchStatus.Loading())
            val generation = searchGeneration
            val nextPageNumber = _currentPageNumber.value + 1
            val results = repo.search(searchModel.copy(page = nextPageNumber), filterModel)
            if (generation == searchGeneration && results != null && results.result.isNotEmpty()) {
                val data = mutableListOf<ProviderResultItem>()
                data.addAll(getProviderList(results.result))
                _currentPageNumber.value = nextPageNumber
                Timber.d("search result from page $nextPageNumber")
                savedResultList.addAll(data)
                _searchResultListState.value = savedResultList.toList()
                emit(ProviderSearchStatus.Completed(data.count()))
            } else {
                emit(ProviderSearchStatus.NotFound())
            }
        }.catch { error ->
            emit(ProviderSearchStatus.Error())
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Moves to the next weekday, reloads availability for the list on screen, then refreshes the
     * arrows. Needs a non-null date, as in first-available mode; otherwise the !! throws.
     */
    fun incrementDate() {
        _availabilityDate.value = _availabilityDate.value?.getNextWeekDay()
        val list = _searchResultListState.value
        loadAvailabilityFirstAvailable(list, _availabilityDate.value!!)
        checkDateArrowsState()
    }

    /**
     * When the date is already today, it only hides the back arrow. Otherwise it steps back one
     * weekday and reloads as incrementDate does.
     */
    fun decrementDate() {
        if (_availabilityDate.value == LocalDate.now()) {
            _lessDateVisibility.value = false
            return
        }
        _availabilityDate.value = _availabilityDate.value?.getPreviousWeekDay()
        loadAvailabilityFirstAvailable(_searchResultListState.value, _availabilityDate.value!!)
        checkDateArrowsState()
    }

    /**
     * Compares the chosen label with each sort order's localized title, ignoring case, and applies
     * each match.
     */
    fun setCurrentSortBy(selectedTitle: String) {
        ProviderSortingOrder.values().forEach {
            val title = app.getString(it.displayResourceId)
            if (selectedTitle.equals(title, true)) {
                updateSearchSort(it)
            }
        }
    }

    fun expandSearchArea(expand: Boolean) {
        _expandSearch.value = expand
    }

    fun getAvailabilityChannel(): Flow<ProviderListItem.ProviderItemAvailability> {
        return availabilityChannel
    }

    /**
     * Example: on page 2 with 25 results, 20 is below 25, so a request is emitted; on page 3, 30
     * is not, and nothing is emitted.
     */
    fun getNextPage() {
        viewModelScope.launch {
            // Pages hold ten results each
            if (_currentPageNumber.value * 10 < _searchResultCount.value) {
                _getNextPage.emit(true)
            }
        }
    }

    /**
     * Each call builds a new flow over the shared request stream, and a new request cancels a page
     * load still running. Without a current search model, a request produces nothing.
     */
    fun getResultPage(): Flow<ProviderSearchStatus<Int>> {
        return getNextPage.filter { it }.flatMapLatest {
            val searchModel = sessionService.currentSearchModel.value
                ?: return@flatMapLatest emptyFlow()
            loadNextPage(searchModel, sessionService.currentFilterModel.value)
        }
    }

    /**
     * First-available with a set date loads that date; any other state, including a null sort,
     * loads any-time availability.
     */
    fun loadAvailability(resultList: List<ProviderResultItem>) {
        if (_sortByState.value == ProviderSortingOrder.FirstAvailable && _availabilityDate.value != null) {
            loadAvailabilityFirstAvailable(resultList, _availabilityDate.value!!)
        } else {
            loadAvailabilityAnyTime(resultList)
        }
    }

    /**
     * Builds the sort string for the session. First-available adds availability_soonest, the same
     * key search looks for in the reply.
     */
    private fun updateSearchSort(sort: ProviderSortingOrder) {
        val sortOrder =
            if (sort == ProviderSortingOrder.FirstAvailable) {
                "networks,availability_soonest,name"
            } else {
                "networks,name"
            }
        sessionService.updateSorting(sortOrder)
    }

    /**
     * Restarts loading only if some provider still has no availability or is loading. It passes
     * the whole list, and the chosen loader filters it again.
     */
    fun resumeLoading(list: List<ProviderResultItem>){
        if(list.isNotEmpty()){
            val providers = list.filterIsInstance<ProviderListItem>().filter {
                it.itemAvailability == null || it.itemAvailability!!.loadingData
            }
            if (providers.isNotEmpty()) {
                loadAvailability(list)
            }
        }
    }

    /**
     * Uses the given date as is, then reloads and refreshes the arrows like the step methods.
     */
    fun setAvailabilityDate(date: LocalDate) {
        _availabilityDate.value = date
        loadAvailabilityFirstAvailable(_searchResultListState.value, _availabilityDate.value!!)
        checkDateArrowsState()
    }
}
