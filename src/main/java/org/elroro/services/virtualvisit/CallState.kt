/*
 * Call states that PhoneManager reports to its listener, mapped from TelephonyManager codes.
 */
package org.elroro.services.virtualvisit

enum class CallState {
    IDLE,
    RINGING,
    OFF_HOOK
}
