/*
 * Builds the request for an encounter's current workflow step through ItemFeedWebServiceAPI. The
 * service is returned without running, for the caller to add listeners and run it, and one shared
 * instance is reached through getInstance.
 */
package com.brivitra.patientengagement.workflowstep

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI
import com.brivitra.patientengagement.workflowstep.models.GetCurrentWorkflowStepResponse

/**
 * The workflow step web service: the step of care that an encounter is at now.
 */
class WorkflowStepService private constructor() {

    fun getCurrentWorkflowStep(
        encounterContext: EncounterContext?,
        planningEpicCsn: String,
        planningEpicCsnTypeExtId: String
    ): WebService<GetCurrentWorkflowStepResponse> {
        // Both planning values are sent as given; the encounter context, which may be null, goes
        // only to the request factory.
        val service = ItemFeedWebServiceAPI.create(encounterContext, "workflowstep/getcurrentworkflowstep", GetCurrentWorkflowStepResponse::class.java)
        service.addParameter("PlanningEpicCsn", planningEpicCsn)
        service.addParameter("PlanningEpicCsnTypeExtId", planningEpicCsnTypeExtId)
        return service
    }

    companion object {
        private val instance = WorkflowStepService()

        @JvmStatic
        fun getInstance(): WorkflowStepService = instance
    }
}
