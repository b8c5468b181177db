/*
 * Gives an encounter's inpatient test results screen as a web view fragment with a close button.
 * It first runs the same access check that hasAccessForInpatientTestResults exposes to callers.
 */
package com.brivitra.patientengagement.testresults;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;

import java.util.ArrayList;

/**
 * The test results component: a hospital stay's test results, shown from the organization's web
 * pages for the encounter.
 */
public class TestResultsComponentAPI implements ITestResultsComponentAPI {

    @Override
    public Fragment getInpatientTestResultsFragment(EncounterContext encounterContext, String activityTitle) {
        // Any result other than allowed gives null instead of a fragment, including the case of a
        // null encounter or patient.
        if (hasAccessForInpatientTestResults(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // The encounter context fills all three context arguments. The page is named
        // inpatienttestresults and gets no extra parameters.
        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "inpatienttestresults", new ArrayList<Parameter>());
        return MyChartWebViewFragment.newInstance(args, null, activityTitle, MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForInpatientTestResults(EncounterContext encounterContext) {
        if (encounterContext == null || encounterContext.getPatient() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // Access hinges on the patient's LABDETAILS security point, the same one the Results
        // activity of the now screen checks.
        return encounterContext.getPatient().hasSecurityPoint("LABDETAILS") ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SECURITY;
    }
}
