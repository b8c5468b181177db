package epic.mychart.android.library.api.classes;

import androidx.annotation.Keep;

/**
 * The library session's idle timer, driven by the host's screens.
 */
@Keep
public final class WPAPIIdleTimer {

    private WPAPIIdleTimer() { }

    public static void startTimer() { }

    public static void stopTimer() { }

    public static void resetTimer() { }
}
