package epic.mychart.android.library.api.classes;

import androidx.annotation.Keep;

import epic.mychart.android.library.timer.IdleTimer;

/**
 * The library session's idle timer, driven by the host's screens.
 */
@Keep
public final class WPAPIIdleTimer {

    private WPAPIIdleTimer() { }

    public static void startTimer() {
        IdleTimer.start();
    }

    public static void stopTimer() {
        IdleTimer.stop();
    }

    public static void resetTimer() {
        IdleTimer.reset();
    }
}
