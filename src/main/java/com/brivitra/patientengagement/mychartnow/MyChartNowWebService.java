/*
 * Builds the request for an activity's badge count on the "now" screen. getBadgeCount creates the
 * request for the encounter context, adds the activity and both encounter identifiers, and returns
 * it without running it, so the caller attaches listeners and runs it. One shared instance is
 * created on first use.
 */
package com.brivitra.patientengagement.mychartnow;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;
import com.brivitra.patientengagement.mychartnow.models.BadgeCountResponse;

/**
 * The "now" screen's web services beside the stay itself: the badge count of an activity.
 */
public class MyChartNowWebService {

    private static MyChartNowWebService instance;

    public static MyChartNowWebService getInstance() {
        if (instance == null) {
            instance = new MyChartNowWebService();
        }
        return instance;
    }

    public IWebService<BadgeCountResponse> getBadgeCount(String activityDescriptor, EncounterContext encounterContext, String encounterId, String universalEncounterId) {
        WebService<BadgeCountResponse> webService = ItemFeedWebServiceAPI.create(encounterContext, "mychartnow/getbadgecount", BadgeCountResponse.class);
        webService.addParameter("Activity", activityDescriptor);
        // The encounter id is sent as CSN and the universal id as UniqueContactIdentifier, both as
        // given.
        webService.addParameter("CSN", encounterId);
        webService.addParameter("UniqueContactIdentifier", universalEncounterId);
        return webService;
    }
}
