/*
 * Supplies an AppBarConfiguration navigate-up fallback that is tied to one same-day clinic landing
 * activity, fixed when the listener is built.
 */
package org.dorredex.scheduling.samedayclinic;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * Hands navigate-up to the activity passed at construction.
 */
public final class SdcLandingNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener {
    public final SDCLandingActivity activity;

    public SdcLandingNavigateUpListener(SDCLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigateUp() {
        // The activity's boolean result is returned unchanged, so it alone reports whether up was
        // handled.
        return activity.onSupportNavigateUp();
    }
}
