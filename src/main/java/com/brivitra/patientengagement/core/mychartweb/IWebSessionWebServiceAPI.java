package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.List;

/**
 * The web services that open the organization's web pages in the app: a login token that logs
 * the web view in, or the address of a page of a session already open.
 */
public interface IWebSessionWebServiceAPI {
    IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId);

    IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId);

    IWebService<GetLoginTokenResponse> getLoginTokenForEncounter(EncounterContext context, String mode, List<Parameter> parameters, String accessType, String websiteName, boolean isExternal, String orgId);

    IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext context, String mode, String websiteName, String accessType, List<Parameter> parameters);

    IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext context, String mode, String websiteName, String accessType, List<Parameter> parameters);

    IWebService<GetMyChartUrlResponse> requestMyChartUrlForEncounter(EncounterContext context, String mode, String websiteName, String accessType, List<Parameter> parameters);
}
