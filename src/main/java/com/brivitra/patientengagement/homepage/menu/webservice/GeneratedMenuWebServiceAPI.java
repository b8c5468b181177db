/*
 * Builds, but does not run, the web service call that fetches home page menus. It picks a base
 * URL, sets the user agent, the authorization header and per-user headers, installs JSON
 * processors for a GetMenusResponse, and adds three request parameters. Callers such as
 * MenusLiveModel attach complete and error listeners and call run on the returned object. getApi
 * hands out one shared DefaultMenuWebServiceAPI created on first use.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import android.net.Uri;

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

import java.util.List;

public class GeneratedMenuWebServiceAPI {

    /**
     * Holds no state, so one instance serves every caller, and each getMenus call returns a
     * freshly configured web service.
     */
    private static class DefaultMenuWebServiceAPI implements IMenuWebServiceAPI {

        @Override
        public IWebService<GetMenusResponse> getMenus(
                UserContext userContext,
                int totalShortcutButtons,
                List<String> supportedApplications,
                boolean isDynamicPatientAccessListActive
        ) {
            IWebService<GetMenusResponse> webService = new WebService<>(true);

            //Set URL
            {
                Uri.Builder url = new Uri.Builder();
                String interconnectApiVersion = null;
                // The signed-in user's own Interconnect URL wins; when the user is absent or that
                // URL is null or blank, the app-wide UrlProvider value is used instead.
                if (userContext != null) {
                    if(StringUtils.isNullOrWhiteSpace(interconnectApiVersion) && userContext.getUser() != null){
                        interconnectApiVersion = userContext.getUser().getWebServiceUrl(UrlType.Interconnect);
                    }
                }
                interconnectApiVersion = StringUtils.isNullOrWhiteSpace(interconnectApiVersion) ? UrlProvider.getInstance().getUrlString(UrlType.Interconnect) : interconnectApiVersion;
                // The suffix is joined straight onto the base with no slash, so a base B yields
                // the path B_2019/homepage/getmenus.
                url.encodedPath(interconnectApiVersion + "_2019");
                url.appendEncodedPath("homepage/getmenus");
                webService.setUrl(url.build().toString());
            }

            //Set User Agent
            webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());

            //Set Authorization Header
            webService.setAuthorization("MyChart " + userContext.getUser().getToken(TokenType.MyChart));

            //Set Header Parameters
            webService.addHeader("X-Epic-Locale",userContext.getUser().getCommandLocaleString());
            webService.addHeader("X-Epic-DeviceID",userContext.getUser().getDeviceID());
            webService.addHeader("X-Epic-WebsiteName",userContext.getOrganization().getWebsiteName());

            //Set Processors
            webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            // Responses are parsed from JSON into GetMenusResponse, with the user context handed
            // to the response processor.
            webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, GetMenusResponse.class, userContext));

            //Add parameters
            webService.addParameter("TotalShortcutButtons", totalShortcutButtons);
            // The shortcut count and the application keys come from MenusLiveModel's default data
            // provider.
            webService.addParameter("SupportedApplications",supportedApplications);
            webService.addParameter("IsDynamicPatientAccessListActive", isDynamicPatientAccessListActive);
            return webService;
        }
    }

    private static IMenuWebServiceAPI _instance = null;

    /**
     * Lazily creates the single default implementation on the first call and returns that same
     * instance afterwards.
     */
    public static IMenuWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new DefaultMenuWebServiceAPI();
        }
        return _instance;
    }
}
