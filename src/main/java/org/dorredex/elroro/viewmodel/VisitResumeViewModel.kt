/*
 * Decides whether a stored visit can be resumed and, when asked, starts it. On creation it reads
 * the resume visit id from the session and loads the patient into the demographics service if no
 * user is set. It then posts either the id on resumeVisitLiveData or a not-found event, and the
 * stored preference key is removed either way. resumeVisit asks the repository for an intent and
 * launches it through the activity's result launcher, turning any failure into the same not-found
 * event.
 */
package org.dorredex.elroro.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class VisitResumeViewModel : ViewModel() {

    /**
     * Koin lazy injection, so each service is resolved on first use in init or in resumeVisit.
     */
    private val demographicsService by inject<DemographicsService>(DemographicsService::class.java)
    private val visitSessionService by inject<VisitSessionService>(VisitSessionService::class.java)
    private val elroRoRepository by inject<ElroRoRepository>(ElroRoRepository::class.java)
    private val elroRoService by inject<ElroRoSDKService>(ElroRoSDKService::class.java)
    private val pref by inject<PreferenceStore>(PreferenceStore::class.java)

    private val _resumeVisitLiveData = MutableLiveData<Event<String>>()
    val resumeVisitLiveData: LiveData<Event<String>>
        get() = _resumeVisitLiveData

    private val _visitNotFoundLiveData = MutableLiveData<Event<Boolean>>()
    val visitNotFoundLiveData: LiveData<Event<Boolean>>
        get() = _visitNotFoundLiveData

    fun resumeVisit(visitId: String, activity: FragmentActivity) {
        viewModelScope.launch {
            try {
                // A null user or an activity that isn't ElroRoVisitActivity throws here and is
                // reported as visit not found.
                val intent = elroRoRepository.resumeVisit(visitId, activity, elroRoService.createRegisterPushNotification()!!, demographicsService.getUser()!!)
                (activity as ElroRoVisitActivity).activityResultLauncher.launch(intent)
            } catch (e: Throwable) {
                Timber.e(e)
                _visitNotFoundLiveData.value = Event(true)
            } finally {
                // Runs on success and failure alike, so loading ends whether or not the intent was
                // launched.
                loading.value = false
            }}}

    /**
     * Starts true so the screen shows progress until cleared, and it is declared before init
     * because Kotlin runs initializers in order and init writes to it.
     */
    val loading = MutableLiveData<Boolean>().apply {
        value = true
    }

    init {
        val resumeVisitId = visitSessionService.resumeVisitId
        // A null or empty id ends loading at once and reports not found without any repository
        // call.
        if (resumeVisitId.isNullOrEmpty()) {
            loading.value = false
            _visitNotFoundLiveData.value = Event(true)
        } else {
            viewModelScope.launch {
                try {
                    // The patient is fetched only when no user is cached, and a failure there also
                    // lands in the catch below.
                    if (demographicsService.getUser() == null) {
                        demographicsService.setUser(elroRoRepository.getPatient())
                    }
                    // make sure there are demographicLinks before resuming a VisitId
                    if (!demographicsService.hasDemographicLinks()) {
                        // Loading is not cleared on this path or in the catch below.
                        _visitNotFoundLiveData.value = Event(true)
                    } else {
                        _resumeVisitLiveData.value = Event(visitSessionService.resumeVisitId!!)
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                    _visitNotFoundLiveData.value = Event(true)
                }
            }
        }

        // Runs in both branches, right after the coroutine is launched and without waiting for it
        // to finish.
        pref.remove("key.elroro_visit_id")
    }

}
