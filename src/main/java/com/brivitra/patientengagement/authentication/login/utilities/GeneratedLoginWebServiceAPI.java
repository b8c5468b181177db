package com.brivitra.patientengagement.authentication.login.utilities;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.login.models.GetOIDCFederatedLogoutResponse;
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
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
 * The login's web services that run for a signed-in user. Each call builds the request; the caller
 * attaches listeners and runs it.
 */
public class GeneratedLoginWebServiceAPI {

    private static GeneratedLoginWebServiceAPI _instance;

    public static GeneratedLoginWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new GeneratedLoginWebServiceAPI();
        }
        return _instance;
    }

    public IWebService<GetPatientAccessesResponse> getPatientAccesses(UserContext userContext, boolean includeSelf, boolean remoteProxyAccess) {
        IWebService<GetPatientAccessesResponse> webService = create(userContext, "Authentication/GetPatientAccesses", GetPatientAccessesResponse.class);
        webService.addParameter("IncludeSelf", includeSelf);
        webService.addParameter("RemoteProxyAccess", remoteProxyAccess);
        return webService;
    }

    public IWebService<GetOIDCFederatedLogoutResponse> getFederatedOIDCLogout(UserContext userContext) {
        return create(userContext, "Authentication/GetOIDCFederatedLogout", GetOIDCFederatedLogoutResponse.class);
    }

    private static <T> IWebService<T> create(UserContext userContext, String path, Class<T> responseType) {
        IWebService<T> webService = new WebService<T>(true);
        String host = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
        if (StringUtils.isNullOrWhiteSpace(host)) {
            host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        Uri.Builder url = new Uri.Builder();
        url.encodedPath(host + "_2019");
        url.appendEncodedPath(path);
        webService.setUrl(url.build().toString());
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
        webService.addHeader("X-Epic-Locale", userContext.getUser().getCommandLocaleString());
        webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
        webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, responseType, userContext));
        return webService;
    }
}
