/*
 * Builds a request object for the organization's web services from a user context, an API version,
 * a path and the expected answer type. The server address is taken from the patient, then from the
 * user, then from the app's default, and the version and path are appended to it. Session
 * credentials and headers are added only for the parts of the context that are present. The
 * request body is always written as JSON, and the answer is read by a processor chosen from the
 * format and the response class. The returned object is built but not run.
 */
package com.brivitra.patientengagement.core.webservice;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * Builds a request to the organization's web services for a user (or patient) the way the
 * generated web-service APIs do: the patient's, then the user's, then the app's server address
 * with the API version, the session token and the session headers.
 */
public final class WebServiceRequests {

    /**
     * The constructor is private because the class only offers static methods.
     */
    private WebServiceRequests() {
    }

    public static <T> WebService<T> create(UserContext context, String version, String path, ResponseFormat format, Class<T> responseType) {
        WebService<T> service = new WebService<>(true);
        // The first address that is not null or whitespace wins; a blank patient address falls
        // through to the user's address and then to the default from UrlProvider.
        String host = null;
        if (context instanceof PatientContext && ((PatientContext) context).getPatient() != null) {
            host = ((PatientContext) context).getPatient().getWebServiceUrl(UrlType.Interconnect);
        }
        if (StringUtils.isNullOrWhiteSpace(host) && context != null && context.getUser() != null) {
            host = context.getUser().getWebServiceUrl(UrlType.Interconnect);
        }
        if (StringUtils.isNullOrWhiteSpace(host)) {
            host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        Uri.Builder url = new Uri.Builder();
        // The host and version are joined with no separator, so the host must already end in one;
        // with host "h/ws/" and version "2" the path becomes "h/ws/2".
        url.encodedPath(host + version);
        // appendEncodedPath adds a "/" before the segment, so path "education/gettitles" gives
        // "h/ws/2/education/gettitles".
        url.appendEncodedPath(path);
        service.setUrl(url.build().toString());
        service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // Without a user, the request carries no authorization or locale/device headers.
        if (context != null && context.getUser() != null) {
            service.setAuthorization("MyChart " + context.getUser().getToken(TokenType.MyChart));
            service.addHeader("X-Epic-Locale", context.getUser().getCommandLocaleString());
            service.addHeader("X-Epic-DeviceID", context.getUser().getDeviceID());
        }
        if (context != null && context.getOrganization() != null) {
            service.addHeader("X-Epic-WebsiteName", context.getOrganization().getWebsiteName());
        }
        // The response processor is given the context so that it can act on session data in the
        // answer's headers.
        service.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        service.setResponseProcessor(WebProcessorProvider.getResponseProcessor(format, responseType, context));
        return service;
    }
}
