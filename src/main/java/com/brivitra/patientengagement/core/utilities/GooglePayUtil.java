package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;

/**
 * Stand-in: Google Pay (a payment service) is not rebuilt and its client library is not on the build,
 * so the check always answers that the device has no digital wallet, as a device without Google Pay would.
 */
public final class GooglePayUtil {

    public interface IGooglePaySupportListener {
        void onGooglePaySupportChecked(boolean isGooglePaySupported);
    }

    private GooglePayUtil() {
    }

    /**
     * Answers on the activity's UI thread.
     */
    public static void checkGooglePaySupport(Activity activity, IGooglePaySupportListener listener) {
        activity.runOnUiThread(() -> listener.onGooglePaySupportChecked(false));
    }
}
