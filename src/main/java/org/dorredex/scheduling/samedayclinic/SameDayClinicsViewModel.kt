/*
 * Loads same-day clinic providers from the repo and publishes them as a stream of statuses:
 * Loading, then NotFound, Completed with the display list, or Error. Each refresh() bumps a
 * counter, and the debounced counter restarts loadSameDayClinics(). That load stores the fetched
 * holidays in the session service before getDisplayList reads them back, so the order matters. The
 * weekend and holiday flags start from weekend checks in init; later steps only ever set them to
 * true, and their values are copied into every model.
 */
package org.dorredex.scheduling.samedayclinic

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.random.Random
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import org.dorredex.scheduling.api.IOpenSchedulingSessionService
import org.dorredex.scheduling.model.ProviderResult
import org.dorredex.scheduling.model.SameDayClinicModel
import org.dorredex.scheduling.repo.IOpenSchedulingRepo
import org.dorredex.scheduling.util.isHoliday
import org.dorredex.scheduling.util.isHolidayEvening
import org.dorredex.scheduling.util.isWeekend
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

private const val IN_PERSON_DEFAULT_VISIT_TYPE = "1036"

@OptIn(FlowPreview::class)
class SameDayClinicsViewModel: ViewModel() {

    private val sdcSessionService by inject<IOpenSchedulingSessionService>(IOpenSchedulingSessionService::class.java)
    private val sdcRepo by inject<IOpenSchedulingRepo>(IOpenSchedulingRepo::class.java)
    /**
     * Only the changing value matters: the initial 0 starts the first load, and every increment
     * starts another.
     */
    private val refreshStateFlow = MutableStateFlow(0)

    private var todayIsWeekendOrHoliday = false
    private var tomorrowIsWeekendOrHoliday = false


    /**
     * debounce merges refresh() calls made within 200 ms into one load, and flatMapLatest cancels
     * a load still running when a new value arrives. Eagerly starts the load in viewModelScope
     * before anyone collects, and replay 1 gives late collectors the latest status.
     */
    val sharedClinicListFlow: Flow<SameDayClinicStatus<SameDayClinicModel>> = refreshStateFlow.debounce(200)
        .flatMapLatest { loadSameDayClinics() }
        .shareIn(scope = viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    /**
     * Only weekends are checked here, because holiday dates arrive later with the clinic data.
     */
    init {
        val today = LocalDateTime.now()
        todayIsWeekendOrHoliday = today.isWeekend()

        val tomorrow = LocalDate.now().plusDays(1)
        tomorrowIsWeekendOrHoliday = tomorrow.isWeekend()
    }

    /**
     * Reads holidays from the session service, so it has to run after loadSameDayClinics has
     * stored them. Only each provider's first location is used. A provider with no location keeps
     * empty strings, a null latLng and an empty widget URL.
     */
    private fun getDisplayList(results: List<ProviderResult>): List<SameDayClinicModel> {
        val today = LocalDate.now()
        if(today.isHoliday(sdcSessionService.holidays)) {
            todayIsWeekendOrHoliday = true
        }
        val tomorrow = LocalDate.now().plusDays(1)
        if(tomorrow.isHoliday(sdcSessionService.holidays)) {
            tomorrowIsWeekendOrHoliday = true
        }

        val currentDateTime = LocalDateTime.now()
        isNowHolidayEvening = currentDateTime.isHolidayEvening(sdcSessionService.holidays)

        val list = mutableListOf<SameDayClinicModel>()

        for(result in results) {
            var street1 = ""
            var streetAddress = ""
            var cityState = ""
            var phone = ""
            var simpleWidgetUrl = ""
            var location: Location? = null

            val firstLocation = result.locations?.firstOrNull()
            if (firstLocation != null) {
                streetAddress = firstLocation.streetAddress
                cityState = firstLocation.cityState
                street1 = firstLocation.street1
                phone = firstLocation.phone


                val lat = firstLocation.coordinates?.lat
                val lon = firstLocation.coordinates?.lon
                if(lat != null && lon != null) {
                    // The empty provider name makes this Location hold coordinates only.
                    location = Location("").apply {
                        latitude = lat.toDouble()
                        longitude = lon.toDouble()
                    }
                }

                // The first purpose with a non-null same-day visit type supplies it; otherwise the
                // file's default constant is used.
                val vtVisitName = result.provider.appointment_ehr_purposes?.find {
                    it.sameDayInPersonVisitType != null
                }?.sameDayInPersonVisitType ?: IN_PERSON_DEFAULT_VISIT_TYPE

                val providerNPI = result.provider.npi
                simpleWidgetUrl = getSimpleWidgetUrlForSDC(
                    providerNPI,
                    vtVisitName,
                    firstLocation.ehrLocationId ?: ""
                )
            }


            val clinic = SameDayClinicModel(
                name = result.provider.name?.full.orEmpty(),
                imageUrl = result.provider.imagePortrait.orEmpty(),
                openHours = result.provider.officeHour ?: "9 a.m. - 6 p.m.",
                street1 = street1,
                address1 = streetAddress,
                address2 = cityState,
                phone = phone,
                latLng = location,
                simpleWidgetUrl = simpleWidgetUrl,
                isTodayWeekendOrHoliday = todayIsWeekendOrHoliday,
                isTomorrowWeekendOrHoliday = tomorrowIsWeekendOrHoliday,
                isNowHolidayEvening = isNowHolidayEvening
            )
            list.add(clinic)
        }


       // String.replace changes every "at", even inside words, but only in the sort key: "Clinic
       // at Main" sorts as "Clinic in Main", while the shown names stay unchanged.
       return list.sortedBy { it.name.replace("at", "in") }
    }

    private var isNowHolidayEvening = false
    private fun getSimpleWidgetUrlForSDC(npi: String, visitId: String, departmentId: String): String {
        // Each call builds a URL with a different random r value from 0 to 999999, even for the
        // same provider.
        val randomInt = Random.nextInt(0, 1000000)
        return "https://open-scheduling-widget.example/android.html?npi=RES^${npi}&dept=${departmentId}&vt=${visitId}&spd=5&r=${randomInt}"
    }

    /**
     * Cold flow that emits Loading first and then one final status. An exception in any step ends
     * it with Error.
     */
    fun loadSameDayClinics(): Flow<SameDayClinicStatus<SameDayClinicModel>> = flow {

        emit(SameDayClinicStatus.Loading())

            val root = sdcRepo.getSameDayClinicsWithoutSlot()
            // A null root, missing metadata or a provider count of 0 all end the load as NotFound.
            if(root?.metaData == null || root.metaData.providerCount == 0) {
                emit(SameDayClinicStatus.NotFound())
                return@flow
            }

            if(root.extensions?.holidays?.today == true) {
                todayIsWeekendOrHoliday = true
            }
            val holidays = root.extensions?.holidays?.days
            // A null or empty list leaves any holidays stored earlier in the service untouched.
            if(!holidays.isNullOrEmpty()) {
                sdcSessionService.setHolidays(holidays)
            }

            // Create the final list for the display
            emit(SameDayClinicStatus.Completed(getDisplayList(root.result)))

    }
    .catch { ex ->
        Timber.e(ex)
        // Because catch sits on the inner flow, the error ends only this load.
        // sharedClinicListFlow keeps running, so the next refresh() can still load again.
        emit(
            value = SameDayClinicStatus.Error()
        )
    }

    fun refresh() {
        // StateFlow drops values equal to the current one, so each call must produce a new number
        // to trigger a reload.
        refreshStateFlow.value += 1
    }

}
