/*
 * Gives the hospital-stay event request factories through one shared instance. Each method builds
 * a request with ItemFeedWebServiceAPI.create and adds the stay's id and universal id under the
 * names "CSN" and "UCI". The request is returned without being run.
 */
package com.brivitra.patientengagement.happeningsoon;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.GetInpatientEventsResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.GetInpatientUserEventDetailsResponse;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;

/**
 * The hospital stay event web services: the stay's events, and the details of an event that a user
 * added.
 */
public class EventDetailsApi {

    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static EventDetailsApi _instance;

    public static EventDetailsApi getInstance() {
        if (_instance == null) {
            _instance = new EventDetailsApi();
        }
        return _instance;
    }

    /**
     * HappeningSoonFragment passes the encounter's identifier and universal identifier as the two
     * ids.
     */
    public WebService<GetInpatientEventsResponse> getEvents(EncounterContext context, String csn, String universalId) {
        WebService<GetInpatientEventsResponse> service = ItemFeedWebServiceAPI.create(context, "happeningsoon/getevents", GetInpatientEventsResponse.class);
        service.addParameter("CSN", csn);
        service.addParameter("UCI", universalId);
        return service;
    }

    /**
     * Uses the same two stay ids as getEvents, plus "EventID" to pick out one user-added event.
     */
    public WebService<GetInpatientUserEventDetailsResponse> getUserEventDetails(EncounterContext context, String csn, String universalId, String eventId) {
        WebService<GetInpatientUserEventDetailsResponse> service = ItemFeedWebServiceAPI.create(context, "happeningsoon/getusereventdetails", GetInpatientUserEventDetailsResponse.class);
        service.addParameter("CSN", csn);
        service.addParameter("UCI", universalId);
        service.addParameter("EventID", eventId);
        return service;
    }
}
