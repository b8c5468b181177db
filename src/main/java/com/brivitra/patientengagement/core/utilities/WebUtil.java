package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds utility functions related to interacting with the web
 */
public final class WebUtil {

    public static final String SMSUrlScheme = "sms:";
    public static final String MailURLScheme = "mailto:";
    public static final String PhoneURLScheme = "tel:";
    public static final String MailURLSubjectKey = "subject";
    public static final String MailURLBodyKey = "body";
    public static final String OTPAuthURLScheme = "otpauth:";
    // Chrome Custom Tabs intent extras
    public static final String CustomTabsDisableStarButton = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON";
    public static final String CustomTabsDisableDownloadButton = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON";
    // URL schemes that may be handed off to external apps
    private static final String[] trustedExternalAppUrls = {SMSUrlScheme, PhoneURLScheme, MailURLScheme, OTPAuthURLScheme};

    /**
     * Utility class; not instantiable
     */
    private WebUtil() {
    }

    /**
     * Launches the provided URL in a the system's default browser
     *
     * @param currentActivity The current activity
     * @param url             The url to display
     */
    public static void launchBrowser(@NonNull Activity currentActivity, @Nullable String url) {
        // A null or blank url does nothing.
        if (!StringUtils.isNullOrWhiteSpace(url)) {
            Intent i = IntentUtil.getBrowserIntent(url);
            if (null != i) {
                // The browser opens as a separate task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    currentActivity.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(currentActivity, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Launches the provided URL in an in-app browser
     *
     * @param context The current context, used to get a Lifecycle object
     * @param url     The url to display
     * @param theme   The theme to use in the browser
     */
    public static void launchInternalBrowser(@NonNull Context context, @NonNull String url, @Nullable IPETheme theme) {
        // Only an AppCompatActivity supplies the lifecycle the close listener needs; any other
        // context returns without opening anything.
        Lifecycle lifecycle = null;
        if (context instanceof AppCompatActivity) {
            lifecycle = ((AppCompatActivity) context).getLifecycle();
        }
        if (lifecycle == null) {
            return;
        }

        // Register a custom tabs observer to track when the custom tab has been closed
        lifecycle.addObserver(new CustomTabsListener());

        CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();

        // The current organization's theme, when present, overrides the theme passed in.
        IPETheme orgSpecificTheme = ContextProvider.getThemeForCurrentOrganization();
        if (orgSpecificTheme != null) {
            theme = orgSpecificTheme;
        }
        if (theme != null) {
            int customTabPrimaryColor = theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR);
            CustomTabColorSchemeParams.Builder colorBuilder = new CustomTabColorSchemeParams.Builder();
            colorBuilder.setToolbarColor(customTabPrimaryColor);
            customTabsIntentBuilder.setDefaultColorSchemeParams(colorBuilder.build());
        }
        // Configure the custom tab's toolbar options
        customTabsIntentBuilder.setDefaultShareMenuItemEnabled(false);
        customTabsIntentBuilder.setInstantAppsEnabled(false);
        customTabsIntentBuilder.setShowTitle(true);


        CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Disable the star and download buttons in the custom tabs toolbar
        customTabsIntent.intent.putExtra(CustomTabsDisableStarButton, true);
        customTabsIntent.intent.putExtra(CustomTabsDisableDownloadButton, true);

        // The flag is set before launch and cleared by CustomTabsListener when the activity
        // resumes after the tab closes.
        DeviceUtil.setCustomtabsOpened(true);
        Uri customTabsUri = Uri.parse(url);
        customTabsIntent.launchUrl(context, customTabsUri);
    }

    /**
     * Adds a query parameter to the provided URL
     *
     * @param url          The URL to add from
     * @param queryParamName  The query parameter name
     * @param queryParamValue The query parameter value
     * @return url with the appended query parameter
     */
    public static String addQueryParamToUrl(@NonNull String url, @NonNull String queryParamName, @NonNull String queryParamValue) {
        return addQueryParamToUrl(url, queryParamName, queryParamValue, false);
    }

    /**
     * Values are appended as given unless useURIEncode is set; then e.g. "a b" becomes "a%20b".
     * Any '?' already in the url makes the pair join with '&', e.g. "x.com/p?a=1" plus ("q","2")
     * gives "x.com/p?a=1&q=2".
     */
    public static String addQueryParamToUrl(@NonNull String url, @NonNull String queryParamName, @NonNull String queryParamValue, boolean useURIEncode) {
        if (useURIEncode) {
            queryParamName = Uri.encode(queryParamName);
            queryParamValue = Uri.encode(queryParamValue);
        }

        if (url.contains("?")) {
            return url + "&" + queryParamName + "=" + queryParamValue;
        }

        return url + "?" + queryParamName + "=" + queryParamValue;
    }

    /**
     * Parses a HashMap of query parameters for an url
     *
     * @param endpointUrl The url to parse from
     * @return the dictionary of query items from the url
     */
    public static HashMap<String, String> queryParametersAsDictionary(@NonNull String endpointUrl) {
        Uri endpointUri = Uri.parse(endpointUrl);
        if (null == endpointUri) {
            return new HashMap<>();
        }
        return queryParametersAsDictionary(endpointUri);
    }

    /**
     * Parses a HashMap of query parameters for an url
     *
     * @param endpointUri The url to parse from
     * @return the dictionary of query items from the url
     */
    public static HashMap<String, String> queryParametersAsDictionary(@NonNull Uri endpointUri) {
        HashMap<String, String> resultParamMap = new HashMap<>();

        // Each name appears once; for a repeated name getQueryParameter gives its first value.
        for (String item : endpointUri.getQueryParameterNames()) {
            resultParamMap.put(item, endpointUri.getQueryParameter(item));
        }

        return resultParamMap;
    }

    /**
     * Parses the URL to decide whether the application should handle it.
     * Embedded YouTube and azure video links, urls without a host, and urls whose host is one of the
     * allowed hosts (or a subdomain of one) are not handled. Any other url is handled, as is every
     * non-null url when no allowed hosts are given.
     *
     * @param url            the url to parse to see if it should be handled in the app
     * @param allowedHosts a List the hosts that the app is allowed to use without opening the system browser
     * @return false for a null url or one of the cases above and true otherwise
     */
    public static boolean applicationShouldHandleUrlWithAllowedHosts(@Nullable String url, @Nullable List<String> allowedHosts) {

        if (url == null) {
            return false;
        } else if (isEmbeddedYoutube(url) || isMyChartAzureVideo(url)) {
            return false;
        } else if (allowedHosts == null || allowedHosts.size() == 0) {
            return true;
        } else {
            String host = getHostFromUrl(url);
            if (!StringUtils.isNullOrWhiteSpace(host)) {
                //check the allowed hosts to see if we can handle it
                for (String allowedHost : allowedHosts) {
                    String parsedAllowedHost = getHostFromUrl(allowedHost);
                    if (StringUtils.isNullOrWhiteSpace(parsedAllowedHost)) {
                        continue;
                    }
                    if (host.equalsIgnoreCase(parsedAllowedHost)) {
                        return false;
                    } else if (host.split("\\.").length > parsedAllowedHost.split("\\.").length) {
                        // Drop the first label of the host and check again, so a subdomain of an allowed host matches it
                        String fixedHost = dropFirstString(host.split("\\."));
                        List<String> subDomainFails = new ArrayList<>();
                        subDomainFails.add(parsedAllowedHost);
                        if (!applicationShouldHandleUrlWithAllowedHosts(fixedHost, subDomainFails)) {
                            return false;
                        }
                    }
                }
                // No allowed host or subdomain of one matched, so the app handles the url.
                return true;
            }
            // A url with no usable host is never handled.
            return false;
        }
    }

    /**
     * Joins every label after the first with dots, e.g. ["a","b","example","com"] gives
     * "b.example.com"; fewer than two labels gives null.
     */
    private static String dropFirstString(@Nullable String[] input) {
        if (input != null && input.length >= 2) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < input.length; i++) {
                builder.append(input[i]);
                if (i < input.length - 1) {
                    builder.append(".");
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Parses the URL to decide whether the application should handle it, using a single allowed host.
     *
     * @param url            the url to parse to see if it should be handled in the app
     * @param allowedHost a validated url that links are allowed to be handled in the app
     * @return the result of {@link #applicationShouldHandleUrlWithAllowedHosts(String, List)} for the single host
     */
    public static boolean applicationShouldHandleUrlWithAllowedHost(@Nullable String url, @NonNull String allowedHost) {
        List<String> tempAllowedHosts = new ArrayList<>(1);
        // Locale.US keeps lowercasing independent of the device locale.
        tempAllowedHosts.add(allowedHost.toLowerCase(Locale.US));
        return applicationShouldHandleUrlWithAllowedHosts(url, tempAllowedHosts);
    }

    /**
     * @param urlString the url to check if it has the privided host name
     * @param hostname  the host to check for
     * @return return whether the url has the provided host and is valid (not empty) and false otherwise
     */
    public static boolean doesURLStringContainHost(String urlString, String hostname) {
        return hostname.equalsIgnoreCase(getHostFromUrl(urlString));
    }

    /**
     * @param url the url to get the host from
     * @return the host if it is valid (not empty) or null otherwise
     */
    public static String getHostFromUrl(String url) {
        String host;
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return null;
        }
        URI uri;
        try {
            uri = URI.create(url);
        } catch (Exception e) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        if (StringUtils.isNullOrWhiteSpace(uri.getScheme())) {
            URI fixedUri = URI.create("http://" + url);
            if (fixedUri != null) {
                host = fixedUri.getHost();
            } else {
                host = null;
            }
        } else {
            host = uri.getHost();
        }
        // an empty host is not valid
        if (StringUtils.isNullOrWhiteSpace(host)) {
            return null;
        }

        // Strip a leading 'www.' so hosts with and without it compare as the same
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }

        return host;
    }

    public static String getPathFromUrl(String url) {
        if (StringUtils.isNullOrWhiteSpace(url))
            return null;

        URI uri;
        try{
            uri = URI.create(url);
        }catch( Exception e){
            return null;
        }

        if (uri == null)
            return null;

        // Without a scheme the whole string is the path, e.g. "youtube.com/embed/x" has path
        // "youtube.com/embed/x".
        return uri.getPath();
    }

    /**
     * Check whether the device is connected to the Internet.
     *
     * @param context Current Context of the application
     * @return :  If the device is connected to the internet returns true, otherwise returns false
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Both available and connected are required; no active network reports false.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * @param url the url to determine if its an embedded youtube
     * @return true if it has "youtube.com" or "youtube-nocookie.com" as a host name and starts with "/embed" and false otherwise
     */
    public static boolean isEmbeddedYoutube(@Nullable String url) {
        if (url == null)
            return false;

        String host = getHostFromUrl(url);
        if (host == null) {
            return false;
        } else if (!host.equalsIgnoreCase("youtube.com") && !host.equalsIgnoreCase("youtube-nocookie.com")) {
            return false;
        }

        // The path must start with "/embed"; only the youtube.com and youtube-nocookie.com hosts
        // reach this point.
        String path = getPathFromUrl(url);
        if (path != null && StringUtils.isNullOrWhiteSpace(URI.create(url).getScheme())) {
            path = getPathFromUrl("http://" + url);
        }
        if (path == null)
            return false;

        if (!path.startsWith("/embed"))
            return false;

        return true;
    }

    /**
     * @param url the url to determine if its an mychart azure video link
     * @return true if it has "patientexperiencevideoplayer.brivitra.com" as a host name
     */
    public static boolean isMyChartAzureVideo(@Nullable String url) {
        if (url == null) return false;
        String host = getHostFromUrl(url);
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase("patientexperiencevideoplayer.brivitra.com");
    }

    /**
     * @param url the url to get the domain from
     * @return the domain if the provided url is valid and null if the url string is empty or null
     */
    public static String getDomainFromUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getScheme() + "://" + uri.getHost();
        }
        return null;
    }

    /**
     * Gets the cookies for the given domain string we're currently on
     *
     * @param domainString The domain string to get cookies for
     * @return String the cookie string for the domain
     */
    public static String getCookiesForDomain(final String domainString) {
        if (domainString == null) {
            // A null domain gives an empty string rather than querying the cookie store.
            return "";
        }
        return CookieManager.getInstance().getCookie(domainString);
    }

    /**
     * Encodes every '#' in the URL as %23
     * <p>
     * E.g.: INPUT  - "http://doccotewed#sp#"
     * OUTPUT - "http://doccotewed%23sp%23"
     *
     * @param url       URL to be used to open the the browser
     * @return String - encoded URL, or an empty string if the url is null or blank
     */
    public static String safeEncode(String url) {
        // A null or blank url gives an empty string.
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return "";
        }
        // The pattern "#" has no regex meaning, so it is replaced literally.
        return url.replaceAll("#", "%23");
    }

