/*
 * Narrows the encounter context to the bedside case and adds no state of its own. Reading one from
 * a parcel goes through the organization context's reader, and the result is kept only if it is a
 * bedside context.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

/**
 * The encounter context of a patient who is in the hospital now (bedside features).
 */
public class BedsideContext extends EncounterContext {

    BedsideContext(IPEOrganization organization, IPEUser user, IPEPatient patient, IPEEncounter encounter) {
        super(organization, user, patient, encounter);
    }

    public static final Creator<BedsideContext> CREATOR = new Creator<BedsideContext>() {
        @Override
        public BedsideContext createFromParcel(Parcel in) {
            OrganizationContext context = OrganizationContext.CREATOR.createFromParcel(in);
            // With a non-null encounter identifier, readContext gives either a bedside context or
            // null; without one it gives a broader context, which this cast check turns into null.
            return context instanceof BedsideContext ? (BedsideContext) context : null;
        }

        @Override
        public BedsideContext[] newArray(int size) {
            return new BedsideContext[size];
        }
    };
}
