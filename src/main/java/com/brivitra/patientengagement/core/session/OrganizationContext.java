/*
 * Holds one organization and is the base of the user, patient and encounter contexts. Only the
 * organization is stored here; users are fetched live from ContextProvider. Parcelling writes four
 * identifier strings, filling the deeper ones according to the runtime subclass. Reading hands
 * them to ContextProvider.readContext, which rebuilds the most specific context whose objects it
 * still holds.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The session's view of one organization and its logged-in users. Parcelled by identifier: the
 * objects themselves are looked up in the [ContextProvider] again when read.
 */
public class OrganizationContext implements Parcelable {

    private final IPEOrganization _organization;

    OrganizationContext(IPEOrganization organization) {
        _organization = organization;
    }

    public IPEOrganization getOrganization() {
        return _organization;
    }

    /**
     * @return the users logged in to this organization
     */
    public List<IPEUser> getUsers() {
        // Returns a fresh copy of the list last stored for this organization, or null if none was
        // stored.
        return ContextProvider.get().getUsers(_organization);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_organization == null ? null : _organization.getIdentifier());
        // All four strings are written even when null, matching the four reads in
        // createFromParcel; an organization-only context writes null for the last three.
        dest.writeString(this instanceof UserContext ? ((UserContext) this).getUser().getIdentifier() : null);
        dest.writeString(this instanceof PatientContext ? ((PatientContext) this).getPatient().getIdentifier() : null);
        dest.writeString(this instanceof EncounterContext ? ((EncounterContext) this).getEncounter().getIdentifier() : null);
    }

    public static final Creator<OrganizationContext> CREATOR = new Creator<OrganizationContext>() {
        @Override
        public OrganizationContext createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the strings are read in the organization,
            // user, patient, encounter order that writeToParcel wrote them.
            return ContextProvider.get().readContext(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public OrganizationContext[] newArray(int size) {
            return new OrganizationContext[size];
        }
    };
}
