/*
 * Backs a screen that lists a provider's open appointment slots for one week at a chosen office,
 * with a calendar of available dates. The provider comes from the session service during
 * construction. One collector derives the provider's office list, default office and start date,
 * and another asks the availability service which visit types exist at each selected office. Two
 * combined flows, each debounced by 300 ms, turn the current provider, visit-type filter, office
 * and (for slots) start date into service calls, and replay the latest loading status to new
 * collectors. The public setters and loadNextWeek only write state flows, and the flows do the
 * reloading.
 */
package org.dorredex.scheduling.fad.additional

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.dorredex.scheduling.R
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.fad.service.IProviderAvailabilityService
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.model.ProviderLocation
import org.dorredex.scheduling.util.formatDate
import org.dorredex.scheduling.util.getAllWeekDays
import org.dorredex.scheduling.util.getNextWeekDays
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Each piece of screen state is a private MutableStateFlow exposed as a read-only StateFlow, and
 * only this class writes them.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class AdditionalSlotsViewModel(val app: Application) : AndroidViewModel(app) {

    private val availabilityService: IProviderAvailabilityService by inject(IProviderAvailabilityService::class.java)
    private val sessionService: IFADSessionService by inject(IFADSessionService::class.java)
    /**
     * Null until the provider collector copies the provider's locations; setLocationFilter
     * searches this list.
     */
    private val _officeLocations = MutableStateFlow<List<ProviderLocation>?>(null)
    private val _selectedLocation = MutableStateFlow<ProviderLocation?>(null)
    /**
     * Labels take the form "street1, city", the same format setLocationFilter compares against, so
     * a label picked from this list maps back to its office.
     */
    private val _locationList = MutableStateFlow<List<String>>(emptyList())
    /**
     * A geo: URI that is written only when the provider has exactly one location; otherwise it
     * keeps whatever value it already had.
     */
    private val _clickableLocation =
        MutableStateFlow<String?>(null)
    private val _selectedAddress = MutableStateFlow<String?>(null)
    private val _provider = MutableStateFlow<ProviderListItem?>(null)
    /**
     * Null until getVisitTypes gets counts, and it keeps its last value when both counts are zero.
     */
    private val _hasVisitTypes = MutableStateFlow<FadVisitTypes?>(null)
    /**
     * Starts at All, and init may narrow it to InPerson or VideoVisit from the session filter's
     * teleHealth value.
     */
    private val _showingVisitTypes = MutableStateFlow<FadVisitTypes?>(FadVisitTypes.All)
    private val _startDate = MutableStateFlow<LocalDate?>(null)
    private val _nextWeekButtonText = MutableStateFlow<String?>(null)
    /**
     * Holds the days of the week after the loaded one, written by getNextWeekRange; when it is
     * empty, loadNextWeek does nothing.
     */
    private val _nextWeekDates = MutableStateFlow<List<LocalDate>>(emptyList())
    val clickableLocation: StateFlow<String?>
        get() = _clickableLocation
    val hasVisitTypes: StateFlow<FadVisitTypes?>
        get() = _hasVisitTypes
    val locationList: StateFlow<List<String>>
        get() = _locationList

    val nextWeekButtonText: StateFlow<String?>
        get() = _nextWeekButtonText

    val nextWeekDates: StateFlow<List<LocalDate>>
        get() = _nextWeekDates
    val provider: StateFlow<ProviderListItem?>
        get() = _provider
    val selectedAddress: StateFlow<String?>
        get() = _selectedAddress

    val selectedLocation: StateFlow<ProviderLocation?>
        get() = _selectedLocation
    val showingVisitTypes: StateFlow<FadVisitTypes?>
        get() = _showingVisitTypes
    /**
     * Emits Loading, then Completed or Error, for each slot request; shareIn keeps the last status
     * for late collectors.
     */
    val slotsFlow: SharedFlow<SlotsLoadingStatus<List<ProviderAvailability.EpicSlot>>>
    val availableDates: SharedFlow<SlotsLoadingStatus<List<LocalDate>>>
    val startDate: StateFlow<LocalDate?>
        get() = _startDate

    init {
        // No request is built until all four inputs are non-null. distinctUntilChanged drops
        // repeats of an unchanged value, so the combined flow fires only on a real change.
        slotsFlow = combine(
            _provider.filterNotNull().distinctUntilChanged(),
            _showingVisitTypes.filterNotNull().distinctUntilChanged(),
            _startDate.filterNotNull().distinctUntilChanged(),
            _selectedLocation.filterNotNull().distinctUntilChanged()
        ) { provider, showingVisitType, startDate, location ->
            SlotsRangeRequest(
                startDate,
                provider.npi,
                location.ehrLocationId.orEmpty(),
                provider.group.orEmpty(),
                mutableListOf<AvailabilityType>().apply {
                    // A visit type is added only when the provider has the matching id. For
                    // example, All with a null virtualVisitTypeId yields just the in-person type,
                    // and a filter whose id is missing yields an empty list that is still sent.
                    when (showingVisitType) {
                        FadVisitTypes.All -> {
                            provider.inPersonVisitTypeId?.let { visitTypeId ->
                                this.add(
                                    AvailabilityType(
                                        visitTypeId,
                                        "in_person"
                                    )
                                )
                            }
                            provider.virtualVisitTypeId?.let { virtualVisitTypeId ->
                                this.add(
                                    AvailabilityType(
                                        virtualVisitTypeId,
                                        "video"
                                    )
                                )
                            }
                        }
                        FadVisitTypes.InPerson -> {
                            provider.inPersonVisitTypeId?.let { visitTypeId ->
                                this.add(
                                    AvailabilityType(
                                        visitTypeId,
                                        "in_person"
                                    )
                                )
                            }
                        }
                        FadVisitTypes.VideoVisit -> {
                            provider.virtualVisitTypeId?.let { virtualVisitTypeId ->
                                this.add(
                                    AvailabilityType(
                                        virtualVisitTypeId,
                                        "video"
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
            )
        }
            .debounce(300)
            .flatMapLatest {

                // debounce(300) first collapses bursts into one request, such as provider,
                // location and start date arriving together. flatMapLatest then cancels a week
                // load that is still running when a newer request arrives.
                loadSlotForWeek(it)
            }
            .shareIn(
                viewModelScope,
                SharingStarted.Eagerly,
                1
            )

        // Reads the session's current filter once, during construction, and later changes to it
        // are not followed here. A null teleHealth leaves the filter at All.
        val filterModelFlow = sessionService.currentFilterModel
        val showTelehealthSelectedValue =
            filterModelFlow.value?.teleHealth

        if (showTelehealthSelectedValue == false) {
            _showingVisitTypes.value = FadVisitTypes.InPerson
        }
        if (showTelehealthSelectedValue == true) {
            _showingVisitTypes.value = FadVisitTypes.VideoVisit
        }

        // Setting the provider starts the collector below, which fills in the location and start
        // date that both shared flows wait for.
        val providerWrapper =
            sessionService.selectedProviderListItem.value
        if (providerWrapper != null) {
            _provider.value = providerWrapper
        }
        // Unlike slotsFlow, the calendar does not depend on the start date, so moving between
        // weeks does not reload it.
        availableDates =
            combine(
                _provider.filterNotNull().distinctUntilChanged(),
                _showingVisitTypes.filterNotNull().distinctUntilChanged(),
                _selectedLocation.filterNotNull().distinctUntilChanged()
            ) { provider, showingVisitType, location ->
                Triple(
                    provider,
                    showingVisitType,
                    location
                )
            }.debounce(300)
                .flatMapLatest { item ->
                    val provider = item.first
                    val location = item.third
                    // Only the visit types currently shown are queried
                    val inPersonId = when (item.second) {
                        FadVisitTypes.All, FadVisitTypes.InPerson -> provider.inPersonVisitTypeId
                        else -> null
                    }
                    val videoVisitId = when (item.second) {
                        FadVisitTypes.All, FadVisitTypes.VideoVisit -> provider.virtualVisitTypeId
                        else -> null
                    }
                    // The location id falls back to externalId and then to an empty string,
                    // whereas slotsFlow uses only ehrLocationId.
                    updateAvailabilityCalendar(
                        provider.npi,
                        location.ehrLocationId ?: location.externalId ?: "",
                        provider.group ?: "",
                        inPersonId,
                        videoVisitId
                    )
                }
                .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        viewModelScope.launch {
            // collectLatest cancels unfinished work for an older provider when a new one is set.
            // Any exception is logged, and fields written before the failure keep their new
            // values.
            _provider.filterNotNull().collectLatest { provider ->
                try {
                    // The default office is the one whose ehrLocationId matches the provider's
                    // locationIdEhr. If none matches, this is null and both shared flows wait
                    // until setLocationFilter picks an office.
                    _selectedLocation.value =
                        provider.locations.firstOrNull { it.ehrLocationId == provider.locationIdEhr }
                    _officeLocations.value = provider.locations
                    _locationList.value = provider.locations.map {
                        "${it.street1}, ${it.city}"
                    }
                    if (_locationList.value.size == 1) {
                        val singleLocation = provider.locations.first()
                        // Builds geo:lat,lon?q=address, using 0,0 when either coordinate is
                        // missing. For example, coordinates 40.1 and -75.2 give geo:40.1,-75.2?q=
                        // followed by the encoded street and cityState.
                        _clickableLocation.value = StringBuilder().apply {
                            append("geo:")
                            val lat = singleLocation.coordinates?.lat
                            val lon = singleLocation.coordinates?.lon
                            append(if (lat != null && lon != null) "$lat,$lon" else "0,0")
                            append("?")
                            append("q=" + Uri.encode("${singleLocation.street1}, ${singleLocation.cityState}"))
                        }.toString()
                    }
                    // A null additionalSlotsStartDate is skipped by the filterNotNull in
                    // slotsFlow, so no slots are requested until setStartDate supplies a date.
                    _startDate.value = provider.itemAvailability?.additionalSlotsStartDate
                } catch (ex: Throwable) {
                    Timber.e(ex)
                }
            }
        }
        viewModelScope.launch {
            // Each office selection re-queries which visit types exist there, and collectLatest
            // drops a query still running for the previous office. Nothing happens while the
            // provider is null.
            _selectedLocation.filterNotNull().collectLatest {
                provider.value?.let { provider ->
                    val npi = provider.npi
                    val locationEhr = it.ehrLocationId
                    val group = provider.group
                    val videoVisitId = provider.virtualVisitTypeId
                    val inPersonVisitTypeId = provider.inPersonVisitTypeId
                    getVisitTypes(npi, locationEhr ?: "", group ?: "", inPersonVisitTypeId ?: "", videoVisitId ?: "")
                }
            }
        }
    }

    private suspend fun getVisitTypes(
        npi: String, locationEhr: String, group: String, inPersonVisitTypeId: String?, videoVisitId:String?
    ) {
        // Counts visits from today through today plus 90 days and maps the counts to a
        // FadVisitTypes value. Failures are logged and leave hasVisitTypes unchanged.
        try {
            val startDate = LocalDate.now()
            val endDate = LocalDate.now().plusDays(90)
            val (inPersonCount, videoCount) =
                availabilityService.getVisitTypeCountForDays(
                    startDate,
                    endDate,
                    npi,
                    group,
                    inPersonVisitTypeId?:"",
                    videoVisitId?:"",
                    locationEhr
                )

            // At most one of these three branches can match. When both counts are zero none does,
            // so the previous value stands.
            if (inPersonCount > 0 && videoCount > 0) {
                _hasVisitTypes.value = FadVisitTypes.All
            }
            if (inPersonCount == 0 && videoCount > 0) {
                _hasVisitTypes.value = FadVisitTypes.VideoVisit
            }
            if (inPersonCount > 0 && videoCount == 0) {
                _hasVisitTypes.value = FadVisitTypes.InPerson
            }

        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    /**
     * Emits Loading first so the screen can show progress, then Completed with the service data,
     * or Error on any exception.
     */
    private suspend fun loadSlotForWeek(request: SlotsRangeRequest): Flow<SlotsLoadingStatus<List<ProviderAvailability.EpicSlot>>> = flow {
        emit(SlotsLoadingStatus.Loading())
        try {
            val allWeekDays = request.startDate.getAllWeekDays()
            // The range ends allWeekDays.size - 1 days after the start date; for example, five
            // week days from a Monday give Monday through Friday. With one or zero days, the range
            // is the start date alone.
            val endWeekDay =
                if (allWeekDays.size > 1) request.startDate.plusDays(allWeekDays.size - 1L) else request.startDate
            val data = availabilityService.getSlotsAvailabilityForRange(
                request.startDate,
                endWeekDay,
                request.npi,
                request.location,
                request.group,
                request.visitTypes
            )
            // This runs only after a successful fetch, so a failed load keeps the previous button
            // text and next-week dates.
            val rangeText = getNextWeekRange(request.startDate)
            _nextWeekButtonText.value = rangeText
            emit(SlotsLoadingStatus.Completed(data))

        } catch (ex: Throwable) {
            Timber.e(ex)
            emit(SlotsLoadingStatus.Error())
        }

    }

    private fun updateAvailabilityCalendar(
        npi: String,
        location: String,
        group: String,
        inPersonId: String?,
        videoVisitId: String?
    ): Flow<SlotsLoadingStatus<List<LocalDate>>> = flow {
        emit(SlotsLoadingStatus.Loading())
        try {
            val calendar =
                availabilityService.getAvailabilityCalendar(npi, location, group, inPersonId?:"", videoVisitId?:"")
            emit(SlotsLoadingStatus.Completed(calendar.first))
        } catch (ex: Throwable) {
            Timber.e(ex)
            emit(SlotsLoadingStatus.Error())
        }
    }

    /**
     * Works out the following week from the given day, stores its days for loadNextWeek, and
     * returns the button label, or null when there are no days.
     */
    private fun getNextWeekRange(currentWeekDay: LocalDate): String? {
        val nextWeekDays = currentWeekDay.getNextWeekDays()
        return if (nextWeekDays.isNotEmpty()) {
            // Next week starting beyond 90 days from today offers no dates
            if (nextWeekDays.first() > LocalDate.now().plusDays(90)) {
                _nextWeekDates.value = emptyList()
            } else {
                _nextWeekDates.value = nextWeekDays
            }
            // The label is returned even when the dates were cleared by the 90-day cutoff, so the
            // button text can show while loadNextWeek does nothing.
            app.getString(
                R.string.next_week_button,
                nextWeekDays.first().formatDate(false, false),
                nextWeekDays.last().formatDate(false, false)
            )
        } else {
            _nextWeekDates.value = emptyList()
            null
        }
    }

    /**
     * Moving the start date makes slotsFlow load that week, which in turn recomputes the following
     * week's dates through getNextWeekRange.
     */
    fun loadNextWeek() {
        if (_nextWeekDates.value.isNotEmpty()) {
            _startDate.value = _nextWeekDates.value.first()
        }
    }

    fun setLocationFilter(selectedLocation: String, selectToken: String) {
        // The token is stripped before matching. The first office whose "street1, city" equals the
        // address is selected. If none matches, the location becomes null, and the shared flows
        // keep using the last non-null one.
        _selectedAddress.value = selectedLocation.replace(selectToken, "")
        _selectedLocation.value =
            _officeLocations.value?.firstOrNull { _selectedAddress.value == "${it.street1}, ${it.city}" }
    }

    /**
     * Any new date triggers a slot load for the week starting there, while the same date again is
     * dropped by distinctUntilChanged.
     */
    fun setStartDate(selectedDate: LocalDate) {
        _startDate.value = selectedDate
    }

    /**
     * Matches the text against each type's localized title as a case-insensitive prefix, and the
     * first match in values() order wins. Types without a titleId never match, and text that
     * matches none leaves the filter unchanged.
     */
    fun setVisitTypeFilter(selectedType: String): Unit {
        val matchVisitType =
            FadVisitTypes.values().firstOrNull { it.titleId?.let { titleId -> selectedType.startsWith(app.getString(titleId), true) } ?: false }

        matchVisitType?.let { _showingVisitTypes.value = it }
    }

}
