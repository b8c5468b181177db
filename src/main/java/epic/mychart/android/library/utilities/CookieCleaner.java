package epic.mychart.android.library.utilities;

import android.net.Uri;
import android.webkit.CookieManager;

import epic.mychart.android.library.prelogin.WebServer;

/**
 * Clears the web views' cookies of an organisation's server and tidies the addresses the library
 * loads in its web views.
 */
public final class CookieCleaner {

    private CookieCleaner() { }

    /**
     * Expires the cookies of the organisation's server (every cookie when no organisation is
     * given); session cookies stay when asked to. The cookie store does not tell session cookies
     * apart, so then only expired cookies are removed.
     */
    public static void clearCookies(String orgId, boolean preserveSessionCookies) {
        CookieManager manager = CookieManager.getInstance();
        WebServer server = orgId == null ? null : WebServer.findServer(orgId);
        if (server == null || server.getUrl() == null || preserveSessionCookies) {
            if (preserveSessionCookies) {
                manager.removeExpiredCookie();
            } else {
                manager.removeAllCookies(null);
            }
            manager.flush();
            return;
        }
        Uri uri = Uri.parse(server.getUrl());
        String origin = uri.getScheme() + "://" + uri.getHost();
        String cookies = manager.getCookie(origin);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String name = cookie.split("=", 2)[0].trim();
                if (!name.isEmpty()) {
                    manager.setCookie(origin, name + "=; Max-Age=0");
                }
            }
        }
        manager.flush();
    }

    /** The address without surrounding blanks; "" for none. */
    public static String sanitizeUrl(String url) {
        return url == null ? "" : url.trim();
    }

    public static String prepareUrl(String url) {
        return sanitizeUrl(url);
    }

    /** The address with the query parameter set to the value (replacing an earlier one). */
    public static Uri addQueryParameter(Uri uri, String name, String value) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String existing : uri.getQueryParameterNames()) {
            if (!existing.equals(name)) {
                for (String v : uri.getQueryParameters(existing)) {
                    builder.appendQueryParameter(existing, v);
                }
            }
        }
        return builder.appendQueryParameter(name, value).build();
    }

    public static Uri appendQueryParam(Uri uri, String name, String value) {
        return addQueryParameter(uri, name, value);
    }
}
