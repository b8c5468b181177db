/*
 * Declares how other components open a questionnaire assigned to the patient and check access to
 * it.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens questionnaires assigned to the patient.
 */
public interface IQuestionnairesBridgingComponentAPI extends IComponentAPI {
    /**
     * The questionnaire is named by its identifier, its organization ID and its template name.
     */
    Intent getPatientAssignedQuestionnaireActivityIntent(PatientContext patientContext, Context activityContext, String identifier, String orgId, String templateName);

    ComponentAccessResult hasAccessForQuestionnaireActivity(PatientContext patientContext);
}
