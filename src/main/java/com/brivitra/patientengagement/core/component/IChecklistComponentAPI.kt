/*
 * Declares how other components open a hospital stay's checklist and check access to it.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * Opens the checklist of a hospital stay.
 */
interface IChecklistComponentAPI : IComponentAPI {
    /**
     * The return type is nullable, so a caller must handle getting no fragment back.
     */
    fun getChecklistFragment(encounterContext: EncounterContext, activityTitle: String, buttonStyle: MyChartWebViewFragment.ButtonStyle): Fragment?

    fun hasAccessForChecklist(encounterContext: EncounterContext): ComponentAccessResult
}
