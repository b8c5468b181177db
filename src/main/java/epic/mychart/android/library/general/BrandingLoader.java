package epic.mychart.android.library.general;

import android.content.Context;
import android.os.AsyncTask;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.HttpHelper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Handles the fetching of all branding data related to the given MyChart
 */
public class BrandingLoader {
    /**
     * Loads in the branding configuration from the server
     * @param phonebookEntry A site to fetch the branding settings for.
     * @param useWebService True to look up the branding paths through the web service, false to use the default paths.
     * @param lang The language to load the branding in.
     * @param themeListener Listener that will be alerted to success or failure.
     */
    public static void loadTheme(final IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry, boolean useWebService, String lang, final IAuthenticationComponentHostingApplication.IThemeListener themeListener) {
        // Always uses the custom executor. A missing or incomplete configuration is reported as a
        // theme failure.
        loadBrandingAsync(phonebookEntry.getWebsiteBrandingUrl(), useWebService, lang, true, new BrandingLoader.BrandingCallback() {

            @Override
            public void onBrandingLoaded(final MyChartBrandingConfiguration configuration) {
                if (configuration == null) {
                    themeListener.onThemeFailed();
                }
                else {
                    // Only WebServer entries cache the configuration.
                    if (phonebookEntry instanceof WebServer) {
                        WebServer webServer = (WebServer) phonebookEntry;
                        webServer.setBrandingConfiguration(configuration);
                    }

                    themeListener.onThemeLoaded(new IPETheme() {
                        @Override
                        public String getBackgroundImageUrl() {
                            return configuration.getBackgroundImageUrl();
                        }

                        @Override
                        public int getBrandedColor(Context context, BrandedColor color) {
                            return configuration.getBrandedColor(context, color);
                        }

                        @Override
                        public boolean shouldTurnOffToDoTheme(Context context) {
                            // The to-do theme is never turned off for this theme.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onBrandingFailed() {
                themeListener.onThemeFailed();
            }
        });
    }

    /**
     * Loads in the branding configuration from the server in a background thread
     * @param baseUrl Url from a site to fetch the branding settings for.
     * @param useWebService True to look up the branding paths through the web service, false to use the default paths.
     * @param lang The language to load the branding in.
     * @param customExecutor Whether or not to load on a custom thread pool executor.
     * @param callback Callback to alert if the branding succeeds or fails to load.
     */
    public static void loadBrandingAsync(final String baseUrl, final boolean useWebService, final String lang, final boolean customExecutor, final BrandingCallback callback) {

        // Raw AsyncTask: both execute calls pass a String[], which the cast in doInBackground
        // relies on. The parameters are otherwise unused.
        AsyncTask task = new AsyncTask() {
            protected MyChartBrandingConfiguration loadInBackground(String... strings) {
                MyChartBrandingConfiguration newBranding = fetchBranding(baseUrl, useWebService, lang);

                // Only deliver a configuration that loaded completely.
                if(newBranding != null && newBranding.isComplete()) {
                    return newBranding;
                }

                return null;
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return loadInBackground((String[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread, so callbacks run there.
                deliverResult((MyChartBrandingConfiguration) result);
            }

            protected void deliverResult(MyChartBrandingConfiguration data) {
                super.onPostExecute(data);

                if (data == null) {
                    callback.onBrandingFailed();
                } else {
                    callback.onBrandingLoaded(data);
                }
            }
        };

        if (customExecutor) {
            // Otherwise AsyncTask.execute uses its default serial executor, shared with other
            // tasks.
            task.executeOnExecutor(WebService.getCustomThreadPoolExecutor(), new String[0]);
        }
        else {
            task.execute(new String[0]);
        }
    }

    /**
     * Loads all the branding url's for a mychart site using either the default paths or the web
     * service and then uses those url's to fetch the actual branding file.
     * @param baseUrl Url from a site to fetch the branding settings for.
     * @param useWebService True to look up the branding paths through the web service, false to use the default paths.
     * @param lang The language to load the branding in.
     * @return A configuration object with all the web server branding set properly.
     */
    public static MyChartBrandingConfiguration fetchBranding(String baseUrl, boolean useWebService, String lang) {

        // One helper is shared by every request below. fetchBrandingPath clears its error state
        // before each use.
        HttpHelper httpHelper = new HttpHelper("POST");

        // Use the default branding paths for the language
        if(!useWebService) {
            MyChartBrandingConfiguration.BrandingPaths paths = new MyChartBrandingConfiguration.BrandingPaths(lang);
            String data = fetchBrandingPath(baseUrl, paths.getBrandingPath(), httpHelper);
            // this will be null if branding url fails to load, so fall back to the en-US version so at least the app looks right.
            if(StringUtils.isNullOrWhiteSpace(data) && !StringUtils.isEqual("en-US", lang)) {
                paths = new MyChartBrandingConfiguration.BrandingPaths("en-US");
                data = fetchBrandingPath(baseUrl, paths.getBrandingPath(), httpHelper);
                lang = "en-US";
            }

            return new MyChartBrandingConfiguration(baseUrl, lang, paths, data);
        } else {
            // Retrieve the branding paths from the web service, then use those paths
            // to retrieve the actual branding file
            httpHelper.postRequest(MyChartBrandingConfiguration.BrandingPaths.getServiceUrl(baseUrl, lang), "", null);
            ServerError error = httpHelper.getServerError();

            String result = error.getResult();

            MyChartBrandingConfiguration config;

            if(error.isSuccessful() && !StringUtils.isNullOrWhiteSpace(result)) {
                Gson gson = GsonUtil.getGson();
                try {
                    MyChartBrandingConfiguration.BrandingPaths paths = gson.fromJson(result, MyChartBrandingConfiguration.BrandingPaths.class);
                    String data = fetchBrandingPath(baseUrl, paths.getBrandingPath(), httpHelper);

                    config = new MyChartBrandingConfiguration(baseUrl, lang, paths, data);
                } catch(JsonSyntaxException | JsonIOException ex) {
                    // Failures still return a configuration, never null. The isComplete check in
                    // loadBrandingAsync decides whether it is delivered.
                    config = new MyChartBrandingConfiguration(baseUrl, lang, null, null);
                }
            } else {
                config = new MyChartBrandingConfiguration(baseUrl, lang, null, null);
            }

            return config;
        }

    }

    /**
     * Fetch a singular branding path from the server.
     * @param baseUrl Url from a site to fetch the branding settings for.
     * @param brandingSuffix Path appended to the base url.
     * @param httpHelper Helper used to make the request.
     * @return The response content, or null if the request failed or returned nothing.
     */
    private static String fetchBrandingPath(String baseUrl, String brandingSuffix, HttpHelper httpHelper) {
        // Clears the previous request's result on the shared helper so it cannot be returned here.
        httpHelper.getServerError().clear();
        URL brandingUrl = null;
        try {
            // Plain concatenation with no slash inserted, so the base or the suffix must supply
            // it.
            brandingUrl = new URL(baseUrl + brandingSuffix);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // A malformed URL skips the request; the cleared helper state then decides the return
        // value.
        if(brandingUrl != null) {
            httpHelper.loadUrl(brandingUrl, true);
        }

        ServerError error = httpHelper.getServerError();
        String result = error.getResult();
        if(error.isSuccessful() && !StringUtils.isNullOrWhiteSpace(result)) {
            return result;
        }

        return null;
    }

    /**
     * Exactly one of these is called per load.
     */
    public interface BrandingCallback {
        void onBrandingLoaded(MyChartBrandingConfiguration value);
        void onBrandingFailed();
    }

}
