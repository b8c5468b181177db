/*
 * Watches the device call state and forwards it to one subscribed listener as a CallState.
 * startListening registers a TelephonyCallback on Android 12 and above or a PhoneStateListener
 * below, and both call back into onCallStateUpdated. stopListening undoes the same registration
 * and logs any exception. onResume and onPause tie these steps to a lifecycle, while subscribe and
 * unSubscribe set or clear the single listener slot.
 */
package org.elroro.services.virtualvisit

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

import org.elroro.util.AndroidUtilProvider

import timber.log.Timber

/**
 * PhoneStateListener is deprecated from Android 12 onwards,
 * so choose the implementation depending on install Api Level
 */
class PhoneManager(private val context: Context, private val androidUtilProvider: AndroidUtilProvider) {

    /**
     * Null if the service is absent or is not a TelephonyManager, in which case the registration
     * calls are skipped by the safe call.
     */
    private val telephonyManagerLazy = lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val telephonyCallBackLazy = lazy { PhoneManagerTelephonyCallback(this) }
    val telephonyCallBack: TelephonyCallback by telephonyCallBackLazy

    private val phoneStateListenerLazy = lazy { PhoneManagerPhoneStateListener(this) }
    val phoneStateListener by phoneStateListenerLazy

    val telephonyManager by telephonyManagerLazy

    private var callStateListener: CallStateListener? = null

    fun startListening() {
        if (androidUtilProvider.isAndroid12OrHigher())
            // The callback runs on the context's main executor.
            telephonyManagerLazy.value?.registerTelephonyCallback(
                context.mainExecutor,
                telephonyCallBackLazy.value
            )
        else
            telephonyManagerLazy.value?.listen(
                phoneStateListenerLazy.value,
                PhoneStateListener.LISTEN_CALL_STATE
            )
    }

    fun stopListening() {
        try {
            if (androidUtilProvider.isAndroid12OrHigher())
                telephonyManagerLazy.value?.unregisterTelephonyCallback(
                    telephonyCallBackLazy.value
                )
            else {
                // LISTEN_NONE stops the listener from receiving events.
                telephonyManagerLazy.value?.listen(phoneStateListenerLazy.value, PhoneStateListener.LISTEN_NONE)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Unknown codes return early, so the listener hears nothing; for example, CALL_STATE_RINGING
     * becomes RINGING.
     */
    internal fun onCallStateUpdated(state: Int) {
        callStateListener?.onCallStateChanged(
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> CallState.IDLE
                TelephonyManager.CALL_STATE_RINGING -> CallState.RINGING
                TelephonyManager.CALL_STATE_OFFHOOK -> CallState.OFF_HOOK
                else -> return
            }
        )
    }

    fun onPause() {
        stopListening()
    }

    fun onResume() {
        startListening()
    }

    internal fun subscribe(callStateListener: CallStateListener) {
        // Only one listener is held, and a later subscribe replaces the earlier one.
        this.callStateListener = callStateListener
    }

    fun unSubscribe() {
        this.callStateListener = null
    }

    interface CallStateListener {
        fun onCallStateChanged(state: CallState)
    }

    companion object {
        fun noOp() {
            /* NoOp */
        }
    }
}
