/*
 * Builds configured web service calls for the home page feed, each of them through create. create
 * picks the host and sets the authentication and device headers, JSON processing and the patient's
 * account ID. getItemFeed adds the request's fields as parameters. performItemAction and
 * respondToOffer turn a scheme-less action URL into a service path plus parameters. Every call is
 * returned without being run, for the caller to send.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * The home page feed's web services: get the feed, and perform an item's action (such as dismiss).
 */
public class ItemFeedWebServiceAPI {

    private static ItemFeedWebServiceAPI _instance;

    /**
     * Created on the first call and reused after that.
     */
    public static ItemFeedWebServiceAPI getInstance() {
        if (_instance == null) {
            _instance = new ItemFeedWebServiceAPI();
        }
        return _instance;
    }

    /**
     * A POST to the organization's Interconnect service at the given path, for the user (and the
     * patient, for a patient context).
     */
    public static <T> WebService<T> create(UserContext userContext, String path, Class<T> responseType) {
        WebService<T> webService = new WebService<>(true);
        // The user's own service URL is used first; with no user or a blank URL, the app-wide URL
        // of the same type is used.
        String host = userContext.getUser() != null ? userContext.getUser().getWebServiceUrl(UrlType.Interconnect) : null;
        if (StringUtils.isNullOrWhiteSpace(host)) {
            host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        Uri.Builder url = new Uri.Builder();
        // The suffix is joined to the host with no separator, and the path is appended after it as
        // an already-encoded segment.
        url.encodedPath(host + "_2019");
        url.appendEncodedPath(path);
        webService.setUrl(url.build().toString());
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // The user's token is sent after a fixed scheme word in the authorization header.
        webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
        webService.addHeader("X-Epic-Locale", userContext.getUser().getCommandLocaleString());
        webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
        webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
        // The account ID is added only for a patient context that has a patient.
        if (userContext instanceof PatientContext && ((PatientContext) userContext).getPatient() != null) {
            webService.addParameter("AccountID", ((PatientContext) userContext).getPatient().getIdentifier());
        }
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        // The JSON response is parsed into responseType.
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, responseType, userContext));
        return webService;
    }

    public IWebService<GetMixedItemFeedResponse> getItemFeed(UserContext userContext, GetItemFeedRequest request) {
        WebService<GetMixedItemFeedResponse> webService = create(userContext, "homepage/getitemfeed", GetMixedItemFeedResponse.class);
        // Every field of the request becomes a parameter under its own name.
        webService.addParameter("CanSetUpPasscode", request.canSetUpPasscode);
        webService.addParameter("CanSetUpBiometric", request.canSetUpBiometric);
        webService.addParameter("NowContexts", request.nowContexts);
        webService.addParameter("OrganizationName", request.organizationName);
        webService.addParameter("PrimaryCSN", request.primaryCSN);
        webService.addParameter("ShouldDisplayAppReviewCard", request.shouldDisplayAppReviewCard);
        webService.addParameter("RequirePasscodeForMessages", request.requirePasscodeForMessages);
        webService.addParameter("AppName", request.appName);
        return webService;
    }

    /**
     * Runs an item's action: relativePath is the action URL without its "epichttp://" scheme.
     */
    public IWebService<Object> performItemAction(UserContext userContext, String relativePath, boolean forceExternal, String organizationId) {
        // Prefixing a scheme lets Uri split the string into host, path and query. Example:
        // "homepage/dismiss?ItemID=5" gives the service path "homepage/dismiss" and the parameter
        // ItemID = 5.
        Uri action = Uri.parse("epichttp://" + relativePath);
        WebService<Object> webService = create(userContext, action.getHost() + action.getPath(), Object.class);
        for (String name : action.getQueryParameterNames()) {
            // getQueryParameter returns the first value, so a repeated name contributes only once.
            webService.addParameter(name, action.getQueryParameter(name));
        }
        // These two are added after the action's own query parameters.
        webService.addParameter("ForceExternal", forceExternal);
        webService.addParameter("OrganizationID", organizationId);
        return webService;
    }

    /** Accepts or declines an earlier-appointment offer: endpoint is the offer action's path. */
    public <T> WebService<T> respondToOffer(PatientContext patientContext, String endpoint, Class<T> responseType) {
        Uri action = Uri.parse("epichttp://" + endpoint);
        // Parsed the same way as in performItemAction, but without the ForceExternal and
        // OrganizationID parameters, and typed by the caller's responseType.
        WebService<T> webService = create(patientContext, action.getHost() + action.getPath(), responseType);
        for (String name : action.getQueryParameterNames()) {
            webService.addParameter(name, action.getQueryParameter(name));
        }
        return webService;
    }
}
