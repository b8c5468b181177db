package com.brivitra.patientengagement.mychartnow.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Holds the contexts of the stay shown on the "now" screen, so that the screens opened from it
 * (and the badge updates they send) act for the same user, patient and encounter.
 */
public final class MyChartNowUtilities {

    private static UserContext userContext;
    private static PatientContext patientContext;
    private static BedsideContext bedsideContext;

    private MyChartNowUtilities() {
    }

    public static void initializeContext(Context context, UserContext user, PatientContext patient, BedsideContext bedside) {
        userContext = user;
        patientContext = patient;
        bedsideContext = bedside;
    }

    public static UserContext getUserContext() {
        return userContext;
    }

    public static PatientContext getPatientContext() {
        return patientContext;
    }

    public static BedsideContext getBedsideContext() {
        return bedsideContext;
    }
}
