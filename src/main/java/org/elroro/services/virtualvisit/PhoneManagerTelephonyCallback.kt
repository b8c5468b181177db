package org.elroro.services.virtualvisit

import android.telephony.TelephonyCallback

/**
 * Android 12+ counterpart of PhoneManagerPhoneStateListener. It must also implement
 * CallStateListener, or registering it delivers no call-state events.
 */
class PhoneManagerTelephonyCallback(private val manager: PhoneManager) : TelephonyCallback(),
    TelephonyCallback.CallStateListener {
    /**
     * Callback invoked when device call state changes.
     *
     * @param state call state
     */
    override fun onCallStateChanged(state: Int) {
        manager.onCallStateUpdated(state)
    }
}
