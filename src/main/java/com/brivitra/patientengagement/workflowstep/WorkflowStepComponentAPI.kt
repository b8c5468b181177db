/*
 * Decides whether the workflow-step widget may be shown for an encounter and, only when it may,
 * builds its fragment. The fragment getter runs the access check itself, so callers get either a
 * ready fragment or null, while the check returns a code saying why access was refused.
 */
package com.brivitra.patientengagement.workflowstep

import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IWorkflowStepComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.workflowstep.fragments.WorkflowStepFragment

class WorkflowStepComponentAPI : IWorkflowStepComponentAPI {
    private val securityPoint = "BEDSIDEWORKFLOWSTEP"

    override fun getWorkflowStepWidgetteFragment(encounterContext: EncounterContext?): Fragment? {
        return if (hasAccessForWorkflowStep(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            WorkflowStepFragment.newInstance(encounterContext)
        } else {
            null
        }
    }

    /**
     * Checks run in a fixed order: a null context gives UNKNOWN_ERROR, then a missing patient or
     * organization gives NOT_AUTHENTICATED, and only a proxy context lacking the security point
     * gives MISSING_SECURITY; non-proxy contexts never need the point.
     */
    override fun hasAccessForWorkflowStep(encounterContext: EncounterContext?): ComponentAccessResult {
        encounterContext ?: return ComponentAccessResult.UNKNOWN_ERROR
        val patientContext = encounterContext.getPatient()
        val organizationContext = encounterContext.getOrganization()

        if (patientContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }

        if (organizationContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }

        // If the context is for a proxy access, ensure we have the security point.
        if (encounterContext.isPatientProxy && !patientContext.hasSecurityPoint(securityPoint)) {
            return ComponentAccessResult.MISSING_SECURITY
        }

        return ComponentAccessResult.ACCESS_ALLOWED
    }
}
