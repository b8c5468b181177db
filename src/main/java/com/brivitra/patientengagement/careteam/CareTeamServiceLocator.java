/*
 * Lazily builds one anonymous ICareTeamWebServiceAPI. Each of its calls creates a request through
 * ItemFeedWebServiceAPI.create for the encounter context and an endpoint path, then adds the
 * encounter's CSN and unique contact identifier. The two bio calls share bio and differ only in
 * path; both also send the provider id. Requests are returned unsent for the caller to run.
 */
package com.brivitra.patientengagement.careteam;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;

/**
 * Hands out the care team web services, which go to the organization's server.
 */
public final class CareTeamServiceLocator {

    /**
     * Null until the first getWebServiceAPI call, then reused.
     */
    private static ICareTeamWebServiceAPI webServiceAPI;

    private CareTeamServiceLocator() {
    }

    public static ICareTeamWebServiceAPI getWebServiceAPI() {
        if (webServiceAPI == null) {
            // The implementation keeps no state, so one instance serves every caller.
            webServiceAPI = new ICareTeamWebServiceAPI() {
                @Override
                public IWebService<GetEncounterCareTeamResponse> getEncounterCareTeam(EncounterContext encounterContext, String csn, String uniqueContactIdentifier) {
                    // The care team call sends only CSN and UniqueContactIdentifier.
                    WebService<GetEncounterCareTeamResponse> webService =
                            ItemFeedWebServiceAPI.create(encounterContext, "careteam/getencountercareteam", GetEncounterCareTeamResponse.class);
                    webService.addParameter("CSN", csn);
                    webService.addParameter("UniqueContactIdentifier", uniqueContactIdentifier);
                    return webService;
                }

                @Override
                public IWebService<GetEncounterSpecificProviderBioResponse> getEncounterSpecificProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId) {
                    // Sends the same parameters as the treatment team call; only the endpoint
                    // differs.
                    return bio("careteam/getencounterspecificproviderbio", encounterContext, csn, uniqueContactIdentifier, providerId);
                }

                @Override
                public IWebService<GetEncounterSpecificProviderBioResponse> getTreatmentTeamProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId) {
                    return bio("careteam/gettreatmentteamproviderbio", encounterContext, csn, uniqueContactIdentifier, providerId);
                }
            };
        }
        return webServiceAPI;
    }

    /**
     * Shared by both bio calls so that their parameter names stay identical; the path alone
     * selects the server endpoint.
     */
    private static IWebService<ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse> bio(String path, EncounterContext encounterContext, String csn,
                                                                                                  String uniqueContactIdentifier, String providerId) {
        WebService<ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse> webService =
                ItemFeedWebServiceAPI.create(encounterContext, path, ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse.class);
        webService.addParameter("CSN", csn);
        webService.addParameter("UniqueContactIdentifier", uniqueContactIdentifier);
        webService.addParameter("ProviderID", providerId);
        return webService;
    }
}
