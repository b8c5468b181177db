package com.brivitra.patientengagement.careteam;

import com.brivitra.patientengagement.careteam.models.EncounterSpecificProviderBioDetails;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.google.gson.annotations.SerializedName;

/**
 * The care team web services: a provider's bio for an encounter, from the older encounter service
 * or the treatment team service.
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

    IWebService<GetEncounterSpecificProviderBioResponse> getEncounterSpecificProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId);

    IWebService<GetEncounterSpecificProviderBioResponse> getTreatmentTeamProviderBio(EncounterContext encounterContext, String csn, String uniqueContactIdentifier, String providerId);
}
