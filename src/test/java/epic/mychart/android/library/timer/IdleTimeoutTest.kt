/*
 * Checks that the idle timer fires its listener only after a full idle period. It uses
 * Robolectric's paused main looper, where simulated time passes only through idleFor, so the
 * timer's posted work runs at exactly the seconds the test chooses. A counting listener is
 * registered and the timeout is set to 2; the clock is then moved around a reset, a stop and a
 * restart.
 */
package epic.mychart.android.library.timer

import android.os.Looper
import epic.mychart.android.library.api.classes.WPAPIIdleTimer
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The host's idle-timer calls end the portal session after the login's idle timeout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdleTimeoutTest {

    @Test
    fun idleTimeoutEndsSessionOnlyAfterAFullIdlePeriod() {
        var timeouts = 0
        IdleTimer.startListening(object : IWPOnIdleTimeoutListener {
            override fun onIdleTimeout() { timeouts++ }
            override fun onIdleTimeoutComplete() {}
        })
        IdleTimer.setTimeout(2)
        WPAPIIdleTimer.startTimer()

        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(90))
        WPAPIIdleTimer.resetTimer()          // user interaction restarts the countdown
        looper.idleFor(Duration.ofSeconds(90))
        // Only 90 s have passed since the reset, so the count is still 0, even though 180 s have
        // passed since the start.
        assertEquals(0, timeouts)

        // 90 + 31 = 121 s since the reset crosses the timeout, and the listener is called exactly
        // once.
        looper.idleFor(Duration.ofSeconds(31))
        assertEquals(1, timeouts)

        WPAPIIdleTimer.stopTimer()
        WPAPIIdleTimer.startTimer()
        WPAPIIdleTimer.stopTimer()           // logout stops it: no timeout afterwards
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals(1, timeouts)
    }
}
