/*
 * Builds the login request from a LoginRequest's phonebook entry and credentials, with the
 * caller's listeners already attached. Unlike the signed-in services, it takes its host from the
 * phonebook entry and sends no token, locale or device headers, since no user exists yet.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.net.Uri;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

/**
 * The authenticate request, sent to the organisation's server before there is a session.
 */
public class LoginWebServiceAPI {

    /**
     * Created on the first getApi call and shared afterwards; it holds no state.
     */
    private static LoginWebServiceAPI _instance;

    public static LoginWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new LoginWebServiceAPI();
        }
        return _instance;
    }

    /**
     * Builds the authenticate request for the login request's credentials; run it to send it.
     */
    public IWebService<AuthenticateResponse> performLogin(IAuthenticationComponentAPI.LoginRequest loginRequest,
                                                          OnWebServiceCompleteListener<AuthenticateResponse> completeListener,
                                                          OnWebServiceErrorListener errorListener) {
        // The phonebook entry supplies both the host and the website name header.
        IAuthenticationComponentAPI.IPhonebookEntry entry = loginRequest.getPhonebookEntry();
        IWebService<AuthenticateResponse> webService = new WebService<AuthenticateResponse>(true);
        Uri.Builder url = new Uri.Builder();
        // An entry URL of U gives U_2019/Authentication/Login.
        url.encodedPath(entry.getUrl() + "_2019");
        url.appendEncodedPath("Authentication/Login");
        webService.setUrl(url.build().toString());
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        webService.addHeader("X-Epic-WebsiteName", entry.getWebsiteName());
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        // Null takes the place of a user context, because this answer arrives before any session
        // exists.
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AuthenticateResponse.class, null));
        webService.addParameter("Username", loginRequest.getUsername());
        // The Password field carries the request's auth value, and PasswordEncrypted tells the
        // server whether that value is already encrypted.
        webService.addParameter("Password", loginRequest.getAuthValue());
        // The auth type goes out as its enum constant's name, so renaming a constant changes what
        // the server receives.
        webService.addParameter("AuthType", loginRequest.getAuthType().name());
        webService.addParameter("PasswordEncrypted", loginRequest.isAuthValueEncrypted());
        // Listeners are attached here, so the caller only has to run the request.
        webService.setCompleteListener(completeListener);
        webService.setErrorListener(errorListener);
        return webService;
    }
}
