package epic.mychart.android.library.api.interfaces.listeners;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * Set by the host through WPAPIAuthentication.setOnLogoutListener to follow a logout.
 */
@Keep
public interface IWPOnLogoutListener {
    /** True when the host shows its own logout screen instead of the library's. */
    boolean shouldUseCustomUI();

    void onLogoutStarted(Activity activity);

    void onLogoutFinished(Activity activity);

    /** Called when the host's custom logout screen may be closed. */
    void canDismissUI();
}
