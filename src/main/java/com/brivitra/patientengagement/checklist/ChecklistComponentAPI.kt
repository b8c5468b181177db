/*
 * Builds the checklist web page as a fragment for an encounter and decides whether checklist
 * access is allowed. getChecklistFragment sends the encounter's identifier and universal
 * identifier as page parameters. It also attaches a ChecklistFragmentManager built from the same
 * context, which drives the tutorial across the fragment's life cycle. hasAccessForChecklist needs
 * a patient and an organization, while getChecklistFragment needs only an encounter, so the two
 * checks can disagree.
 */
package com.brivitra.patientengagement.checklist

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IChecklistComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import java.util.Locale

/**
 * The implementation of the checklist component API.
 */
class ChecklistComponentAPI : IChecklistComponentAPI {

    companion object {}

    override fun getChecklistFragment(
        encounterContext: EncounterContext,
        activityTitle: String,
        buttonStyle: MyChartWebViewFragment.ButtonStyle
    ): Fragment? {
        // With no encounter there are no identifiers to send, so the caller gets null instead of a
        // fragment.
        val encounter = encounterContext.encounter
        if (encounter == null)
            return null

        // Parameter names are lowercased with Locale.ROOT so the result does not depend on the
        // device locale; "NowEncounterCSN" becomes "nowencountercsn".
        return MyChartWebViewFragment.newInstance(
            MyChartWebArgs(
                encounterContext, encounterContext, encounterContext, "checklist",
                arrayListOf(
                    Parameter("NowEncounterCSN".lowercase(Locale.ROOT), encounter.identifier),
                    Parameter("NowEncounterUCI".lowercase(Locale.ROOT), encounter.universalIdentifier)
                )
            ),
            ChecklistFragmentManager.create(encounterContext),
            activityTitle, buttonStyle
        )
    }

    /**
     * Returns ACCESS_ALLOWED only when both patient and organization are non-null; every other
     * case yields NOT_AUTHENTICATED.
     */
    override fun hasAccessForChecklist(encounterContext: EncounterContext): ComponentAccessResult {
        val organization = encounterContext.organization
        if (encounterContext.patient != null && organization != null) {
            return ComponentAccessResult.ACCESS_ALLOWED
        }
        return ComponentAccessResult.NOT_AUTHENTICATED
    }
}
