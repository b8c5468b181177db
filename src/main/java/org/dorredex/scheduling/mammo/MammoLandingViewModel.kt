/*
 * Backs a mammogram scheduling screen: it loads a list of locations from the repository and, for a
 * chosen calendar date, fetches open slots for each location. Changes to a refresh counter, the
 * sort order and the zip code flow into sharedMammoListFlow, which reloads the list and stores it
 * in mammoLocations. Date moves go through updateCalendarDate, which updates the arrow visibility
 * and requests availability for every stored location. Each result is sent separately on
 * availabilityChannel, tagged with its locationEhrId, so availability only reaches locations
 * already loaded when the date request runs.
 */
package org.dorredex.scheduling.mammo

import android.app.Application
import android.location.Location
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.extensions.linkifyAsync
import org.dorredex.scheduling.R
import org.dorredex.scheduling.mammo.model.MammoLocationAvailability
import org.dorredex.scheduling.mammo.model.MammoLocationModel
import org.dorredex.scheduling.model.AvailabilityType
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.MammoAvailabilityRequest
import org.dorredex.scheduling.model.MammoProvider
import org.dorredex.scheduling.model.ProviderResult
import org.dorredex.scheduling.repo.IOpenSchedulingRepo
import org.dorredex.scheduling.util.getNextWeekDay
import org.dorredex.scheduling.util.getPreviousWeekDay
import org.dorredex.scheduling.util.isSaturday
import org.dorredex.scheduling.util.isSunday
import org.dorredex.scheduling.util.isWeekend
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class MammoLandingViewModel(
    val app: Application
) : AndroidViewModel(app) {
    /**
     * Resolved through Koin, which looks up the IOpenSchedulingRepo binding when the property is
     * delegated.
     */
    private val mammoRepo: IOpenSchedulingRepo by inject(
        IOpenSchedulingRepo::class.java
    )

    /**
     * Only its changes matter: each refresh() bump makes the combined key in sharedMammoListFlow
     * differ, so distinctUntilChanged lets an otherwise identical reload through.
     */
    private val refreshStateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Shared between loadMammoLocations, which replaces it after each successful load, and
     * getAvailabilityForDate, which walks it; it stays empty until the first load completes.
     */
    private var mammoLocations = emptyList<MammoLocationModel>()

    private val _calendarDateShowing = MutableStateFlow(LocalDate.now())
    val calendarDateShowing: StateFlow<LocalDate>
        get() = _calendarDateShowing

    private val _addDateVisibility = MutableStateFlow(true)
    val addDateVisibility: StateFlow<Boolean> = _addDateVisibility

    private val _lessDateVisibility = MutableStateFlow(false)
    val lessDateVisibility: StateFlow<Boolean> = _lessDateVisibility

    private val _showWeekendToggleEnabled = MutableStateFlow(true)
    val showWeekendToggleEnabled: MutableStateFlow<Boolean> = _showWeekendToggleEnabled

    private val _zipCodeErrorState = MutableStateFlow(false)
    val zipCodeErrorState: StateFlow<Boolean> = _zipCodeErrorState

    private val _selectedSortingOrder = MutableStateFlow(SortingOrder.FirstAvailable)
    val selectedSortingOrder: StateFlow<SortingOrder> = _selectedSortingOrder

    /**
     * Not exposed; its value string is what loadMammoLocations passes to the repository as the
     * sort parameter unless a zip code forces distance sorting.
     */
    private val _sorting = MutableStateFlow(SortingString.Availability)

    private val _zipCode = MutableStateFlow<String?>(null)
    val zipCode: StateFlow<String?> = _zipCode

    private val _calendarDateVisible = MutableStateFlow(true)
    val calendarDateVisible: StateFlow<Boolean> = _calendarDateVisible

    /**
     * The buffered channel lets sends return without waiting for a collector until the buffer
     * fills. receiveAsFlow lets availabilityChannel be collected again after an earlier collector
     * is cancelled; each value goes to one collector.
     */
    private val receiveChannel = Channel<MammoLocationAvailability>(Channel.BUFFERED)
    val availabilityChannel: Flow<MammoLocationAvailability> = receiveChannel.receiveAsFlow()

    /**
     * A change in refresh count, sorting or zip is held for 300 ms, so quick edits collapse into
     * one load, and flatMapLatest cancels a load still running when a newer key arrives. Eager
     * sharing with replay 1 starts loading as soon as the view model exists and hands the latest
     * status to late collectors.
     */
    val sharedMammoListFlow: Flow<MammoListStatus<MammoLocationModel>> = refreshStateFlow
        .combine(_sorting) { refresh, sorting ->
            Pair(refresh, sorting)
        }
        .combine(zipCode) { refreshAndSorting, zip ->
            Pair(refreshAndSorting, zip)
        }
        .distinctUntilChanged()
        .debounce(300)
        .flatMapLatest { loadMammoLocations() }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * The date starts at today, so updateCalendarDate only acts here when getValidDate moves it
     * off an excluded day; otherwise the arrows keep their initial values. At this point
     * mammoLocations is still empty, so no availability is requested.
     */
    init {
        updateCalendarDate(getValidDate(LocalDate.now()))
    }

    /**
     * Disable left and right arrow buttons when at 90 day limit
     * and use weekend day toggle to know when to increment
     */
    private fun checkDateArrowsState() {
        // The next arrow shows while the next allowed day is within today plus 90 days; the back
        // arrow shows while the previous allowed day is not before today. For example, on today
        // the previous day is before today, so the back arrow is hidden.
        val currentDate = _calendarDateShowing.value
        val includeWeekends = _showWeekendToggleEnabled.value

        val nextDate = currentDate.getNextWeekDay(includeWeekends)
        val previousDate = currentDate.getPreviousWeekDay(includeWeekends)

        _addDateVisibility.value = nextDate <= LocalDate.now().plusDays(90)
        _lessDateVisibility.value = previousDate >= LocalDate.now()
    }

    private suspend fun getAvailability(location: MammoLocationModel, date: LocalDate) {
        try {
            // The request always runs from the shown date to the end of the 90-day window, so one
            // call can return both that day's slots and a later opening.
            val fromDate = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val toDate =
                LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val mammoProviders = location.providerEhrIds.map { MammoProvider(it) }
            val types = listOf(
                AvailabilityType(
                    ID = location.mammoVisitId,
                    Method = "in_person"
                )
            )

            val body = MammoAvailabilityRequest(
                StartDate = fromDate,
                EndDate = toDate,
                Providers = mammoProviders,
                Location = location.locationEhrId,
                VisitTypes = types
            )

            val mammoLocationAvailResults =
                mammoRepo.getMammoLocationAvailability(body)

            // The first slot of the first result is taken as the next opening. If it falls on the
            // requested date, only that day's slots are sent; otherwise an empty slot list with
            // the next available date is sent.
            if (mammoLocationAvailResults?.hasTimeSlots == true) {
                val nextSlotDate =
                    LocalDate.parse(
                        mammoLocationAvailResults._result!![0].availability!!.slots!![0].date,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )

                if (nextSlotDate == date) {
                    val list =
                        mammoLocationAvailResults._result!![0].availability!!.slots!!.filter {
                            LocalDate.parse(
                                it.date,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            ) == date
                        }

                    receiveChannel.send(
                        MammoLocationAvailability(
                            showingDate = date,
                            loading = false,
                            slots = list,
                            nextAvailableDate = null,
                            nextAvailableAfterSaturday = null,
                            locationEhrId = location.locationEhrId
                        )
                    )
                } else {
                    // When the next opening is a Saturday, the date after it is fetched as well.
                    // Otherwise nextAvailableAfterSaturday stays null.
                    val nextAvailableAfterSaturday = if (nextSlotDate.isSaturday()) {
                        getNextNextAvailableDate(location, nextSlotDate)
                    } else {
                        null
                    }

                    receiveChannel.send(
                        MammoLocationAvailability(
                            showingDate = date,
                            loading = false,
                            slots = emptyList(),
                            nextAvailableDate = nextSlotDate,
                            nextAvailableAfterSaturday = nextAvailableAfterSaturday,
                            locationEhrId = location.locationEhrId
                        )
                    )
                }
            } else {
                // A response with no time slots is reported the same way as a failed call, as an
                // error state for this location and date.
                sendAvailabilityError(location, date)
            }
        } catch (e: Throwable) {
            Timber.e(e)
            sendAvailabilityError(location, date)
        }
    }

    private fun getAvailabilityForDate(date: LocalDate) {
        // Each location runs in its own coroutine, so results reach the channel in any order and
        // collectors match them by locationEhrId.
        mammoLocations.forEach { location ->
            if (location.locationDateAvailability == null) {
                // With no earlier availability there is nothing on screen to replace, so the fetch
                // starts without sending a loading marker first.
                viewModelScope.launch {
                    getAvailability(location, date)
                }
            } else {
                location.locationDateAvailability?.let {
                    // A request is only made when the shown date differs from the requested one;
                    // an entry that is still loading for the same date gets no second request.
                    if (it.showingDate != date || it.loading) {
                        //something has changed
                        if (it.showingDate != date) {
                            viewModelScope.launch {
                                // The loading marker is sent before the fetch in the same
                                // coroutine, so a collector sees it before the result for that
                                // date.
                                receiveChannel.send(
                                    MammoLocationAvailability(
                                        showingDate = date,
                                        loading = true,
                                        nextAvailableDate = null,
                                        nextAvailableAfterSaturday = null,
                                        locationEhrId = location.locationEhrId
                                    )
                                )
                                getAvailability(
                                    location,
                                    date
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends because each biography goes through linkifyAsync. Every provider result gives one
     * model, in the same order; a provider with no locations keeps the empty defaults and a null
     * distance and map location.
     */
    private suspend fun getDisplayList(results: List<ProviderResult>): List<MammoLocationModel> {
        val list = mutableListOf<MammoLocationModel>()
        results.forEach { providerResult ->
            var bio: Spanned = SpannedString("")
            var centerName = ""
            var address1 = ""
            var address2 = ""
            var phoneNumber = ""
            var distance: Float? = null
            var ehrId = ""
            var googleMapLocation: Location? = null
            var visitPurposeId = ""

            providerResult.locations?.let { locations ->
                if (locations.isNotEmpty()) {
                    // Only the first location of a provider is used; any others are ignored.
                    locations[0].let { location ->
                        centerName = location.streetAddressWithBuildingName ?: ""
                        address1 = location.street1
                        address2 = location.cityState
                        // Dashes become dots, for example 555-123-4567 becomes 555.123.4567.
                        phoneNumber = location.phone.replace("-", ".")
                        distance = location.distance
                        ehrId = location.ehrLocationId ?: ""

                        val lat = location.coordinates?.lat
                        val lon = location.coordinates?.lon

                        if (lat != null && lon != null) {
                            // A map location is built only when both coordinates are present.
                            googleMapLocation = Location("").apply {
                                latitude = lat.toDouble()
                                longitude = lon.toDouble()
                            }
                        }

                        // Takes the same-day in-person visit type of the first appointment purpose
                        // that has one; getAvailability sends it as the visit type ID.
                        visitPurposeId = providerResult.provider.appointment_ehr_purposes
                            ?.firstOrNull { it.sameDayInPersonVisitType != null }
                            ?.let { it.sameDayInPersonVisitType } ?: ""

                        val biography = providerResult.provider.biography ?: ""
                        // The HTML is reduced to plain text first, then passed through
                        // linkifyAsync with the application to produce the Spanned.
                        bio = Html.fromHtml(biography, Html.FROM_HTML_MODE_LEGACY).toString()
                            .linkifyAsync(app)
                    }
                }
            }

            val mammoLocation = MammoLocationModel(
                name = providerResult.provider.name?.full ?: "",
                imageUrl = providerResult.provider.imagePortrait ?: "",
                address1WithoutSuite = centerName,
                address1 = address1,
                address2 = address2,
                distance = distance,
                phone = phoneNumber,
                instructions = bio,
                providerEhrIds = providerResult.provider_external_ids ?: emptyList(),
                latLng = googleMapLocation,
                locationEhrId = ehrId,
                mammoVisitId = visitPurposeId,
                kyrrusMinAvailableDate = providerResult.kyrrusMinAvailableDate
            )

            list.add(mammoLocation)
        }

        return list
    }

    /**
     * Looks up the first opening after the given date, up to the end of the 90-day window. Any
     * failure in the call or in parsing is logged and gives null, so getAvailability still sends
     * the earlier next date.
     */
    private suspend fun getNextNextAvailableDate(
        location: MammoLocationModel,
        nextAvailableDate: LocalDate
    ): LocalDate? {
        val mammoLocationAvailResults: EpicAvailabilityResultRoot? = try {
            val fromDate =
                nextAvailableDate.plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val toDate =
                LocalDate.now().plusDays(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val mammoProviders = location.providerEhrIds.map { MammoProvider(it) }
            val types = listOf(
                AvailabilityType(
                    ID = location.mammoVisitId,
                    Method = "in_person"
                )
            )

            val body = MammoAvailabilityRequest(
                StartDate = fromDate,
                EndDate = toDate,
                Providers = mammoProviders,
                Location = location.locationEhrId,
                VisitTypes = types
            )

            mammoRepo.getMammoLocationAvailability(body)
        } catch (e: Throwable) {
            Timber.e(e)
            return null
        }

        return try {
            if (mammoLocationAvailResults?.hasTimeSlots == true) {
                LocalDate.parse(
                    mammoLocationAvailResults._result!![0].availability!!.slots!![0].date,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            } else null

        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns a valid date if currentDate is one that is excluded
     * from the current calendar view.
     *
     * @note Requires weekend toggle to determine whether to keep
     * Sunday or Saturday if in future 3 month window
     */
    private fun getValidDate(currentDate: LocalDate): LocalDate {
        // Sunday is moved off even with weekends included, while Saturday is kept; with weekends
        // excluded both weekend days are moved off. A move that would pass the 90-day limit goes
        // back to the previous allowed day instead.
        val includeWeekends = _showWeekendToggleEnabled.value
        var result = currentDate

        if (includeWeekends && result.isSunday()) {
            result = result.getNextWeekDay(true)

            if (result > LocalDate.now().plusDays(90)) {
                result = currentDate.getPreviousWeekDay(true)
            }
        } else if (!includeWeekends && result.isWeekend()) {
            result = result.getNextWeekDay(false)

            if (result > LocalDate.now().plusDays(90)) {
                result = currentDate.getPreviousWeekDay(false)
            }
        }

        return result
    }

    fun loadMammoLocations(): Flow<MammoListStatus<MammoLocationModel>> {
        return flow {
            // Loading goes out first so the screen shows progress before the repository call.
            emit(MammoListStatus.Loading())

            _zipCodeErrorState.value = false

            val zip = _zipCode.value
            var sorting = _sorting.value.value

            // A non-empty zip code overrides the chosen sort with distance; the selected sort
            // order is left unchanged.
            if (zip != null && zip.isNotEmpty()) {
                sorting = SortingString.Distance.value
            }

            val providerSearchResults = mammoRepo.getMammogramLocations(
                zip = zip,
                sort = sorting
            )
            val metaData = providerSearchResults?.metaData

            // A missing response, missing metadata or a provider count of zero all end as Error.
            if (
                providerSearchResults == null ||
                metaData == null ||
                metaData.providerCount == 0
            ) {
                emit(MammoListStatus.Error())
            } else {
                // The stored list always keeps distances; only the emitted copy drops them.
                mammoLocations = getDisplayList(providerSearchResults.result)

                _zipCodeErrorState.value =
                    providerSearchResults.extensions?.distance_expansion_removal == true

                // When the response reports distance_expansion_removal, the zip error is raised
                // and each location is emitted with its distance set to null.
                providerSearchResults.extensions.let { ext ->
                    if (ext?.distance_expansion_removal == true) {
                        _zipCodeErrorState.value = true
                        emit(MammoListStatus.Completed(mammoLocations.map { it.copy(distance = null) }))
                    } else {
                        _zipCodeErrorState.value = false
                        emit(MammoListStatus.Completed(mammoLocations))
                    }

                }
            }
        }.catch {
            Timber.e(it)
            emit(MammoListStatus.Error())
        }
    }

    /**
     * Failures while sending are only logged, so an error in reporting an error does not escape
     * getAvailability.
     */
    private suspend fun sendAvailabilityError(location: MammoLocationModel, date: LocalDate) {
        try {
            receiveChannel.send(
                MammoLocationAvailability(
                    showingDate = date,
                    loading = false,
                    nextAvailableDate = null,
                    nextAvailableAfterSaturday = null,
                    locationEhrId = location.locationEhrId,
                    errorState = true
                )
            )
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun decrementDate() {
        val today = LocalDate.now()

        // On today the back arrow is hidden and the method returns without changing the date.
        val startDate = if (_calendarDateShowing.value == today) {
            _lessDateVisibility.value = false
            return
        } else {
            _calendarDateShowing.value
        }

        val includeWeekends = _showWeekendToggleEnabled.value
        val previousWeekDay = startDate.getPreviousWeekDay(includeWeekends)

        updateCalendarDate(previousWeekDay)
    }

    fun getAvailabilityForLocations() {
        getAvailabilityForDate(_calendarDateShowing.value)
    }

    /**
     * No limit is checked here; addDateVisibility is what stops moves past the 90-day window.
     */
    fun incrementDate() {
        val includeWeekends = _showWeekendToggleEnabled.value
        val nextDate = _calendarDateShowing.value.getNextWeekDay(includeWeekends)

        updateCalendarDate(nextDate)
    }

    /**
     * Raising the counter starts a reload even when sorting and zip are unchanged.
     */
    fun refresh() {
        refreshStateFlow.value += 1
    }

    /**
     * Menu ids map to sort orders, and any other id throws IllegalArgumentException. Setting
     * _sorting restarts the location load through sharedMammoListFlow.
     */
    fun setSortingOrder(menuId: Int) {
        val selOrder = when (menuId) {
            R.id.first_available -> SortingOrder.FirstAvailable
            R.id.alphabetical -> SortingOrder.Alphabetical
            else -> throw IllegalArgumentException("Unknown menu item id: $menuId")
        }

        _selectedSortingOrder.value = selOrder
        when (selOrder) {
            SortingOrder.FirstAvailable -> {
                _sorting.value = SortingString.Availability
            }
            SortingOrder.Alphabetical -> {
                _sorting.value = SortingString.LocationName
            }
            else -> {
            }
        }
    }

    /**
     * Only a Saturday is moved when weekends are turned off, forward to the next weekday or, past
     * the 90-day window, back to the previous one. Arrows are rechecked afterwards since the step
     * size depends on the toggle.
     */
    fun setWeekendToggleEnabled(enabled: Boolean) {
        _showWeekendToggleEnabled.value = enabled
        val currentDate = _calendarDateShowing.value

        if (!enabled && currentDate.isSaturday()) {
            val nextDate = currentDate.getNextWeekDay()

            if (nextDate > LocalDate.now().plusDays(90)) {
                updateCalendarDate(currentDate.getPreviousWeekDay())
            } else updateCalendarDate(nextDate)
        }

        checkDateArrowsState()
    }

    /**
     * Setting the same date does nothing, so no arrow update and no new availability requests
     * follow.
     */
    fun updateCalendarDate(date: LocalDate) {
        if (_calendarDateShowing.value != date) {
            _calendarDateShowing.value = date

            checkDateArrowsState()
            viewModelScope.launch { getAvailabilityForDate(date) }
        }
    }

    fun updateCalendarTextVisibility(visible: Boolean) {
        _calendarDateVisible.value = visible
    }

    fun updateZip(zip: String?) {
        // An empty string is stored as null, so clearing the field twice in either form gives the
        // same key and distinctUntilChanged skips a reload.
        if (zip != null && zip.isNotEmpty()) {
            _zipCode.value = zip
        } else {
            _zipCode.value = null
        }
    }
}
