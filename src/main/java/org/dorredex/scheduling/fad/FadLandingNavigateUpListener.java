package org.dorredex.scheduling.fad;

import androidx.navigation.ui.d;

/**
 * Declares no methods; keeps only the activity passed at construction.
 */
public final class FadLandingNavigateUpListener implements d.b {
    public final FadLandingActivity activity;

    public FadLandingNavigateUpListener(FadLandingActivity activity) {
        this.activity = activity;
    }
}
