/*
 * Builds the infection control web service requests: one for the COVID-19 status and two that
 * query immunization registries for external vaccine doses. Each method creates a request for its
 * endpoint path through the item feed API, adds its arguments as named parameters and returns the
 * request without running it, so callers attach listeners and run it themselves. The factory holds
 * no data of its own, so getInstance simply hands out one shared object.
 */
package com.brivitra.patientengagement.infectioncontrol.webservice;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.QueryAndSyncExternalCovidVaccinesResponse;
import com.brivitra.patientengagement.infectioncontrol.models.QueryImmunizationRegistryResponse;

import java.util.List;

/**
 * The infection control web services: the COVID-19 status, and asking registries for vaccine doses.
 */
public class CovidWebServiceFactory {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CovidWebServiceFactory instance;

    public static CovidWebServiceFactory getInstance() {
        if (instance == null) {
            instance = new CovidWebServiceFactory();
        }
        return instance;
    }

    public WebService<CovidStatus> getCovidStatus(PatientContext patientContext) {
        // Adds no parameters of its own; the patient context alone selects whose status is
        // fetched.
        return ItemFeedWebServiceAPI.create(patientContext, "infectioncontrol/getcovidstatus", CovidStatus.class);
    }

    public IWebService<QueryImmunizationRegistryResponse> queryImmunizationRegistry(PatientContext patientContext, boolean runSync) {
        WebService<QueryImmunizationRegistryResponse> webService = ItemFeedWebServiceAPI.create(patientContext, "infectioncontrol/queryimmunizationregistry", QueryImmunizationRegistryResponse.class);
        // Parameter names are sent exactly as written, so they must match the names the endpoint
        // reads.
        webService.addParameter("RunSync", runSync);
        return webService;
    }

    public IWebService<QueryAndSyncExternalCovidVaccinesResponse> queryAndSyncExternalCovidVaccines(PatientContext patientContext, boolean runSync, boolean syncEnabled,
                                                                                                   boolean queryEnabled, boolean isNewRequest, List<String> vaccinesToSync, boolean syncRequested) {
        // Sends the five flags and the list of vaccines to sync, each under its own fixed name.
        // None of them is checked or combined here.
        WebService<QueryAndSyncExternalCovidVaccinesResponse> webService = ItemFeedWebServiceAPI.create(patientContext, "infectioncontrol/queryandsyncexternalcovidvaccines", QueryAndSyncExternalCovidVaccinesResponse.class);
        webService.addParameter("RunSync", runSync);
        webService.addParameter("SyncEnabled", syncEnabled);
        webService.addParameter("QueryEnabled", queryEnabled);
        webService.addParameter("IsNewRequest", isNewRequest);
        webService.addParameter("VaccinesToSync", vaccinesToSync);
        webService.addParameter("SyncRequested", syncRequested);
        return webService;
    }
}
