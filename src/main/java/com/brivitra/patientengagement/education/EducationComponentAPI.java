/*
 * Builds the fragment that shows a task's education material in a web view. The task and viewing
 * options are passed as named parameters to the "patienteducation" target, and a web view fragment
 * is created with the given title and button style.
 */
package com.brivitra.patientengagement.education;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The education component: opens a to-do task's education material in the organization's web
 * pages, marking it viewed when asked.
 */
public class EducationComponentAPI implements IEducationComponentAPI {

    @Override
    public Fragment getEducationFragment(PatientContext patientContext, String title, String taskCode, String taskInstant, String educationLocator,
                                         boolean markAsViewed, MyChartWebViewFragment.ButtonStyle buttonStyle, String extraParameters) {
        // Returns null when there is no patient or no locator, so callers must be ready to get no
        // fragment.
        if (patientContext == null || StringUtils.isNullOrWhiteSpace(educationLocator)) {
            return null;
        }
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("locator", educationLocator));
        parameters.add(new Parameter("taskId", taskCode));
        parameters.add(new Parameter("taskInstant", taskInstant));
        // The flag is sent as the string "1" or "0" rather than as a boolean.
        parameters.add(new Parameter("markAsViewed", markAsViewed ? "1" : "0"));
        // The "extra" parameter is sent only when it has non-blank text; the other parameters are
        // always sent, even when their values are null.
        if (!StringUtils.isNullOrWhiteSpace(extraParameters)) {
            parameters.add(new Parameter("extra", extraParameters));
        }
        // The same patient context is passed as both of the first two arguments.
        MyChartWebArgs args = new MyChartWebArgs(patientContext, patientContext, "patienteducation", parameters);
        return MyChartWebViewFragment.newInstance(args, null, title, buttonStyle);
    }
}
