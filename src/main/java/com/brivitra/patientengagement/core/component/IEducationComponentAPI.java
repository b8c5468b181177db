/*
 * Declares how another component opens patient education tied to a task, given as a task code and
 * a task instant.
 */
package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens patient education assigned as a task.
 */
public interface IEducationComponentAPI extends IComponentAPI {
    /**
     * markAsViewed is passed through as a flag; extraParameters is a single string.
     */
    Fragment getEducationFragment(PatientContext patientContext, String title, String taskCode, String taskInstant, String educationLocator,
                                  boolean markAsViewed, MyChartWebViewFragment.ButtonStyle buttonStyle, String extraParameters);
}
