/*
 * Declares how other components open one test result's detail and check access to it for a given
 * organization.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens the detail of one test result.
 */
public interface ITestResultDetailComponentAPI extends IComponentAPI {
    /**
     * Access depends on the organization as well as the patient.
     */
    ComponentAccessResult hasAccessToTestResultDetails(PatientContext patientContext, IOrganizationInfo organizationInfo);

    /**
     * Takes both a PatientContext and an EncounterContext; logEncounterCSN is passed through as a
     * flag.
     */
    Intent getTestResultDetailIntent(PatientContext patientContext, EncounterContext encounterContext, Context context, String labId, String labName,
                                     IOrganizationInfo organizationInfo, String orgName, String labDate, boolean logEncounterCSN);
}
