/*
 * Implements IdleTimer by forwarding start, stop and reset to the static WPAPIIdleTimer calls,
 * logging each one at debug level through Timber.
 */
package org.dorredex.methodistmobile.di

import epic.mychart.android.library.api.classes.WPAPIIdleTimer
import org.dorredex.methodistmobile.common.base.IdleTimer
import timber.log.Timber

class IdleTimerController : IdleTimer {
    override fun startIdleTimer() {
        WPAPIIdleTimer.startTimer()
        Timber.d("start Timer")
    }

    override fun stopIdleTimer() {
        WPAPIIdleTimer.stopTimer()
        Timber.d("stop Timer")
    }

    override fun resetIdleTimer() {
        WPAPIIdleTimer.resetTimer()
        Timber.d("reset Timer")
    }
}
