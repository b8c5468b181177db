package com.brivitra.patientengagement.careteam;

import com.brivitra.patientengagement.careteam.models.EncounterSpecificListableProvider;
import com.brivitra.patientengagement.careteam.models.EncounterSpecificProviderBioDetails;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The care team web services: an encounter's care team, and a provider's bio for an encounter, from
 * the older encounter service or the treatment team service.
 */
public interface ICareTeamWebServiceAPI {

    /** The answer of a provider bio call. */
    class GetEncounterSpecificProviderBioResponse {
        @SerializedName("Provider")
        private EncounterSpecificProviderBioDetails _provider;

        public EncounterSpecificProviderBioDetails getProviderBioDetails() {
            return _provider;
        }
    }

    /** The answer of an encounter's care team call. */
    class GetEncounterCareTeamResponse {
        @SerializedName("Providers")
        private List<EncounterSpecificListableProvider> _providers;

        public List<EncounterSpecificListableProvider> getProviders() {
            return _providers != null ? _providers : new ArrayList<>();
        }
    }

    IWebService<GetEncounterCareTeamResponse> getEncounterCareTeam(EncounterContext encounterContext, String csn, String uniqueContactIdentifier);

    IWebService<GetEncounterSpecificProviderBioResponse> getEncounterSpecificProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId);

    IWebService<GetEncounterSpecificProviderBioResponse> getTreatmentTeamProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId);
}
