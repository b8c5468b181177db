package org.elroro.services.virtualvisit

import android.telephony.PhoneStateListener

/**
 * Call state listener used below Android 12, where [TelephonyCallback] is not used.
 * The deprecation warning of [PhoneStateListener] is suppressed.
 */
@Suppress("DEPRECATION")
class PhoneManagerPhoneStateListener(
    private val manager: PhoneManager
) : PhoneStateListener() {
    /**
     * Callback invoked when device call state changes.
     * @param state call state
     * @param phoneNumber call phone number.
     */
    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        // Only the state is forwarded. The phone number is ignored.
        manager.onCallStateUpdated(state)
    }
}
