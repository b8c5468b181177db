/*
 * Groups what the response carries for the current step: the step, optional self-registration
 * data, and a widget list that stays empty when the JSON omits it.
 */
package com.brivitra.patientengagement.workflowstep.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CurrentWorkflowStepDetails(
    @SerializedName("CurrentStep")
    val currentStep: CurrentStep? = null,

    @SerializedName("SelfRegistration")
    val selfRegistration: SelfRegistration? = null,

    @SerializedName("WorkflowStepWidgets")
    val workflowStepWidgets: ArrayList<WorkflowStepWidget> = ArrayList()
)
