/*
 * Downloads the phonebook as JSON, stores it through WebServer and hands it to a callback. If the
 * answer is empty or the call fails, it falls back to the list stored earlier. The listener
 * overload wraps a PhonebookListener in a PhonebookCallback, so both entry points share one
 * request. The stored list lives in WebServer's static setPhonebook and getPhonebook, and a
 * successful download replaces it before the callback runs. The callback's onError is reached only
 * when there is nothing stored to fall back on.
 */
package epic.mychart.android.library.prelogin.phonebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;

import java.util.List;

import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.StringComparer;

/**
 * Downloads the phonebook (the organisations the app can log in to) and keeps it through
 * WebServer. When the download fails, the phonebook kept from an earlier download is used.
 */
public final class PhonebookManager {

    /** The phonebook service. */
    static final String PHONEBOOK_URL = "https://mychart.example/MyChartMobile.svc/rest/phonebook";

    /** Receives the phonebook. */
    public interface PhonebookListener {
        /**
         * cacheUsed is true when the list was read from storage because the download failed or
         * came back empty.
         */
        void onPhonebookLoaded(@NonNull PhonebookList phonebookList, boolean cacheUsed);

        void onError(@NonNull ServerError error);
    }

    /** Receives the phonebook (Kotlin callers). */
    public interface PhonebookCallback {
        void onPhonebookLoaded(@NonNull PhonebookList<WebServer> phonebook, boolean fromCache);

        void onError(@NonNull ServerError error);
    }

    private PhonebookManager() { }

    /**
     * Makes no network call and wraps whatever WebServer currently holds.
     */
    public static PhonebookList<WebServer> getCachedPhonebook() {
        return new PhonebookList<>(WebServer.getPhonebook());
    }

    public static void loadPhonebook(Context context, PhonebookListener listener) {
        // Forwards both outcomes unchanged, so the listener and callback overloads report
        // identically.
        loadPhonebook(context, new PhonebookCallback() {
            @Override
            public void onPhonebookLoaded(@NonNull PhonebookList<WebServer> phonebook, boolean fromCache) {
                listener.onPhonebookLoaded(phonebook, fromCache);
            }

            @Override
            public void onError(@NonNull ServerError error) {
                listener.onError(error);
            }
        });
    }

    public static void loadPhonebook(Context context, PhonebookCallback callback) {
        WebService<GetPhonebookResponse> webService = new WebService<>(false);
        webService.setUrl(PHONEBOOK_URL);
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
        webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, GetPhonebookResponse.class, null));
        webService.setCompleteListener(response -> {
            // A missing response or blank XML counts as a failure, so an empty answer never
            // replaces a stored list.
            if (response == null || StringComparer.isNullOrEmpty(response.getArrayOfWebserverXml())) {
                deliverCached(callback, new ServerError(new IllegalStateException("Empty phonebook")));
                return;
            }
            // setPhonebook stores the parsed servers before the callback runs, so a later
            // getCachedPhonebook sees this download.
            List<WebServer> servers = WebServer.setPhonebook(response.getArrayOfWebserverXml());
            callback.onPhonebookLoaded(new PhonebookList<>(servers), false);
        });
        // Network errors take the same fallback as an empty answer.
        webService.setErrorListener(e -> deliverCached(callback, new ServerError(e)));
        webService.run();
    }

    /**
     * For example, a failed download with three stored servers reports those three with fromCache
     * true. With none stored, the error passed in is reported instead.
     */
    private static void deliverCached(PhonebookCallback callback, ServerError error) {
        List<WebServer> cached = WebServer.getPhonebook();
        if (cached.isEmpty()) {
            callback.onError(error);
        } else {
            callback.onPhonebookLoaded(new PhonebookList<>(cached), true);
        }
    }
}
