package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * Shows the current step of a hospital stay's workflow.
 */
interface IWorkflowStepComponentAPI : IComponentAPI {
    fun getWorkflowStepWidgetteFragment(encounterContext: EncounterContext?): Fragment?

    fun hasAccessForWorkflowStep(encounterContext: EncounterContext?): ComponentAccessResult
}
