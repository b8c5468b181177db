/*
 * Builds the web service call that records which explore-more items were viewed. The calls are
 * built through one shared instance that is created when first asked for.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.AuditExploreMoreViewRequest;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServiceAPI;

/**
 * Audits the explore-more cards that a user or patient has seen.
 */
public class ExploreMoreWebServiceAPI {

    private static ExploreMoreWebServiceAPI _instance;

    public static ExploreMoreWebServiceAPI getInstance() {
        // Creates the instance on the first call and returns that same instance from then on.
        if (_instance == null) {
            _instance = new ExploreMoreWebServiceAPI();
        }
        return _instance;
    }

    public IWebService<Object> auditExploreMoreView(UserContext context, AuditExploreMoreViewRequest request) {
        // Goes through ItemFeedWebServiceAPI.create with the audit path and Object as the result
        // type, so no reply fields are mapped; the viewed IDs go in the ItemIDs parameter.
        WebService<Object> webService = ItemFeedWebServiceAPI.create(context, "homepage/auditexploremoreview", Object.class);
        webService.addParameter("ItemIDs", request.getItemIds());
        return webService;
    }
}
