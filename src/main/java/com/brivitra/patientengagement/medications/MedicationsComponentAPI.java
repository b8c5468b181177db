/*
 * Gives the encounter's inpatient medications as a web view screen behind an access check. The
 * fragment getter runs the check first and returns null unless access is allowed, so callers must
 * handle null. When access is allowed, it opens the inpatient medications page for the encounter
 * with no extra parameters and a close button.
 */
package com.brivitra.patientengagement.medications;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;

import java.util.ArrayList;

/**
 * The medications component: a hospital stay's medications, shown from the organization's web
 * pages for the encounter.
 */
public class MedicationsComponentAPI implements IMedicationsComponentAPI {

    @Override
    public Fragment getEncounterSpecificMedicationsParentFragment(EncounterContext encounterContext, String activityTitle) {
        // Any result other than ACCESS_ALLOWED gives null here, including NOT_AUTHENTICATED for a
        // null context.
        if (hasAccessForEncounterSpecificMedications(encounterContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // The encounter context fills all three context arguments of the web args.
        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "inpatientmedications", new ArrayList<Parameter>());
        return MyChartWebViewFragment.newInstance(args, null, activityTitle, MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForEncounterSpecificMedications(EncounterContext encounterContext) {
        // A missing context or patient counts as not signed in, and this is checked before the
        // security point is read.
        if (encounterContext == null || encounterContext.getPatient() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        return encounterContext.getPatient().hasSecurityPoint("MEDICATIONS") ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SECURITY;
    }
}
