package epic.mychart.android.library.api.interfaces.listeners;

import androidx.annotation.Keep;

/**
 * Told when the session's idle timer runs out.
 */
@Keep
public interface IWPOnIdleTimeoutListener {
    void onIdleTimeout();

    void onIdleTimeoutComplete();
}
