package com.brivitra.patientengagement.core.session;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A logged-in user of an organization, with the patients that the user can see.
 */
public class UserContext extends OrganizationContext {

    private final IPEUser _user;

    UserContext(IPEOrganization organization, IPEUser user) {
        super(organization);
        _user = user;
    }

    public IPEUser getUser() {
        return _user;
    }

    public List<IPEPatient> getPatients() {
        return ContextProvider.get().getPatients(getOrganization(), _user);
    }

    /**
     * @return the people whose records the user can switch between
     */
    public List<IPEPerson> getPersonList() {
        List<IPEPatient> patients = getPatients();
        return patients == null ? null : new ArrayList<IPEPerson>(patients);
    }

    /**
     * @return whether the user can act for anyone besides themselves
     */
    public boolean hasProxySubjects() {
        List<IPEPatient> patients = getPatients();
        if (patients != null) {
            for (IPEPatient patient : patients) {
                if (_user == null || !patient.getIdentifier().equals(_user.getIdentifier())) return true;
            }
        }
        return false;
    }

    public static final Creator<UserContext> CREATOR = new Creator<UserContext>() {
        @Override
        public UserContext createFromParcel(Parcel in) {
            OrganizationContext context = OrganizationContext.CREATOR.createFromParcel(in);
            return context instanceof UserContext ? (UserContext) context : null;
        }

        @Override
        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };
}
