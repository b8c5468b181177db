/*
 * Backs a dashboard screen by loading data as soon as it is created and turning it into LiveData
 * for the UI. The init block starts four coroutines at once: practice and availability, the
 * patient, a feature-flag announcement, and the last known location. Each one fills its own
 * MutableLiveData. finishLoading waits until both the patient and the region availability have
 * loaded. It then asks for notification permission or checks the user's state. Continue clicks
 * route to phone-edit, returning-profile or intake events. Visit type, the Texas flag and the
 * saved patient are kept in visitSessionService and demographicsService.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.SpannableString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.dorredex.elroro.R
import org.dorredex.elroro.model.ElroRoAnnouncementModel
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData
import org.dorredex.methodistmobile.common.livedata.Event
import org.dorredex.methodistmobile.common.livedata.LocationSource
import org.dorredex.methodistmobile.common.SpannableUtils
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class DashboardViewModel(
    private val app: Application
) : AndroidViewModel(app) {
    private val elroRoAnnouncementFlagKey = "elroro_announcements"

    /**
     * This must stay lazy. Property initializers run in textual order, so a direct read here would
     * reach the visitSessionService delegate before it is initialized further down. The lazy block
     * reads it on first access instead, which happens in initConditionList at the end of init.
     */
    private val symptomList by lazy {
        visitSessionService.symptomsListForVUC
    }

    /**
     * Stays null until the location coroutine in init finishes, and also stays null if that fetch
     * fails. showLocationDialog treats null as an unknown location and asks for confirmation.
     */
    private var userLocation: Location? = null

    // region DATA BINDING LIVE DATA
    val welcomeTitleText: LiveData<String> get() = _welcomeTitleTextLiveData
    private val _patientNameLiveData = MutableLiveData<String>()
    /**
     * An empty name falls back to the default greeting. The patient loader sets an empty name when
     * there are no demographics links.
     */
    private val _welcomeTitleTextLiveData = _patientNameLiveData.map { name ->
        if (name.isNullOrEmpty()) {
            app.getString(R.string.welcome_default)
        } else {
            app.getString(R.string.welcome, name)
        }
    }


    val waitTimeText: LiveData<SpannableString?> get() = _waitTimeTextLiveData
    private val _practiceWaitTimeMinutesLiveData = MutableLiveData<Int>()
    /**
     * The thresholds work on whole minutes. For example, 900 s becomes 15 minutes and is coloured
     * green, while 960 s becomes 16 minutes and is coloured orange. Only the "<minutes> <unit>"
     * phrase inside the full text gets the colour.
     */
    private val _waitTimeTextLiveData = _practiceWaitTimeMinutesLiveData.map { minutes ->
        val estimatedWaitTimeText = app.getString(R.string.estimated_wait_time)
        val minutesText = app.getString(R.string.minutes)
        val fullWaitTimeLabel = "$minutes $minutesText"

        when {
            (minutes <= 15) ->
                spanMaker.setColoredPhrase(
                    text = "$estimatedWaitTimeText $fullWaitTimeLabel",
                    phraseInText = fullWaitTimeLabel,
                    phraseColor = app.getColor(R.color.green600)
                )
            (minutes > 15) ->
                spanMaker.setColoredPhrase(
                    text = "$estimatedWaitTimeText $fullWaitTimeLabel",
                    phraseInText = fullWaitTimeLabel,
                    phraseColor = app.getColor(R.color.orange600)
                )
            else -> null
        }
    }

    val dataErrorLiveData: LiveData<Event<Int>> get() = _dataErrorLiveData
    private val _dataErrorLiveData = MutableLiveData<Event<Int>>()

    val showLocationConfirmationLiveData: LiveData<Event<Boolean>> get() = _showLocationConfirmationLiveData
    private val _showLocationConfirmationLiveData = MutableLiveData<Event<Boolean>>()

    val showLocationExplanationLiveData: LiveData<Event<Boolean>> get() = _showLocationExplanationLiveData
    private val _showLocationExplanationLiveData = MutableLiveData<Event<Boolean>>()

    val startNewIntakeLiveData: LiveData<Event<Boolean>> get() = _showIntakeLiveData
    private val _showIntakeLiveData = MutableLiveData<Event<Boolean>>()

    val showInvalidPhoneEdit: LiveData<Event<Boolean>> get() = _showInvalidPhoneEdit
    private val _showInvalidPhoneEdit = MutableLiveData<Event<Boolean>>()

    val showReturnUserProfile: LiveData<Event<Boolean>> get() = _showReturnUserProfile
    private val _showReturnUserProfile = MutableLiveData<Event<Boolean>>()

    val regionAvailableLiveData: LiveData<Boolean> get() = _regionAvailableLiveData
    private val _regionAvailableLiveData = MutableLiveData<Boolean>()

    private val _virtualPractice = MutableLiveData<VirtualPractice>()

    val announcementFeature: LiveData<ElroRoAnnouncementModel> get() = _announcementFeature
    private val _announcementFeature = MutableLiveData<ElroRoAnnouncementModel>()

    val showAnnouncement: LiveData<Boolean> get() = _showAnnouncement
    private val _showAnnouncement = MutableLiveData<Boolean>()

    val conditionListLeft: LiveData<List<String>> get() = _conditionListLeft
    private val _conditionListLeft = MutableLiveData<List<String>>()

    val conditionListRight: LiveData<List<String>> get() = _conditionListRight
    private val _conditionListRight = MutableLiveData<List<String>>()

    val showMoreConditions: LiveData<Event<Boolean>> get() = _showMoreConditions
    private val _showMoreConditions = MutableLiveData<Event<Boolean>>()

    /**
     * Set to true only after the patient load succeeds. It is one of the two inputs that
     * finishLoading needs before it emits.
     */
    private val _patientLoaded = MutableLiveData<Boolean>()

    // Events for notification permissions
    val showNotificationPermissionLiveData: LiveData<Event<Boolean>> get() = _showNotificationPermissionLiveData
    private val _showNotificationPermissionLiveData = MutableLiveData<Event<Boolean>>()

    // endregion

    private val elroRoRepository: ElroRoRepository by inject(ElroRoRepository::class.java)

    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)

    private val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)

    /**
     * Resolved eagerly with get rather than inject, so it already exists when the announcement
     * coroutine in init collects from it.
     */
    private val featureFlagService: FeatureFlagService = get(FeatureFlagService::class.java)

    private val lastLocationService: LocationSource by inject(LocationSource::class.java)

    private val spanMaker: SpannableUtils by inject(SpannableUtils::class.java)

    /**
     * viewModelScope uses the main dispatcher, so the .value writes in these coroutines happen on
     * the main thread. The four loads can finish in any order.
     */
    init {

        // Get Clinic from ElroRo
        viewModelScope.launch {
            try {
                getVirtualPractice()
            } catch (t: Throwable) {
                Timber.e(t)
                // A failure here leaves regionAvailableLiveData unset, so finishLoading never
                // reaches its true branch.
                _dataErrorLiveData.postValue(Event(R.string.error_loading_practice))
            }
        }

        // Get Patient from ElroRo
        viewModelScope.launch {
            try {
                val patient = getElroRoPatient()

                // With no links the name is set to empty and no primary patient is saved, but
                // _patientLoaded still becomes true.
                if (patient.demographicsLinks.isNotEmpty()) {
                    // Uses the given name of the first demographics link.
                    _patientNameLiveData.value =
                        patient.demographicsLinks[0].name.given
                    visitSessionService.savePrimaryPatient(patient)
                } else {
                    _patientNameLiveData.value = ""
                }
                _patientLoaded.value = true
            } catch (t: Throwable) {
                Timber.e(t)
                // The patient failure uses the same message id as the practice failure, and it
                // leaves _patientLoaded unset.
                _dataErrorLiveData.postValue(Event(R.string.error_loading_practice))
            }
        }

        // Get Announcement from elroro_announcements
        viewModelScope.launch {
            // The flag is read again each time readiness is reported as true. This branch only
            // ever turns the announcement on, so a later disabled value does not hide one that is
            // already shown.
            featureFlagService.observeReady().collect { isReady ->
                if (isReady) {
                    val elroRoAnnouncementJson = featureFlagService.getStringFlag(elroRoAnnouncementFlagKey, "")
                    Timber.d("launchdarkly $elroRoAnnouncementFlagKey $elroRoAnnouncementJson")
                    try {
                        val feature = Gson().fromJson(elroRoAnnouncementJson, ElroRoAnnouncementModel::class.java)
                        // A null parse result, a disabled flag or blank announcement text all
                        // leave the announcement LiveData untouched. A JSON syntax error is caught
                        // below and only logged.
                        if (feature?.enabled == true && !feature.announcement.isNullOrBlank()) {
                            _announcementFeature.value = feature
                            _showAnnouncement.value = true
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }

        viewModelScope.launch {
            try {
                userLocation = lastLocationService.fetchLocation(app)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }

        // Runs synchronously during construction. It is the first access that triggers the lazy
        // symptomList.
        initConditionList()
    }

    // Emits true once both the patient and the region availability are loaded
    val finishLoading: CombinedLiveData<
        Boolean?,
        Boolean?,
        Boolean
        > = CombinedLiveData(_patientLoaded, regionAvailableLiveData, false, false) { patientLoaded, regionAvailable ->
        if (patientLoaded == true && regionAvailable == true) {
            // Runs only when both inputs are true. A user already marked as in Texas goes straight
            // to the notification prompt. Anyone else goes through the geocoder check, which may
            // end in setUserInTexas(true) or in a confirmation event. Returning null while either
            // input is false or null keeps finishLoading from emitting true.
            if (visitSessionService.isUserInTexas()) {
                showNotificationPermission()
            } else {
                showLocationDialog()
            }
            true
        } else {
            null
        }
    }

    // region START HERE (CONTINUE) CLICK METHODS
    private fun checkSession(myself: Boolean) {
        // The session is switched only when the requested target differs from the current type.
        // For example, a current type of MySelf with myself=false switches. Any other current
        // value leaves the session as it is.
        val currentVisitType = visitSessionService.visitType
        if ((currentVisitType == VisitType.MySelf && !myself) ||
            (currentVisitType == VisitType.SomeoneElse && myself)
        ) {
            visitSessionService.switchSession()
        }
    }

    fun continueButtonClick(myself: Boolean = true) {
        // This has to run before setVisitType, because it compares against the previous visit
        // type.
        checkSession(myself)
        if (myself) {
            visitSessionService.setVisitType(VisitType.MySelf)
        } else {
            visitSessionService.setVisitType(VisitType.SomeoneElse)
        }
        // Outside Texas, the click updates the visit type but emits no navigation event.
        if (visitSessionService.isUserInTexas()) {
            startIntake(myself)
        }
    }
    // endregion

    // region NETWORK CALLS
    private suspend fun getElroRoPatient(): ElroRoPatient {
        val patient = elroRoRepository.getPatient()
        demographicsService.setUser(patient)
        // This is read after setUser, so it applies to the patient that was just fetched.
        val userNewPhoneNumber = demographicsService.getUserNewPhoneNumber()
        if (!userNewPhoneNumber.isNullOrBlank()) {
            // A pending new phone number rebuilds the patient. The value returned is
            // demographicsService.user rather than patient, and it throws if that is null.
            demographicsService.createUpdatedElroRoPatient()
        }
        return demographicsService.getUser()!!
    }

    private suspend fun getVirtualPractice() {
        val virtualId = app.getString(R.string.virtual_practice_id)

        // A practice already held by the session skips the network call. Either way, the result is
        // written back to the session.
        val virtualPractice = visitSessionService.virtualPractice
            ?: elroRoRepository.getVirtualPractice(virtualId)
        visitSessionService.setVirtualPractice(virtualPractice)
        _virtualPractice.value = virtualPractice

        // Only the first availability entry with no assignment qualifiers counts. If there is no
        // such entry, the region is reported as unavailable and no wait time is emitted.
        val availabilityData = elroRoRepository.getAvailabilityAndWaitTime(virtualId)
            .firstOrNull { it.assignmentQualifiers.isNullOrEmpty() }

        _regionAvailableLiveData.value = availabilityData?.available ?: false

        availabilityData?.estimatedWaitTimeSeconds?.let { secondsWaitTime ->
            try {
                // Integer division truncates, so 899 s becomes 14 minutes.
                _practiceWaitTimeMinutesLiveData.value = secondsWaitTime / 60
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }


    // endregion

    fun initConditionList() {
        try {
            // This needs at least 15 symptoms. With fewer, the right-hand subList throws after the
            // left list has already been set, and the exception is only logged.
            _conditionListLeft.value = symptomList.subList(0, 3)
            _conditionListRight.value = symptomList.subList(12, 15)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    fun expandSymptomList() {
        try {
            // Set list for left
            _conditionListLeft.value = symptomList.subList(0, 12)
            // Set list for right
            _conditionListRight.value = symptomList.takeLast(symptomList.size - 12)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun showLocationDialog() {
        // If no location was fetched, the geocoder is skipped and the user is asked to confirm
        // their location directly.
        if (userLocation == null) {
            _showLocationConfirmationLiveData.value = Event(true)
            return
        }

        // The geocoder's lookup goes to the network, so it runs off the main thread.
        viewModelScope.launch {
            try {
                val geocoder = Geocoder(app, Locale.getDefault())
                val addresses: List<Address>? = withContext(Dispatchers.IO) {
                    geocoder.getFromLocation(userLocation!!.latitude, userLocation!!.longitude, 1)
                }
                // An empty result list throws at get(0). It lands in the catch below, which also
                // asks for confirmation.
                val state = addresses?.get(0)?.adminArea
                if (state.isNullOrBlank()) {
                    _showLocationConfirmationLiveData.value = Event(true)
                } else {
                    // The state name must match exactly. Any other state asks for confirmation
                    // rather than marking the user as outside Texas.
                    if (state == "Texas") {
                        setUserInTexas(true)
                    } else {
                        _showLocationConfirmationLiveData.value = Event(true)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
                // postValue is used here because the failure may come from the IO context switch
                // rather than the main thread.
                _showLocationConfirmationLiveData.postValue(Event(true))
            }
        }
    }

    private fun showNotificationPermission() {
        // Once notificationPDReject has recorded a rejection, the prompt is never emitted again.
        if (!visitSessionService.getNotificationPDRejected()) {
            _showNotificationPermissionLiveData.value = Event(true)
        }
    }

    /**
     * Records the answer in the session first, so isUserInTexas reflects it on the next continue
     * click. Passing false emits the explanation event instead of the permission prompt.
     */
    fun setUserInTexas(inTexas: Boolean) {
        visitSessionService.setUserLocationInTexas(inTexas)
        if (!inTexas) {
            _showLocationExplanationLiveData.value = Event(true)
        } else {
            showNotificationPermission()
        }
    }

    private fun startIntake(myself: Boolean = true) {
        // Checks run in order: an invalid phone blocks everything else. Next, someone-else visits
        // always go to a new intake. For a self visit, existing demographic links open the
        // returning profile.
        if (demographicsService.getUserHasInvalidPhoneNumber()) {
            _showInvalidPhoneEdit.value = Event(true)
        } else if (!myself) {
            _showIntakeLiveData.value = Event(true)
        } else {
            if (demographicsService.hasDemographicLinks()) {
                _showReturnUserProfile.value = Event(true)
            } else {
                _showIntakeLiveData.value = Event(true)
            }
        }
    }

    fun notificationPDReject() {
        visitSessionService.setNotificationPDReject()
    }

    fun closeAnnouncement() {
        // postValue lets this be called from any thread. The false value is delivered on the main
        // thread later.
        _showAnnouncement.postValue(false)
    }
}
