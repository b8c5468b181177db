package com.brivitra.patientengagement.authentication.utilities;

import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * The current restricted access session (for example the pre-login COVID status): its patient
 * and the theme of its organisation; both are null when there is none.
 */
public final class AuthenticationSessionHolder {

    private static final AuthenticationSessionHolder INSTANCE = new AuthenticationSessionHolder();

    private IPEPatient patient;
    private IPETheme theme;

    private AuthenticationSessionHolder() { }

    public static AuthenticationSessionHolder getInstance() {
        return INSTANCE;
    }

    public synchronized IPEPatient getPatient() {
        return patient;
    }

    public synchronized IPETheme getTheme() {
        return theme;
    }

    /** Starts a restricted access session for the patient, shown in the organisation's theme. */
    public synchronized void setSession(IPEPatient patient, IPETheme theme) {
        this.patient = patient;
        this.theme = theme;
    }

    /** Ends the restricted access session. */
    public synchronized void clear() {
        patient = null;
        theme = null;
    }
}
