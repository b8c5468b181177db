/*
 * Turns the SDK's login result Intent into observable events for the login screens: a retry-limit
 * flag, a non-empty error message and a secondary-login flag. It also holds a passcode-required
 * flag that the landing activity raises. Values are set with postValue, so they can be sent from
 * any thread and reach observers on the main thread.
 */
package org.dorredex.methodistmobile.mychart

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.enums.WPAPILoginResult
import org.dorredex.methodistmobile.common.livedata.Event

class MyChartLoginViewModel(application: Application): AndroidViewModel(application) {
    private val loginErrorLiveData = MutableLiveData<Event<String>>()
    val loginError: LiveData<Event<String>>
        get() = loginErrorLiveData

    /**
     * Starts as null rather than false, so observers can tell that no passcode request has
     * happened yet; only true is ever posted.
     */
    private val passcodeRequiredLiveData = MutableLiveData<Boolean?>(null)
    val passcodeRequiredEvent: LiveData<Boolean?>
        get() = passcodeRequiredLiveData

    private val maxPasswordExceededLiveData = MutableLiveData<Event<Boolean>>()
    val maxPasswordExceededEvent: LiveData<Event<Boolean>>
        get() = maxPasswordExceededLiveData

    private val secondaryLoginLiveData = MutableLiveData<Event<Boolean>>()
    val secondaryLoginRequired: LiveData<Event<Boolean>>
        get() = secondaryLoginLiveData

    /**
     * Handles the login result that is passed from the SDK's login activity
     */
    fun handleLoginResult(resultData: Intent?) {
        when (val result = WPAPIAuthentication.getLoginResult(resultData)) {
            // Returns early, so no error message or secondary-login event is posted for this
            // result.
            WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_RESET -> {
                maxPasswordExceededLiveData.postValue(Event(true))
                return
            }
            else -> {
                // A null or empty message posts nothing; otherwise the error event is posted
                // before any secondary-login event.
                result.getErrorMessage(getApplication(), resultData)?.let {
                    if (it.isNotEmpty()) loginErrorLiveData.postValue(Event(it.toString()))
                }
                when(result) {
                    // Only these six results raise the secondary-login event; every other result
                    // posts at most the error message.
                    WPAPILoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED,
                    WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED,
                    WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED,
                    WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED,
                    WPAPILoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN,
                    WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT -> {
                        secondaryLoginLiveData.postValue(Event(true))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun notifyPasscodeRequired() {
        passcodeRequiredLiveData.postValue(true)
    }
}
