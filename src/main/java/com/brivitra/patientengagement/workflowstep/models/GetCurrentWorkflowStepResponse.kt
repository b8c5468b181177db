/*
 * This is the top-level Gson response wrapper, and its single field is null when the JSON lacks
 * the details key.
 */
package com.brivitra.patientengagement.workflowstep.models

import com.google.gson.annotations.SerializedName

data class GetCurrentWorkflowStepResponse(
    @SerializedName("CurrentWorkflowStepDetails")
    val currentWorkflowStepDetails: CurrentWorkflowStepDetails? = null
)
