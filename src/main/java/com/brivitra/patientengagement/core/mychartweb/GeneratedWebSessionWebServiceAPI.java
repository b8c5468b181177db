/*
 * Builds the web session requests: login tokens that log a web view in, and addresses of pages in
 * an open session. getApi returns one shared implementation. Its six methods pass to two builders,
 * loginToken and myChartUrl. Each builder creates a JSON WebService for its path, adds the
 * parameters and, for an encounter context, the encounter. The service is returned without being
 * run, so the caller adds listeners and runs it.
 */
package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceRequests;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out the web session web services. The patient is the one of the context; the encounter,
 * when given, is sent by its identifiers.
 */
public class GeneratedWebSessionWebServiceAPI {
    private static IWebSessionWebServiceAPI _instance;

    /**
     * Created on the first call and reused for every later call.
     */
    public static IWebSessionWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new WebSessionWebServiceAPIImpl();
        }
        return _instance;
    }

    /**
     * A LinkedHashMap keeps the parameters in list order, and a null list gives an empty map. With
     * a repeated name the later value wins but keeps the first position: (a,1), (b,2), (a,3) gives
     * {a=3, b=2}.
     */
    private static Map<String, String> toMap(List<Parameter> parameters) {
        Map<String, String> map = new LinkedHashMap<>();
        if (parameters != null) {
            for (Parameter parameter : parameters) {
                map.put(parameter.getName(), parameter.getValue());
            }
        }
        return map;
    }

    private static class WebSessionWebServiceAPIImpl implements IWebSessionWebServiceAPI {

        /**
         * Adds every argument as a parameter. AccountID is added only when the context is a
         * PatientContext with a patient, and the encounter is added last.
         */
        private static IWebService<GetLoginTokenResponse> loginToken(UserContext context, String mode, List<Parameter> parameters, String accessType,
                                                                     String websiteName, boolean isExternal, String orgId) {
            WebService<GetLoginTokenResponse> service = WebServiceRequests.create(context, "_2019", "WebSession/GetLoginToken",
                    ResponseFormat.JSON, GetLoginTokenResponse.class);
            service.addParameter("Mode", mode);
            service.addParameter("Parameters", toMap(parameters));
            service.addParameter("AccessType", accessType);
            service.addParameter("WebsiteName", websiteName);
            service.addParameter("IsExternal", isExternal);
            service.addParameter("OrganizationID", orgId);
            // the page is the patient's of the context
            if (context instanceof PatientContext && ((PatientContext) context).getPatient() != null) {
                service.addParameter("AccountID", ((PatientContext) context).getPatient().getIdentifier());
            }
            addEncounter(service, context);
            return service;
        }

        /**
         * Unlike loginToken, this sends no IsExternal, OrganizationID or AccountID; only mode,
         * website, access type, parameters and the encounter.
         */
        private static IWebService<GetMyChartUrlResponse> myChartUrl(UserContext context, String mode, String websiteName, String accessType,
                                                                     List<Parameter> parameters) {
            WebService<GetMyChartUrlResponse> service = WebServiceRequests.create(context, "_2019", "WebSession/GetMyChartUrl",
                    ResponseFormat.JSON, GetMyChartUrlResponse.class);
            service.addParameter("Mode", mode);
            service.addParameter("WebsiteName", websiteName);
            service.addParameter("AccessType", accessType);
            service.addParameter("Parameters", toMap(parameters));
            addEncounter(service, context);
            return service;
        }

        /**
         * Sends the encounter by both its identifier and its universal identifier; nothing is
         * added for other contexts or for a context without an encounter.
         */
        private static void addEncounter(WebService<?> service, UserContext context) {
            if (context instanceof EncounterContext && ((EncounterContext) context).getEncounter() != null) {
                service.addParameter("EncounterID", ((EncounterContext) context).getEncounter().getIdentifier());
                service.addParameter("EncounterUCI", ((EncounterContext) context).getEncounter().getUniversalIdentifier());
            }
        }

        /**
         * The three login token methods build the same request. What it carries depends on the
         * context object's runtime type, not on which method was called.
         */
        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId) {
            return loginToken(context, mode, parameters, accessType, websiteName, isExternal, orgId);
        }

        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId) {
            return loginToken(context, mode, parameters, accessType, websiteName, isExternal, orgId);
        }

        @Override
        public IWebService<GetLoginTokenResponse> getLoginTokenForEncounter(EncounterContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId) {
            return loginToken(context, mode, parameters, accessType, websiteName, isExternal, orgId);
        }

        /**
         * The three address methods all use myChartUrl, so they also differ only in the context
         * passed.
         */
        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext context, String mode, String websiteName, String accessType, List<Parameter> parameters) {
            return myChartUrl(context, mode, websiteName, accessType, parameters);
        }

        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext context, String mode, String websiteName, String accessType, List<Parameter> parameters) {
            return myChartUrl(context, mode, websiteName, accessType, parameters);
        }

        @Override
        public IWebService<GetMyChartUrlResponse> requestMyChartUrlForEncounter(EncounterContext context, String mode, String websiteName, String accessType, List<Parameter> parameters) {
            return myChartUrl(context, mode, websiteName, accessType, parameters);
        }
    }
}