    /**
     * @param url       any url that may have a host
     * @return true if the url starts with a trusted external app scheme
     */
    public static boolean isTrustedExternalApp(String url) {
        // The check is a case-sensitive prefix match, e.g. "tel:555" matches but "TEL:555" does
        // not.
        for (String uri : trustedExternalAppUrls) {
            if (url.startsWith(uri))
                return true;
        }
        return false;
    }

    /**
     * Set a cookie named MobileOptimizedMode to True in the provided domain
     *
     * @param domain The domain to set the cookie for
     */
    public static void setMobileOptimizedCookieInDomain(String domain) {
        String cookie = "MobileOptimizedMode=True;";
        CookieManager.getInstance().setCookie(domain, cookie);
    }

    /**
     * Set a cookie named MobileOptimizedMode to True in the provided domain URI
     *
     * @param domainUri The domain URI to set the cookie for
     */
    public static void setMobileOptimizedCookie(Uri domainUri) {
        String domain = domainUri.getScheme() + "://" + domainUri.getHost();
        setMobileOptimizedCookieInDomain(domain);
    }

    /**
     * Returns the provided URL minus the provided query parameter, if present.
     *
     * @param url             The original URL
     * @param queryParamName  The query parameter name that should be removed
     * @return The URL with the provided query parameter name removed
     */
    public static String removeQueryParamFromUrl(String url, String queryParamName) {
        // Names match case-insensitively. The remaining params are rebuilt from their decoded
        // first values, so a repeated name keeps only its first value; path and fragment are kept.
        Uri urlUri = Uri.parse(url);
        Uri.Builder newUrlBuilder = urlUri.buildUpon();
        newUrlBuilder.clearQuery();
        for (String paramName : urlUri.getQueryParameterNames()) {
            if (!StringUtils.isEqualIgnoreCase(paramName, queryParamName)) {
                String paramValue = urlUri.getQueryParameter(paramName);
                newUrlBuilder.appendQueryParameter(paramName, paramValue);
            }
        }
        return newUrlBuilder.build().toString();
    }

    public static String addLocaleQueryParamToUrl(@NonNull Context context, @NonNull String url) {
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        String formLanguageParamValue = null;
        if (appAPI != null) {
            // The command locale's code is sent as the "lang" parameter without encoding.
            formLanguageParamValue = appAPI.getCommandLocale().getCommandCode();
        }
        // With no application API or a blank code the url is returned unchanged.
        if (!StringUtils.isNullOrWhiteSpace(formLanguageParamValue)) {
            url = WebUtil.addQueryParamToUrl(url, "lang", formLanguageParamValue);
        }
        return url;
    }

    /**
     * Observes the host activity's lifecycle; registered once per internal browser launch.
     */
    private static class CustomTabsListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            // Called when the host activity resumes after the custom tab closes; clear the opened flag
            if (DeviceUtil.getCustomTabsOpened()) {
                DeviceUtil.setCustomtabsOpened(false);
            }
        }
    }
}
