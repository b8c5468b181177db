package org.dorredex.methodistmobile.common.base

/**
 * The portal session's idle timer, registered in Koin under the "mychartTimer" qualifier.
 */
interface IdleTimer {
    fun startIdleTimer()

    fun stopIdleTimer()

    fun resetIdleTimer()
}
