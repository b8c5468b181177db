package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

/**
 * Opens the medication list of the host library.
 */
public interface IMedicationsBridgingComponentAPI extends IComponentAPI {
    boolean shouldDisableOutpatientMeds();

    Fragment getMedicationsFragment();
}
