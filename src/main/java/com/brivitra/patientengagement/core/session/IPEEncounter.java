/*
 * Describes an encounter by its identifiers, its now context, web service base URLs for each kind,
 * and its alerts for a given patient.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.alerts.IPEEncounterAlert;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

/**
 * A hospital encounter (stay or visit) of a patient.
 */
public interface IPEEncounter {
    /**
     * Matched against parcelled identifiers when contexts are read back, and compared in
     * isSameEncounter.
     */
    String getIdentifier();

    String getUniversalIdentifier();

    String getNowContext();

    String getWebServiceUrl(UrlType urlType);

    List<IPEEncounterAlert> getAlerts(IPEPatient patient);
}
