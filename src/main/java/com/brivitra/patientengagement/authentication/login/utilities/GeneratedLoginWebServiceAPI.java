/*
 * Builds unsent requests for a signed-in user to endpoints under the Interconnect host with the
 * _2019 suffix. Each public method hands its endpoint path and response class to create. create
 * assembles the URL, the authorization, locale, device and website headers and the JSON
 * processors, and the method then adds the call's own parameters. The instance from getApi has no
 * fields, so the calls can be made in any order; everything varies with the UserContext passed in.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.login.models.GetOIDCFederatedLogoutResponse;
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
import com.brivitra.patientengagement.authentication.models.RestrictedAccessTokenResponse;
import com.brivitra.patientengagement.authentication.models.TwoFactorCodeResponse;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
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

    /**
     * Created on the first getApi call and returned on every later one.
     */
    private static GeneratedLoginWebServiceAPI _instance;

    public static GeneratedLoginWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new GeneratedLoginWebServiceAPI();
        }
        return _instance;
    }

    public IWebService<GetPatientAccessesResponse> getPatientAccesses(UserContext userContext, boolean includeSelf, boolean remoteProxyAccess) {
        // Both flags are sent exactly as passed, and the answer is parsed into
        // GetPatientAccessesResponse.
        IWebService<GetPatientAccessesResponse> webService = create(userContext, "Authentication/GetPatientAccesses", GetPatientAccessesResponse.class);
        webService.addParameter("IncludeSelf", includeSelf);
        webService.addParameter("RemoteProxyAccess", remoteProxyAccess);
        return webService;
    }

    public IWebService<GetOIDCFederatedLogoutResponse> getFederatedOIDCLogout(UserContext userContext) {
        // Sends nothing beyond what create takes from the user context.
        return create(userContext, "Authentication/GetOIDCFederatedLogout", GetOIDCFederatedLogoutResponse.class);
    }

    /** Where the user's two-factor codes may go (for enrollment or when the organization looks it up). */
    public IWebService<TwoFactorInformation> getTwoFactorInformation(UserContext userContext) {
        return create(userContext, "TwoFactor/GetInformation", TwoFactorInformation.class);
    }

    /** Sends a code to the destination ("Email" or "SMS"). */
    public IWebService<TwoFactorCodeResponse> sendTwoFactorCode(UserContext userContext, String destination) {
        IWebService<TwoFactorCodeResponse> webService = create(userContext, "TwoFactor/SendCode", TwoFactorCodeResponse.class);
        webService.addParameter("Destination", destination);
        return webService;
    }

    /** Checks the code that the user read from the message. */
    public IWebService<TwoFactorCodeResponse> verifyTwoFactorCode(UserContext userContext, String code, boolean trustDevice) {
        IWebService<TwoFactorCodeResponse> webService = create(userContext, "TwoFactor/VerifyCode", TwoFactorCodeResponse.class);
        webService.addParameter("Code", code);
        // TrustDevice travels in the same request as the code.
        webService.addParameter("TrustDevice", trustDevice);
        return webService;
    }

    /** A token that opens one patient's data of the signed-in user before login (for example the COVID status). */
    public IWebService<RestrictedAccessTokenResponse> createRestrictedAccessToken(UserContext userContext, IAuthenticationComponentAPI.RestrictedAccessTokenType type, String patientId) {
        IWebService<RestrictedAccessTokenResponse> webService = create(userContext, "Authentication/CreateRestrictedAccessToken", RestrictedAccessTokenResponse.class);
        // The server receives the enum's getValue, not its name.
        webService.addParameter("TokenType", type.getValue());
        webService.addParameter("PatientId", patientId);
        return webService;
    }

    public IWebService<TwoFactorCodeResponse> deleteRestrictedAccessToken(UserContext userContext, String token) {
        // The answer is parsed as a TwoFactorCodeResponse, so only a Success flag comes back.
        IWebService<TwoFactorCodeResponse> webService = create(userContext, "Authentication/DeleteRestrictedAccessToken", TwoFactorCodeResponse.class);
        webService.addParameter("Token", token);
        return webService;
    }

    private static <T> IWebService<T> create(UserContext userContext, String path, Class<T> responseType) {
        IWebService<T> webService = new WebService<T>(true);
        // The user's own Interconnect URL comes first; a null, empty or whitespace-only value
        // falls back to the app-wide URL from UrlProvider.
        String host = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
        if (StringUtils.isNullOrWhiteSpace(host)) {
            host = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
        }
        Uri.Builder url = new Uri.Builder();
        // The host string is set as an already encoded path, so it is used unchanged, and the
        // endpoint is appended after a slash. With host H and path TwoFactor/SendCode, the URL
        // becomes H_2019/TwoFactor/SendCode.
        url.encodedPath(host + "_2019");
        url.appendEncodedPath(path);
        webService.setUrl(url.build().toString());
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // The authorization value is the fixed scheme word, a space, then the user's token of that
        // type.
        webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));
        // Locale, device id and website name are read from the user and the organisation on every
        // call, so the UserContext must hold both.
        webService.addHeader("X-Epic-Locale", userContext.getUser().getCommandLocaleString());
        webService.addHeader("X-Epic-DeviceID", userContext.getUser().getDeviceID());
        webService.addHeader("X-Epic-WebsiteName", userContext.getOrganization().getWebsiteName());
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        // The response processor is given the user context, unlike the pre-login authenticate
        // request, which passes null.
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, responseType, userContext));
        return webService;
    }
}
