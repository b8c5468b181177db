/*
 * Declares how other components open a hospital stay's test results and check access to them.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * Shows the test results of a hospital stay.
 */
interface ITestResultsComponentAPI : IComponentAPI {
    /**
     * Both the title and the returned fragment may be null.
     */
    fun getInpatientTestResultsFragment(encounterContext: EncounterContext, activityTitle: String?): Fragment?

    fun hasAccessForInpatientTestResults(encounterContext: EncounterContext): ComponentAccessResult
}
