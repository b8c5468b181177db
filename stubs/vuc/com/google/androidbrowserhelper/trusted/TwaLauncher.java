// Stand-in for the Android Browser Helper's TwaLauncher (com.google.androidbrowserhelper, which no
// registry here serves), with only the members the Auth0 library calls. It opens the page as a
// Custom Tab, the fallback that the library itself uses where no Trusted Web Activity can run.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {
    /** How a page is shown when it can't be a Trusted Web Activity. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage, Runnable completionCallback);
    }

    /** Shows the page in a Custom Tab. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, completionCallback) -> {
        twaBuilder.buildCustomTabsIntent().launchUrl(context, twaBuilder.getUri());
        if (completionCallback != null) completionCallback.run();
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback, FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(context, twaBuilder, null, completionCallback);
    }

    public void destroy() {
    }
}
