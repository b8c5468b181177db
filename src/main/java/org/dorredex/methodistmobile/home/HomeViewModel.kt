/*
 * Drives the home screen's startup logic. It reads feature flags to set up same-day clinic
 * navigation, the imaging URL and an optional announcement. It decides whether to offer rejoining
 * a virtual visit from an app link or a stored visit id, and it sequences the update and privacy
 * prompts. One-off UI events go out through a buffered channel read as eventFlow, while a pending
 * update action is held in a StateFlow. The prompts are chained by state: unavailable plus a
 * finished version check may publish an action or set noUpdateRequired, and noUpdateRequired plus
 * a finished privacy check may emit a privacy prompt.
 */
package org.dorredex.methodistmobile.home

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.elroro.services.virtualvisit.models.isVisitStatusActive
import org.dorredex.elroro.R
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.livedata.LocationSource
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HomeViewModel(val app: Application) : AndroidViewModel(app) {

    private val mainAnnouncementKey = "main_announcement"

    private val sdcOnMyWayKey = "sdc_on_my_way"
    private val sdcBackupKey = "sdc_backup"

    private val newImagingAppointmentUrlKey = "new_imaging_appointment_url"
    private val defaultImagingUrl = "https://app.blockitnow.com/consumer/exampleimaging"

    private val imagingSearchUrl = "https://app.blockitnow.com/consumer/exampleimaging/search?specialtyId=SPECIALTY_ID&procedureId=PROCEDURE_ID"

    /**
     * Dependencies are resolved through Koin, lazily for the injected delegates and eagerly for
     * the get calls during construction.
     */
    private val pref: PreferenceStore by inject(PreferenceStore::class.java)
    private val elroRoSDKService: ElroRoSDKService by inject(ElroRoSDKService::class.java)
    private val updateState: UpdateState = KoinJavaComponent.get(UpdateState::class.java)
    private val homeGate: HomeGate = KoinJavaComponent.get(HomeGate::class.java)
    /**
     * send suspends only when the buffer is full; receiveAsFlow hands each event to one collector
     * once, so events are not replayed to a later collector.
     */
    private val eventChannel = Channel<ConsentEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()
    private val featureFlags: FeatureFlagService = KoinJavaComponent.get(FeatureFlagService::class.java)
    private val navigationManager: NavigationManager = KoinJavaComponent.get(NavigationManager::class.java)

    /**
     * Starts true so navigation opens natively until the sdc_backup flag has been read.
     */
    var sdcBackupDisabled = true
        private set

    private val sameDayAppointmentUrl = app.getString(R.string.same_day_appointment_url)
    private val sameDayClinicsUrl = "https://www.hospital.example/pcg/same-day-clinics/"
    /**
     * Replaced in observeSameDayFlags; because the on-my-way flag defaults to true, a fallback
     * read picks the appointment URL.
     */
    var currentSameDayUrl = sameDayClinicsUrl
        private set

    var newImagingUrl = defaultImagingUrl
        private set

    /**
     * Set when no visit can be rejoined; observeVersionCheck waits for both this and the version
     * check before acting.
     */
    private val unavailable = MutableStateFlow(false)
    private val _updateAction = MutableStateFlow<UpdateAction?>(null)
    val updateAction: StateFlow<UpdateAction?> = _updateAction

    /**
     * Gate for observePrivacyCheck, set once the version check finds nothing to show or the user
     * dismisses the update.
     */
    private val noUpdateRequired = MutableStateFlow(false)

    private val lastLocationService: LocationSource by inject(LocationSource::class.java)
    private var lastLocation: Location? = null

    /**
     * Each call launches in viewModelScope, so all these collectors stop when the ViewModel is
     * cleared.
     */
    init {
        observeVersionCheck()
        observePrivacyCheck()
        observeImagingUrl()
        loadMainAnnouncement()
        observeSameDayFlags()
        fetchLocation()
    }

    private fun loadMainAnnouncement() {
        viewModelScope.launch {
            // Runs on every true readiness emission, so the announcement can be sent again if
            // readiness is reported more than once.
            featureFlags.observeReady().filter { it }.collect {
                try {
                    val flagValue = featureFlags.getStringFlag(mainAnnouncementKey,"")
                    Timber.d(flagValue)
                    // Gson returns null for an empty string, so the "" default yields no event;
                    // malformed JSON throws and is only logged.
                    val announcement =
                        Gson().fromJson<MainAnnouncementModel>(flagValue, MainAnnouncementModel::class.java)
                    if (announcement != null && announcement.enabled) {
                        eventChannel.send(ConsentEvent.ShowAnnouncementEvent(announcement))
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * The two collectors run independently, so each calls openSameDayClinics to apply whatever
     * both have set so far; the later call decides the configuration.
     */
    private fun observeSameDayFlags() {
        viewModelScope.launch {
            featureFlags.observeReady().filter { it }.collect {
                try {
                    // An off flag or the false default keeps native opening.
                    sdcBackupDisabled = !featureFlags.getBooleanFlag(sdcBackupKey, false)
                    openSameDayClinics()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }

        viewModelScope.launch {
            featureFlags.observeReady().filter { it }.collect {
                try {
                    val flag = featureFlags.getBooleanFlag(sdcOnMyWayKey, true)
                    currentSameDayUrl = if (flag) sameDayAppointmentUrl else sameDayClinicsUrl
                    openSameDayClinics()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    private fun fetchLocation() {
        viewModelScope.launch {
            try {
                // On failure lastLocation stays null.
                lastLocation = lastLocationService.fetchLocation(app)
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
    }

    private fun openSameDayClinics() {
        // Example: sdc_backup true and sdc_on_my_way false configure web navigation with the
        // same-day clinics URL; sdc_backup false always opens natively with an empty URL.
        if (sdcBackupDisabled) {
            navigationManager.configure(
                openNative = true,
                "",
            )
        } else {
            // currentSameDayUrl is set to its value in observeSameDayFlags()
            navigationManager.configure(
                openNative = false,
                currentSameDayUrl
            )
        }
    }

    fun handleIntent(intent: Intent) {
        val appLinkAction: String? = intent.action
        val appLinkData: Uri? = intent.data

        var linkId = ""
        // Only VIEW intents carrying data are parsed; any other intent falls through to the stored
        // visit id.
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            linkId = parseAppLink(appLinkData)
        }

        if (linkId.isNotEmpty()) {
            viewModelScope.launch {
                try {
                    eventChannel.send(ConsentEvent.RejoinVisitLinkEvent(linkId))
                } catch (ex: Throwable) {
                    Timber.e(ex)
                }
            }
        } else {
            val elroroId = "key.elroro_visit_id"
            // A missing value becomes empty, which makes checkVisitStatus mark the visit
            // unavailable.
            val elroroVisitId = pref.getString(elroroId,"") ?: ""

            checkVisitStatus(elroroVisitId)
        }
    }

    /**
     * Sets the flag that is combined with the version check.
     */
    fun markUnavailable() {
        unavailable.value = true
    }

    /**
     * Clears the pending update action and lets the privacy check proceed.
     */
    fun dismissUpdate() {
        _updateAction.value = null
        updateState.checkForUpdate()
        noUpdateRequired.value = true
    }

    private fun checkVisitStatus(visitIdStr: String) {
        val elroroId = "key.elroro_visit_id"
        // The stored id is removed before the check, so it is used at most once whether or not the
        // visit is still active.
        pref.remove(elroroId)

        if (visitIdStr.isEmpty()) {
            unavailable.value = true
            return
        } else {
            // send suspends, so the active case launches a coroutine for it; an inactive visit
            // sets unavailable instead, which lets the version flow start.
            elroRoSDKService.checkVisitStatus(visitIdStr) { visitStatus ->
                if (isVisitStatusActive(visitStatus)) {
                    viewModelScope.launch {
                        try {
                            eventChannel.send(ConsentEvent.ShowJoinVisitConfirmEvent(visitIdStr))
                        } catch (ex: Throwable) {
                            Timber.e(ex)
                        }
                    }
                } else {
                    unavailable.value = true
                }
            }
        }
    }

    private fun parseAppLink(appLinkData: Uri): String {
        // Any one of the three checks is enough to accept the URI. Example: scheme HMAPP, host
        // Virtual, path /x/42 passes case-insensitively and returns 42.
        var isValid = false
        if (appLinkData.scheme.equals("hmapp", ignoreCase = true) &&
            appLinkData.host.equals("virtual", ignoreCase = true)){
            isValid = true
        }

        if (appLinkData.scheme.equals("https", ignoreCase = true) &&
            appLinkData.host!!.lowercase(Locale.getDefault()).startsWith("th")){
            isValid = true
        }

        if (appLinkData.scheme.equals("https", ignoreCase = true) &&
            appLinkData.host!!.lowercase(Locale.getDefault()).startsWith("urldefense") &&
            appLinkData.path!!.lowercase(Locale.getDefault()).contains("examplecare")){
            isValid = true
        }

        // An unmatched URI yields an empty id, which handleIntent treats as no link.
        if (!isValid) return ""

        // A matched URI with no path segments also yields an empty id.
        return appLinkData.lastPathSegment ?: ""
    }

    private fun observeImagingUrl() {
        viewModelScope.launch {
            featureFlags.observeReady().filter { it }.collect {
                try {
                    // If the lookup throws, the previous URL is kept.
                    newImagingUrl = featureFlags.getStringFlagOrDefault(newImagingAppointmentUrlKey, defaultImagingUrl)
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Observes check for privacy update has occurred.
     */
    private fun observePrivacyCheck() {
        viewModelScope.launch {
            try {
                // Without distinctUntilChanged, collectLatest reruns each time the combined value
                // becomes true again, cancelling any run still in progress.
                noUpdateRequired.combine(updateState.privacyCheckedFlow) { noUpdateRequired, checked ->
                    noUpdateRequired && checked
                }
                        .filter { it }
                        .collectLatest {
                            // checked is true, continue
                            try {
                                val privacyDate = updateState.privacyDateFlow.value
                                if (privacyDate != null) {
                                    // Example: terms never accepted, or accepted before
                                    // privacyDate, emit the prompt; accepted on or after it emit
                                    // nothing.
                                    if (homeGate.getTermAcceptedDate() == null) {
                                        eventChannel.send(ConsentEvent.ShowPrivacyUpdateEvent(privacyDate))
                                    } else if (homeGate.getTermAcceptedDate()!! < privacyDate) {
                                        eventChannel.send(ConsentEvent.ShowPrivacyUpdateEvent(privacyDate))
                                    }
                                }
                                Timber.d("privacy update date is null")
                            } catch (ex: Throwable) {
                                Timber.e(ex)
                            }
                        }
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Observes check for updates has occurred.
     */
    private fun observeVersionCheck() {
        viewModelScope.launch {
            try {
                // Both inputs must be true before anything happens.
                unavailable.combine(updateState.versionCheckedFlow) { unavailable, checked -> unavailable && checked }
                        .filter { it }
                        .distinctUntilChanged()
                        .collectLatest {
                            // checked is true, continue
                            try {
                                val updateAction = updateState.updateAction
                                // A skipped update is not shown, and noUpdateRequired is set below
                                // so the privacy check still runs.
                                if (updateAction != null && !updateState.isSkipped) {
                                    // Publishing the action shows the update prompt;
                                    // noUpdateRequired then stays false until dismissUpdate sets
                                    // it.
                                    _updateAction.value = updateAction
                                }
                                // No update needed or it was skipped, so the privacy check may run
                                // straight away.
                                if (updateAction == null || updateState.isSkipped) {
                                    noUpdateRequired.value = true
                                }
                            } catch (ex: Throwable) {
                                Timber.e(ex)
                            }
                        }
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
    }
}
