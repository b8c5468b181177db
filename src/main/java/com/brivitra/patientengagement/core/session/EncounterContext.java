package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

/**
 * An encounter (hospital stay or visit) of a patient seen by a logged-in user.
 */
public class EncounterContext extends PatientContext {

    private final IPEEncounter _encounter;

    EncounterContext(IPEOrganization organization, IPEUser user, IPEPatient patient, IPEEncounter encounter) {
        super(organization, user, patient);
        _encounter = encounter;
    }

    public IPEEncounter getEncounter() {
        return _encounter;
    }

    /**
     * @return true when [other] is for the same encounter of the same patient
     */
    public boolean isSameEncounter(EncounterContext other) {
        return other != null
                && _encounter.getIdentifier() != null && _encounter.getIdentifier().equals(other.getEncounter().getIdentifier())
                && getPatient().getIdentifier() != null && getPatient().getIdentifier().equals(other.getPatient().getIdentifier());
    }

    public static final Creator<EncounterContext> CREATOR = new Creator<EncounterContext>() {
        @Override
        public EncounterContext createFromParcel(Parcel in) {
            OrganizationContext context = OrganizationContext.CREATOR.createFromParcel(in);
            return context instanceof EncounterContext ? (EncounterContext) context : null;
        }

        @Override
        public EncounterContext[] newArray(int size) {
            return new EncounterContext[size];
        }
    };
}
