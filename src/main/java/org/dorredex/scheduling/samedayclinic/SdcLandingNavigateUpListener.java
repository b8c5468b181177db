package org.dorredex.scheduling.samedayclinic;

import androidx.navigation.ui.d;

/**
 * Declares no methods; keeps only the activity passed at construction.
 */
public final class SdcLandingNavigateUpListener implements d.b {
    public final SDCLandingActivity activity;

    public SdcLandingNavigateUpListener(SDCLandingActivity activity) {
        this.activity = activity;
    }
}
