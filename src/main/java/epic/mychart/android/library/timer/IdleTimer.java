package epic.mychart.android.library.timer;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;

/**
 * Ends the signed-in session after a period without user interaction. The period comes from the
 * login (setTimeout); start runs the countdown, reset restarts it, stop ends it. When it runs out,
 * the foreground listener (startListening) and the added listeners hear onIdleTimeout. A timeout
 * that happens while no screen listens is reported when a screen starts listening again.
 */
public final class IdleTimer {

    /** Used until a login gives the organisation's value. */
    private static final int DEFAULT_TIMEOUT_MINUTES = 20;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final CopyOnWriteArrayList<IWPOnIdleTimeoutListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Runnable TIMEOUT = IdleTimer::onTimeout;

    private static long timeoutMillis = DEFAULT_TIMEOUT_MINUTES * 60_000L;
    private static boolean running;
    private static boolean timedOut;
    private static long deadline;
    private static IWPOnIdleTimeoutListener foregroundListener;
    private static boolean publicUser;

    private IdleTimer() { }

    public static void init(Application application) {
        stop();
    }

    /** Minutes without interaction before the session ends; 0 or less keeps the default. */
    public static void setTimeout(int minutes) {
        timeoutMillis = (minutes > 0 ? minutes : DEFAULT_TIMEOUT_MINUTES) * 60_000L;
    }

    public static synchronized void start() {
        running = true;
        timedOut = false;
        schedule();
    }

    /** Restarts the countdown of a running timer; does nothing when stopped. */
    public static synchronized void reset() {
        if (running) {
            schedule();
            // the user at work keeps the server's session in use as well
            ServerTimeoutChecker.restart();
        }
    }

    /** Holds the countdown until start is called again, for work that must not be cut off. */
    public static synchronized void pause() {
        HANDLER.removeCallbacks(TIMEOUT);
        deadline = 0;
    }

    public static synchronized void stop() {
        running = false;
        timedOut = false;
        HANDLER.removeCallbacks(TIMEOUT);
    }

    public static boolean isTimedOut() {
        return timedOut || (running && deadline > 0 && SystemClock.uptimeMillis() >= deadline);
    }

    /** A public (shared) computer login: its session is not checked against the server's timeout. */
    public static boolean isPublicUser() {
        return publicUser;
    }

    public static void startListening(IWPOnIdleTimeoutListener listener) {
        foregroundListener = listener;
        if (timedOut) {
            notifyTimeout();
        }
    }

    public static void stopListening() {
        foregroundListener = null;
    }

    public static void addListener(IWPOnIdleTimeoutListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void removeListener(IWPOnIdleTimeoutListener listener) {
        LISTENERS.remove(listener);
    }

    private static void schedule() {
        HANDLER.removeCallbacks(TIMEOUT);
        deadline = SystemClock.uptimeMillis() + timeoutMillis;
        HANDLER.postAtTime(TIMEOUT, deadline);
    }

    private static void onTimeout() {
        synchronized (IdleTimer.class) {
            if (!running) {
                return;
            }
            running = false;
            timedOut = true;
        }
        if (foregroundListener != null || !LISTENERS.isEmpty()) {
            notifyTimeout();
        }
    }

    private static void notifyTimeout() {
        timedOut = false;
        IWPOnIdleTimeoutListener foreground = foregroundListener;
        if (foreground != null) {
            foreground.onIdleTimeout();
        }
        for (IWPOnIdleTimeoutListener listener : LISTENERS) {
            listener.onIdleTimeout();
        }
        if (foreground != null) {
            foreground.onIdleTimeoutComplete();
        }
        for (IWPOnIdleTimeoutListener listener : LISTENERS) {
            listener.onIdleTimeoutComplete();
        }
    }
}
