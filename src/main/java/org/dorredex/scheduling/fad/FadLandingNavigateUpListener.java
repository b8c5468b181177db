/*
 * Supplies an AppBarConfiguration navigate-up fallback that is tied to one FAD landing activity,
 * fixed when the listener is built.
 */
package org.dorredex.scheduling.fad;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * Hands navigate-up to the activity passed at construction.
 */
public final class FadLandingNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener {
    public final FadLandingActivity activity;

    public FadLandingNavigateUpListener(FadLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigateUp() {
        // The activity's boolean result is returned unchanged, so it alone reports whether up was
        // handled.
        return activity.onSupportNavigateUp();
    }
}
