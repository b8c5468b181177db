package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens the appointment features: future appointments, check-in, scheduling and video visits.
 */
public interface IAppointmentComponentAPI extends IComponentAPI {
    Intent getFutureAppointmentActivityIntent(PatientContext patientContext, Context activityContext, String serviceIdParam, String organizationName);

    ComponentAccessResult hasAccessForFutureAppointmentActivity(PatientContext patientContext);

    ComponentAccessResult hasAccessForEcheckinActivity(PatientContext patientContext);

    ComponentAccessResult hasAccessForWebScheduling();

    Intent getVideoVisitSchedulingIntent(PatientContext patientContext, Context activityContext, String patientId);

    ComponentAccessResult hasAccessForVideoVisitScheduling(PatientContext patientContext);
}
