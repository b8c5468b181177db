/*
 * A lazily created single instance whose auditMenuActions builds a request to
 * "homepage/auditmenuactions" through the item feed's factory. It adds the device source and the
 * events as a list, then returns the web service to the caller.
 */
package com.brivitra.patientengagement.homepage.audit;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;

import java.util.Arrays;

/**
 * Sends a batch of home page menu audit events (opened, searched, scrolled, picked, closed).
 */
public class GeneratedHomePageMenuAuditWebServiceAPI {

    private static GeneratedHomePageMenuAuditWebServiceAPI _instance;

    public static GeneratedHomePageMenuAuditWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new GeneratedHomePageMenuAuditWebServiceAPI();
        }
        return _instance;
    }

    public IWebService<Object> auditMenuActions(UserContext userContext, String deviceSource, HomePageMenuAuditEvent[] events) {
        WebService<Object> webService = ItemFeedWebServiceAPI.create(userContext, "homepage/auditmenuactions", Object.class);
        webService.addParameter("DeviceSource", deviceSource);
        // Arrays.asList throws NullPointerException on a null array, so events must not be null.
        webService.addParameter("Events", Arrays.asList(events));
        return webService;
    }
}
