package org.dorredex.scheduling.mammo;

import androidx.navigation.ui.d;

/**
 * Declares no methods; keeps only the activity passed at construction.
 */
public final class MammoLandingNavigateUpListener implements d.b {
    public final MammoLandingActivity activity;

    public MammoLandingNavigateUpListener(MammoLandingActivity activity) {
        this.activity = activity;
    }
}
