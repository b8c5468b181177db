/*
 * Resolves the theme for an organisation's login server and hands it to the listener. A given
 * server is used as is, otherwise the server is looked up by org id, and finding none ends in
 * onThemeFailed. A cached theme is returned when the caller allows the cache and the server is a
 * WebServer that already holds a branding configuration. Every other case goes to BrandingLoader
 * with the branding-paths feature flag and the device's language tag.
 */
package epic.mychart.android.library.general;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import java.util.Locale;

import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * Gives an organisation's theme: the one its server already holds when the cache may be used,
 * else the one that BrandingLoader fetches from the organisation's branding files.
 */
public final class ThemeLoader {

    /**
     * Only static methods, so no instances.
     */
    private ThemeLoader() {
    }

    public static void loadThemeForServer(IAuthenticationComponentAPI.IPhonebookEntry loginServer, boolean shouldUseCache, String orgId,
                                          IAuthenticationComponentHostingApplication.IThemeListener listener) {
        // orgId is only consulted when no login server was passed.
        IAuthenticationComponentAPI.IPhonebookEntry server = loginServer != null ? loginServer : WebServer.findServer(orgId);
        if (server == null) {
            listener.onThemeFailed();
            return;
        }
        // Only a WebServer can hold cached branding, so any other phonebook entry is always
        // fetched.
        if (shouldUseCache && server instanceof WebServer && ((WebServer) server).getBrandingConfiguration() != null) {
            listener.onThemeLoaded(((WebServer) server).getTheme());
            return;
        }
        BrandingLoader.loadTheme(server, SessionManager.hasFeature2020(AuthenticateResponse.Available2020Features.BRANDING_PATHS_LOOKUP),
                Locale.getDefault().toLanguageTag(), listener);
    }
}
