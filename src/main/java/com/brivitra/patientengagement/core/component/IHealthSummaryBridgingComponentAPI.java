package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Opens the health summary pages of the host library.
 */
public interface IHealthSummaryBridgingComponentAPI extends IComponentAPI {
    Fragment getHealthIssuesFragment(Context activityContext);
}
