/*
 * A ViewModel for the visit screen that checks SDK readiness on creation and then runs account
 * deletion, logout and an on-resume availability check in viewModelScope. Each outcome is pushed
 * as Event(true) into its own private MutableLiveData, which observers read through the matching
 * getter. The SDK-error stream carries three failures: an uninitiated SDK, a practice without an
 * available general entry, and a failed availability lookup.
 */
package org.dorredex.elroro.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class VUCVisitViewModel : ViewModel() {
    /**
     * Each service is resolved lazily from Koin on first access, not when the ViewModel is built.
     */
    private val auth0Service: Auth0Service by KoinJavaComponent.inject(Auth0Service::class.java)
    private val elroRoSDKService: ElroRoSDKService by KoinJavaComponent.inject(ElroRoSDKService::class.java)
    private val demographicsService: DemographicsService by KoinJavaComponent.inject(DemographicsService::class.java)
    private val sessionService: VisitSessionService by KoinJavaComponent.inject(VisitSessionService::class.java)
    private val elroRoRepo: ElroRoRepository by KoinJavaComponent.inject(ElroRoRepository::class.java)

    /**
     * Success and failure are separate streams, each only ever given Event(true), never a false
     * value.
     */
    private var _logOutError = MutableLiveData<Event<Boolean>>()
    private var _deleteAccountError = MutableLiveData<Event<Boolean>>()
    private var _accountDeleted = MutableLiveData<Event<Boolean>>()
    private var _logOutCompleted = MutableLiveData<Event<Boolean>>()
    private var _elroRoSDKError = MutableLiveData<Event<Boolean>>()

    init {
        // Assigning value directly means the ViewModel must be created on the main thread; when
        // the SDK is not initiated, the stored user and session are left as they are.
        if (!elroRoSDKService.elroRoSDKInitiated()) {
            _elroRoSDKError.value = Event(true)
        } else {
            cleanSession()
        }
    }

    fun cleanSession() {
        demographicsService.clearCurrentUser()
        sessionService.clearSession()
    }

    fun deleteAccount() {

        // viewModelScope runs on the main dispatcher, so the LiveData values below can be set
        // directly, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            try {
                elroRoRepo.deleteAccount()
                _accountDeleted.value = Event(true)
            } catch (ex: Throwable) {
                _deleteAccountError.value = Event(true)
            }
        }
    }

    fun getAccountDeleted(): LiveData<Event<Boolean>> = _accountDeleted

    fun getDeleteAccountError(): LiveData<Event<Boolean>> = _deleteAccountError

    fun getElroRoSDKError(): LiveData<Event<Boolean>> = _elroRoSDKError

    fun getLogOutCompleted(): LiveData<Event<Boolean>> = _logOutCompleted

    fun getLogOutError(): LiveData<Event<Boolean>> = _logOutError

    fun logOut(context: Context) {

        viewModelScope.launch {

            try {

                // The SDK sign-out runs first; if it throws, the Auth0 logout is skipped and only
                // the error event fires.
                elroRoSDKService.signOut()
                auth0Service.logOut(context)
                _logOutCompleted.value = Event(true)
            } catch (ex: Throwable) {
                Timber.e(ex)
                _logOutError.value = Event(true)
            }
        }
    }

    fun onResume() {

        viewModelScope.launch {

            // With no practice in the session, the check ends quietly and raises no error.
            if (sessionService.virtualPractice == null) return@launch

            try {

                val availabilityAndWaitTimes = elroRoRepo.getAvailabilityAndWaitTime(sessionService.virtualPractice!!.practiceId)
                // the general entry is the one without assignment qualifiers
                val waitTime = availabilityAndWaitTimes
                        .firstOrNull { x -> x.assignmentQualifiers.isNullOrEmpty() }

                // Example: entries [{qualifiers ["a"], available true}] give no unqualified match,
                // so waitTime is null and the error event fires.
                if (waitTime != null && waitTime.available) return@launch

                _elroRoSDKError.value = Event(true)
            } catch (ex: Throwable) {
                Timber.e(ex)
                _elroRoSDKError.value = Event(true)
            }
        }

    }
}
