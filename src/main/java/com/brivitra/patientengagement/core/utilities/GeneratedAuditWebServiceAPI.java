/*
 * Builds, but does not send, web-service request objects for two audit endpoints: one uploads
 * secure audit log entries and one reports feature use. getApi lazily creates one shared
 * implementation and returns it on every later call. Each method resolves the Interconnect host
 * from the user's context or falls back to UrlProvider. It then adds a versioned suffix and an
 * endpoint path, sets the user agent, token authorization, headers and JSON processors, adds the
 * body parameters, and hands the request back for the caller to execute.
 */
package com.brivitra.patientengagement.core.utilities;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

public class GeneratedAuditWebServiceAPI
{
    private static IAuditWebServiceAPI _instance;

    /**
     * Creates the implementation on the first call only; every later call returns that same
     * instance.
     */
    public static IAuditWebServiceAPI getApi ()
    {
        if (_instance == null)
        {
            _instance = new AuditWebServiceAPIImpl();
        }

        return _instance;
    }

    private static class AuditWebServiceAPIImpl
        implements IAuditWebServiceAPI
    {

        @Override
        public IWebService<IAuditWebServiceAPI.E1MLogServiceResponse> logE1MAudits (UserContext userContext, List<AuditUtil.E1MAuditLogEntry> logs)
        {
            IWebService<IAuditWebServiceAPI.E1MLogServiceResponse> _wsRequestObject = new WebService<IAuditWebServiceAPI.E1MLogServiceResponse>(true);
            String host = null;

            Uri.Builder webServiceUrlBuilder = new Uri.Builder();
            // host is still null at this point, so the blank check always passes and the user's
            // own Interconnect URL is tried whenever a user is present.
            if (userContext != null && StringUtils.isNullOrWhiteSpace(host) && userContext.getUser() != null)
            {
                host = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            // Falls back to the app-wide Interconnect URL when there is no context or user, or
            // when the user's URL is blank.
            if (StringUtils.isNullOrWhiteSpace(host))
            {
                host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The suffix is joined straight onto the host text, so a host ending in
            // "/Interconnect" becomes "/Interconnect_2019", and the endpoint path is then appended
            // below it.
            webServiceUrlBuilder.encodedPath(host + "_2019");

            webServiceUrlBuilder.appendEncodedPath("Utility/logSecureAudit");
            _wsRequestObject.setUrl(webServiceUrlBuilder.build().toString());
            _wsRequestObject.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // Unlike the host lookup, these lines use userContext, its user and its organization
            // without null checks, so the caller must pass a context that has both.
            _wsRequestObject.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
            _wsRequestObject.addHeader("X-Epic-Locale", userContext.getUser().getCommandLocaleString());
            _wsRequestObject.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
            _wsRequestObject.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
            _wsRequestObject.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // The reply is parsed as JSON into E1MLogServiceResponse, with userContext handed to
            // the processor.
            _wsRequestObject.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, IAuditWebServiceAPI.E1MLogServiceResponse.class, userContext));
            // The whole list goes into the JSON body under the "Logs" key.
            _wsRequestObject.addParameter("Logs", logs);
            // The request is only configured here; sending it is left to the caller.
            return _wsRequestObject;
        }

        /**
         * Follows the same steps as logE1MAudits and differs only in the version suffix, the
         * endpoint path, the response type and the two body parameters.
         */
        @Override
        public IWebService<IAuditWebServiceAPI.FeatureTrackingServiceResponse> logFeatureUse (UserContext userContext, int featureTrackingMetric, List<AuditUtil.SummaryLevelTargetAndCount> summaryLevelsTargetsAndCounts)
        {
            IWebService<IAuditWebServiceAPI.FeatureTrackingServiceResponse> _wsRequestObject = new WebService<IAuditWebServiceAPI.FeatureTrackingServiceResponse>(true);
            String host = null;

            Uri.Builder webServiceUrlBuilder = new Uri.Builder();
            if (userContext != null && StringUtils.isNullOrWhiteSpace(host) && userContext.getUser() != null)
            {
                host = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
            }
            if (StringUtils.isNullOrWhiteSpace(host))
            {
                host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Uses the "_2022" suffix, so this endpoint sits under a different versioned path than
            // the audit log upload.
            webServiceUrlBuilder.encodedPath(host + "_2022");

            webServiceUrlBuilder.appendEncodedPath("Utility/logFeatureUse");
            _wsRequestObject.setUrl(webServiceUrlBuilder.build().toString());
            _wsRequestObject.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _wsRequestObject.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
            _wsRequestObject.addHeader("X-Epic-Locale", userContext.getUser().getCommandLocaleString());
            _wsRequestObject.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
            _wsRequestObject.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
            _wsRequestObject.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _wsRequestObject.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, IAuditWebServiceAPI.FeatureTrackingServiceResponse.class, userContext));
            // The metric is sent as a plain int, next to the list of summary-level targets and
            // their counts.
            _wsRequestObject.addParameter("FeatureTrackingMetric", featureTrackingMetric);
            _wsRequestObject.addParameter("SummaryLevelsTargetsAndCounts", summaryLevelsTargetsAndCounts);
            return _wsRequestObject;
        }

    }
}
