// Stand-in for Google's instant-apps library (com.google.android.instantapps:instantapps), which no
// registry here serves; the Stripe SDK's PaymentLauncherModule calls it. Only the member called:
// it asks the platform whether this app runs as an instant app.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
