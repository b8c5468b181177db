package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the session that login sets: the current organization, its logged-in users, their
 * patients and the patients' encounters, and makes the contexts that features are given.
 */
public class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    private IPEOrganization _currentOrganization;
    private final Map<String, IPEOrganization> _organizations = new HashMap<>();
    private final Map<String, List<IPEUser>> _users = new HashMap<>();
    private final Map<String, List<IPEPatient>> _patients = new HashMap<>();
    private final Map<String, List<IPEEncounter>> _encounters = new HashMap<>();

    private ContextProvider() {
    }

    public static ContextProvider get() {
        return INSTANCE;
    }

    /**
     * @return the theme of the current organization, else the application's default theme
     */
    public static IPETheme getThemeForCurrentOrganization() {
        IPEOrganization organization = INSTANCE._currentOrganization;
        if (organization != null && organization.getTheme() != null) {
            return organization.getTheme();
        }
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return app == null ? null : app.getDefaultTheme();
    }

    private static String key(Object... parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            key.append(part).append('\u0001');
        }
        return key.toString();
    }

    private static String id(IPEOrganization organization) {
        return organization == null ? null : organization.getIdentifier();
    }

    /**
     * Makes [organization] the current one.
     */
    public synchronized void updateOrganization(IPEOrganization organization) {
        _currentOrganization = organization;
        if (organization != null) {
            _organizations.put(organization.getIdentifier(), organization);
        }
    }

    public synchronized void updateUser(IPEOrganization organization, List<IPEUser> users) {
        _users.put(key(id(organization)), users == null ? new ArrayList<IPEUser>() : new ArrayList<>(users));
    }

    public synchronized void updatePatients(IPEOrganization organization, IPEUser user, List<IPEPatient> patients) {
        _patients.put(key(id(organization), user == null ? null : user.getIdentifier()),
                patients == null ? new ArrayList<IPEPatient>() : new ArrayList<>(patients));
    }

    public synchronized void updateEncounters(IPEOrganization organization, IPEUser user, IPEPatient patient, List<? extends IPEEncounter> encounters) {
        _encounters.put(key(id(organization), user == null ? null : user.getIdentifier(), patient == null ? null : patient.getIdentifier()),
                encounters == null ? new ArrayList<IPEEncounter>() : new ArrayList<IPEEncounter>(encounters));
    }

    synchronized List<IPEUser> getUsers(IPEOrganization organization) {
        List<IPEUser> users = _users.get(key(id(organization)));
        return users == null ? null : new ArrayList<>(users);
    }

    synchronized List<IPEPatient> getPatients(IPEOrganization organization, IPEUser user) {
        List<IPEPatient> patients = _patients.get(key(id(organization), user == null ? null : user.getIdentifier()));
        return patients == null ? null : new ArrayList<>(patients);
    }

    /**
     * @return the context of the current organization, or null before one is set
     */
    public synchronized OrganizationContext getContext() {
        return _currentOrganization == null ? null : new OrganizationContext(_currentOrganization);
    }

    public UserContext getContext(IPEOrganization organization, IPEUser user) {
        if (organization == null || user == null) {
            return null;
        }
        return new UserContext(organization, user);
    }

    public PatientContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        if (organization == null || user == null || patient == null) {
            return null;
        }
        return new PatientContext(organization, user, patient);
    }

    public BedsideContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient, IPEEncounter encounter) {
        if (organization == null || user == null || patient == null || encounter == null) {
            return null;
        }
        return new BedsideContext(organization, user, patient, encounter);
    }

    /**
     * Finds the session objects with the given identifiers again (for contexts read from a parcel).
     */
    synchronized OrganizationContext readContext(String organizationId, String userId, String patientId, String encounterId) {
        IPEOrganization organization = _organizations.get(organizationId);
        if (organization == null) {
            return null;
        }
        IPEUser user = find(_users.get(key(organizationId)), userId);
        if (user == null) {
            return userId == null ? new OrganizationContext(organization) : null;
        }
        IPEPatient patient = find(_patients.get(key(organizationId, userId)), patientId);
        if (patient == null) {
            return patientId == null ? new UserContext(organization, user) : null;
        }
        List<IPEEncounter> encounters = _encounters.get(key(organizationId, userId, patientId));
        if (encounterId == null) {
            return new PatientContext(organization, user, patient);
        }
        if (encounters != null) {
            for (IPEEncounter encounter : encounters) {
                if (encounterId.equals(encounter.getIdentifier())) {
                    return new BedsideContext(organization, user, patient, encounter);
                }
            }
        }
        return null;
    }

    private static <T extends IPEPerson> T find(List<T> people, String identifier) {
        if (people == null || identifier == null) {
            return null;
        }
        for (T person : people) {
            if (identifier.equals(person.getIdentifier())) {
                return person;
            }
        }
        return null;
    }
}
