package com.brivitra.patientengagement.authentication.login.utilities;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Keeps what a single sign-on (SAML / OIDC) login leaves behind: its token, whose web session
 * cookies are cleared on logout, and the identity provider's logout url, which is opened on logout.
 */
public final class SamlSessionManager {

    /** Told when the single sign-on session has been cleared. */
    public interface ISamlLogoutListener {
        void onSamlLogout();
    }

    private static String samlToken;
    private static String externalLogoutUrl;

    private SamlSessionManager() { }

    public static synchronized void setSamlToken(String token) {
        samlToken = token;
    }

    public static synchronized String getSamlToken() {
        return samlToken;
    }

    public static synchronized void setOverrideExternalLogoutUrl(String url) {
        externalLogoutUrl = url;
    }

    public static synchronized String getExternalLogoutUrl() {
        return externalLogoutUrl;
    }

    public static synchronized void clearExternalLogoutUrl() {
        externalLogoutUrl = null;
    }

    public static synchronized boolean hasSessionToClear() {
        return samlToken != null;
    }

    /**
     * Forgets the token and, when asked, removes the web session cookies; the listener hears when
     * that is done.
     */
    public static void logoutOfSamlSession(Context context, ISamlLogoutListener listener, boolean clearCookies) {
        synchronized (SamlSessionManager.class) {
            samlToken = null;
        }
        if (clearCookies) {
            CookieManager.getInstance().removeAllCookies(removed -> {
                if (listener != null) {
                    listener.onSamlLogout();
                }
            });
        } else if (listener != null) {
            listener.onSamlLogout();
        }
    }
}
