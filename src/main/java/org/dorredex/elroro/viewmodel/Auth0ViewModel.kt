/*
 * Runs sign-in for a screen through one-shot LiveData events. Init waits on feature-flag
 * readiness, then either signals the offline screen or sets up the SDK and asks the view to check
 * the VUC permission. The view's permission result and disclosure answer set
 * _prominentDisclosureAccepted, whose mapping chooses device-security login or universal login.
 * Both the saved-credential and universal paths end in the SDK sign-in, which leads to dashboard
 * navigation or to error and fallback events. Credentials are saved, read and cleared through the
 * shared Auth0Service, and a failed SDK sign-in clears them.
 */
package org.dorredex.elroro.viewmodel

import android.app.Activity
import android.app.Application
import android.app.Dialog

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.dorredex.elroro.R
import org.dorredex.elroro.helper.SecurityHelper
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * Login flow: flag readiness and SDK setup, then permission and prominent disclosure, then
 * device-security or universal login, then ElroRo SDK sign-in.
 */
internal class Auth0ViewModel(private val app: Application) : AndroidViewModel(app) {
    private val featureFlagService: FeatureFlagService = KoinJavaComponent.get(FeatureFlagService::class.java)

    private val elroRoSDKService: ElroRoSDKService by KoinJavaComponent.inject(ElroRoSDKService::class.java)
    private val securityHelper: SecurityHelper by KoinJavaComponent.inject(SecurityHelper::class.java)
    private val auth0Service: Auth0Service = KoinJavaComponent.get(Auth0Service::class.java)
    private val sessionService: VisitSessionService = KoinJavaComponent.get(VisitSessionService::class.java)

    private val elroRoVUCOfflineFlagKey = "elroro_vuc_offline"

    private val _elroRoInitError = MutableLiveData<Event<Boolean>>()
    val elroRoInitError: LiveData<Event<Boolean>>
        get() = _elroRoInitError
    private val _loginElroRoError = MutableLiveData<Event<Boolean>>()
    val loginElroRoError: LiveData<Event<Boolean>>
        get() = _loginElroRoError
    private val _logInSuccess = MutableLiveData<Event<Boolean>>()
    /**
     * Emits Event(true) only for an unhandled true event, and consumes the source event here; an
     * Event(false) or an already handled event maps to null.
     */
    val navigateToDashboard = _logInSuccess.map {
        return@map if (it.hasUnhandledContent() && it.getContentIfNotHandled()) Event(true) else null
    }
    private val _prominentDisclosureAccepted = MutableLiveData(false)

    private val _showOffLineFragment = MutableLiveData<Event<Boolean>>()
    val showOffLineFragment: LiveData<Event<Boolean>>
        get() = _showOffLineFragment

    /**
     * The lambda runs only while this LiveData is observed, so universal login is requested
     * through this side effect only if a view observes loginDeviceSecurity. That is also why it
     * can refer to _logInUniversal, declared below. At first observation the initial false maps to
     * null.
     */
    val loginDeviceSecurity = _prominentDisclosureAccepted.map {
        return@map when {
            it != true -> null
            canLoginWithDeviceSecurity() -> Event(true)
            else -> {
                _logInUniversal.value = Event(true)
                null
            }
        }
    }
    private val _logInUniversal = MutableLiveData<Event<Boolean>>()
    val loginUniversal: LiveData<Event<Boolean>>
        get() = _logInUniversal
    private val _universalLoginErrorDialog = MutableLiveData<Event<Dialog>>()
    val universalLoginErrorDialog: LiveData<Event<Dialog>>
        get() = _universalLoginErrorDialog
    private val _universalLoginError = MutableLiveData<Event<String>>()
    val universalLoginError: LiveData<Event<String>>
        get() = _universalLoginError
    private val _checkVUCPermission = MutableLiveData<Event<Boolean>>()
    val checkVUCPermission: LiveData<Event<Boolean>>
        get() = _checkVUCPermission
    private val _showProminentDisclosure = MutableLiveData<Event<Boolean>>()
    val showProminentDisclosure: LiveData<Event<Boolean>>
        get() = _showProminentDisclosure
    private val _showMissingPermission = MutableLiveData<Event<Boolean>>()
    val showMissingPermission: LiveData<Event<Boolean>>
        get() = _showMissingPermission

    /**
     * The disclosure is shown only when the permission is missing and the disclosure was not
     * accepted in an earlier session; every other case goes straight to the login choice.
     */
    fun hasVUCPermission(hasPermission: Boolean) {
        if (!hasPermission && !sessionService.acceptedVUCProminentDisclosure) {
            _showProminentDisclosure.value = Event(true)
        } else {
            _prominentDisclosureAccepted.value = true
        }
    }

