package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

/**
 * A patient seen by a logged-in user.
 */
public class PatientContext extends UserContext {

    private final IPEPatient _patient;

    PatientContext(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        super(organization, user);
        _patient = patient;
    }

    public IPEPatient getPatient() {
        return _patient;
    }

    /**
     * @return true when the patient is not the user's own record, so the user sees it as proxy
     */
    public boolean isPatientProxy() {
        IPEPatient self = getUser() == null ? null : getUser().getPatient();
        if (self == null || self.getIdentifier() == null) {
            return true;
        }
        return !self.getIdentifier().equals(_patient.getIdentifier());
    }

    public static final Creator<PatientContext> CREATOR = new Creator<PatientContext>() {
        @Override
        public PatientContext createFromParcel(Parcel in) {
            OrganizationContext context = OrganizationContext.CREATOR.createFromParcel(in);
            return context instanceof PatientContext ? (PatientContext) context : null;
        }

        @Override
        public PatientContext[] newArray(int size) {
            return new PatientContext[size];
        }
    };
}
