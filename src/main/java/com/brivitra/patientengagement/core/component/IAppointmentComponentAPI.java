/*
 * Declares what other components can ask of the appointment component. Access checks that return a
 * ComponentAccessResult stand beside methods that build the Intent for future appointments and for
 * video visit scheduling.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens the appointment features: future appointments, check-in, scheduling and video visits.
 */
public interface IAppointmentComponentAPI extends IComponentAPI {

    /** A provider that appointments can be made with. */
    interface IAppointmentProvider {
        /**
         * Whether the patient can book with this provider directly.
         */
        boolean canDirectSchedule();

        PEOrganizationInfo getPEOrganization();
    }

    /**
     * Builds the Intent only; starting it is up to the caller.
     */
    Intent getFutureAppointmentActivityIntent(PatientContext patientContext, Context activityContext, String serviceIdParam, String organizationName);

    ComponentAccessResult hasAccessForFutureAppointmentActivity(PatientContext patientContext);

    ComponentAccessResult hasAccessForEcheckinActivity(PatientContext patientContext);

    /**
     * The only check here that takes no PatientContext.
     */
    ComponentAccessResult hasAccessForWebScheduling();

    /**
     * Takes a patient ID in addition to the PatientContext.
     */
    Intent getVideoVisitSchedulingIntent(PatientContext patientContext, Context activityContext, String patientId);

    ComponentAccessResult hasAccessForVideoVisitScheduling(PatientContext patientContext);
}