    init {
        viewModelScope.launch {
            // Every emission is handled, and a false readiness value also takes the else branch.
            // So SDK setup and the permission check can run before flags are ready and again on
            // later emissions. elroRoSDKInitiation checks for an initiated SDK first.
            featureFlagService.observeReady().collect {
                Timber.d("in collect, current thread ${Thread.currentThread()}")
                if (it && featureFlagService.getBooleanFlag(elroRoVUCOfflineFlagKey, false)) {
                    _showOffLineFragment.value = Event(true)
                } else {
                    elroRoSDKInitiation()
                    // The permission check is requested whatever elroRoSDKInitiation returned; a
                    // failure is reported only through elroRoInitError.
                    _checkVUCPermission.value = Event(true)
                }
            }
        }
        Timber.d("end of init, current thread ${Thread.currentThread()}")
    }

    private fun canLoginWithDeviceSecurity(): Boolean {
        // Both a secured device and valid stored credentials are needed; a failure in either sends
        // the flow to universal login.
        return securityHelper.isDeviceSecured(app) && auth0Service.credentialsManager.hasValidCredentials()
    }

    /**
     * Initialises only when the SDK is not yet initiated, and posts elroRoInitError when both
     * checks fail.
     */
    private fun elroRoSDKInitiation(): Boolean {
        var elroRoInitSuccess = elroRoSDKService.elroRoSDKInitiated()
        if (!elroRoInitSuccess) {
            elroRoInitSuccess = elroRoSDKService.initElroRoSDK()
        }
        if (!elroRoInitSuccess) {
            _elroRoInitError.value = Event(true)
            return false
        }
        return true
    }

    fun prominentDisclosureAccepted(accepted: Boolean) {
        if (accepted) {
            // Persisting acceptance lets hasVUCPermission skip the disclosure in a later session.
            sessionService.prominentDisclosureVUCAccepted()
            _prominentDisclosureAccepted.value = true
        } else {
            _showMissingPermission.value = Event(true)
        }
    }

    /**
     * Any exception, including one from reading the stored credentials, clears them and falls back
     * to universal login.
     */
    fun loginSavedCredential() {
        viewModelScope.launch {
            try {
                val credentials = auth0Service.getSavedCredentials()
                Timber.d("saved credential, current thread ${Thread.currentThread()}")
                if (loginElroRoSDK(credentials)) {
                    // Credentials are saved again only after the SDK sign-in succeeds.
                    auth0Service.saveCredentials(credentials)
                    featureFlagService.updateUserGroup("VUCUser")
                    _logInSuccess.value = Event(true)
                } else {
                    auth0Service.clearCredentials()
                    _logInUniversal.value = Event(true)
                }
            } catch (e: Exception) {
                Timber.e(e)
                auth0Service.clearCredentials()
                _logInUniversal.value = Event(true)
            }
        }
    }

    fun loginUniversal(activity: Activity) {
        // Clearing first means a failed or cancelled browser login leaves no stored credentials.
        auth0Service.clearCredentials()
        val options = CustomTabsOptions.newBuilder()
            .withToolbarColor(R.color.colorPrimary)
            .showTitle(false)
            .build()
        viewModelScope.launch {
            try {
                Timber.d("login universal, current thread ${Thread.currentThread()}")
                val credentials: Credentials = universalLoginWrapper {
                    WebAuthProvider.login(auth0Service.auth0)
                        .withCustomTabsOptions(options)
                        .withScheme("hmauth")
                        .withAudience("https://${app.getString(R.string.auth0_domain)}/api/v2/")
                        .withScope("openid offline_access email")
                        .start(activity, it)
                }
                handleUniversalResult(credentials)
            } catch (e: Throwable) {
                Timber.e(e)
                // An error without a message is reported as an empty string.
                _universalLoginError.value = Event(e.message ?: "")
            }
        }
    }

    private fun handleUniversalResult(
        credentials: Credentials
    ) {
        // Credentials and the user group are set before the SDK sign-in. If the sign-in fails, the
        // credentials are cleared again but the user group is not reset.
        auth0Service.saveCredentials(credentials)
        featureFlagService.updateUserGroup("VUCUser")
        if (loginElroRoSDK(credentials)) {
            Timber.d("login success, current thread ${Thread.currentThread()}")
            _logInSuccess.value = Event(true)
        } else {
            _loginElroRoError.value = Event(true)
            auth0Service.clearCredentials()
        }
    }

    private fun loginElroRoSDK(credentials: Credentials): Boolean {
        return elroRoSDKService.elroRoSDKSignIn(credentials.idToken)
    }

    // Turns the Auth0 login callback into a suspending call.
    private suspend fun universalLoginWrapper(login: (Callback<Credentials, AuthenticationException>) -> Unit) =
        suspendCancellableCoroutine<Credentials> { continuation ->
            Timber.d("in universalLoginWrapper, current thread ${Thread.currentThread()}")
            // Resumes the continuation with the credentials or the exception. Nothing is
            // registered for cancellation, so cancelling the coroutine does not stop the browser
            // flow.
            val callback = object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    continuation.resume(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    continuation.resumeWithException(error)
                }
            }
            login(callback)
        }
}
