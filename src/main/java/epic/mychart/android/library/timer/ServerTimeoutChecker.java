package epic.mychart.android.library.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;

/**
 * Watches the server session's own timeout (given by the login): once that time has passed since
 * the session was last in use (its login, or the user's last interaction), the server has dropped
 * the session and the listener hears onIdleTimeout.
 */
public final class ServerTimeoutChecker {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable EXPIRE = ServerTimeoutChecker::onExpired;

    private static long timeoutMillis;
    private static long sessionStart;
    private static boolean running;
    private static boolean expired;
    private static IWPOnIdleTimeoutListener listener;

    private ServerTimeoutChecker() { }

    /** Minutes after which the server ends an unused session; 0 or less means no server timeout. */
    public static void setTimeout(int minutes) {
        timeoutMillis = Math.max(0, minutes) * 60_000L;
        sessionStart = SystemClock.uptimeMillis();
        expired = false;
    }

    public static synchronized void start(IWPOnIdleTimeoutListener timeoutListener) {
        listener = timeoutListener;
        if (timeoutMillis <= 0) {
            return;
        }
        running = true;
        HANDLER.removeCallbacks(EXPIRE);
        long deadline = sessionStart + timeoutMillis;
        if (SystemClock.uptimeMillis() >= deadline) {
            HANDLER.post(EXPIRE);
        } else {
            HANDLER.postAtTime(EXPIRE, deadline);
        }
    }

    /** The session is in use: the server's timeout counts from now, unless it has passed already. */
    public static synchronized void restart() {
        if (!isSessionActive()) {
            return;
        }
        sessionStart = SystemClock.uptimeMillis();
        if (running) {
            HANDLER.removeCallbacks(EXPIRE);
            HANDLER.postAtTime(EXPIRE, sessionStart + timeoutMillis);
        }
    }

    public static synchronized void stop() {
        running = false;
        listener = null;
        HANDLER.removeCallbacks(EXPIRE);
    }

    public static boolean isRunning() {
        return running;
    }

    /** False once the server's timeout has passed since the session was last in use. */
    public static boolean isSessionActive() {
        return !expired && (timeoutMillis <= 0 || SystemClock.uptimeMillis() < sessionStart + timeoutMillis);
    }

    private static void onExpired() {
        IWPOnIdleTimeoutListener current;
        synchronized (ServerTimeoutChecker.class) {
            if (!running) {
                return;
            }
            running = false;
            expired = true;
            current = listener;
        }
        if (current != null) {
            current.onIdleTimeout();
            current.onIdleTimeoutComplete();
        }
    }
}
