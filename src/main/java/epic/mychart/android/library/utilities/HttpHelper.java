/*
 * Sends one HTTP request per call on the calling thread and keeps its outcome in a single
 * ServerError that callers read afterwards through getServerError. loadUrl and postRequest both go
 * through request, which opens the connection, sets the method and headers, writes any body as
 * UTF-8, and reads the whole response text. A status with its text, or a status of 0 with the
 * exception, is passed to that ServerError on every call, so each request overwrites the previous
 * outcome.
 */
package epic.mychart.android.library.utilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import epic.mychart.android.library.customobjects.ServerError;

/**
 * Makes plain HTTP requests on the calling thread; the outcome of the last one (status and text,
 * or the failure) stays in its ServerError.
 */
public class HttpHelper {

    private final String method;
    /**
     * Shared by every request made through this helper, so two requests running at once would
     * write to the same object.
     */
    private final ServerError serverError = new ServerError();

    public HttpHelper(String method) {
        this.method = method;
    }

    public ServerError getServerError() {
        return serverError;
    }

    /** Fetches the address. */
    public void loadUrl(URL url, boolean followRedirects) {
        request(url, null, null, followRedirects);
    }

    /** Sends the body to the address with this helper's method and the headers given. */
    public void postRequest(String url, String body, Map<String, String> headers) {
        try {
            request(new URL(url), body == null ? "" : body, headers, true);
        } catch (java.net.MalformedURLException e) {
            // A malformed address is recorded like any other failure: status 0, no text, and the
            // exception.
            serverError.set(0, null, e);
        }
    }

    private void request(URL url, String body, Map<String, String> headers, boolean followRedirects) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(followRedirects);
            // A null body always means GET, so loadUrl never uses the method given to the
            // constructor. postRequest turns a null body into "", so it still uses that method and
            // writes an empty body.
            connection.setRequestMethod(body == null ? "GET" : method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // A status of 400 or more is read from the error stream, which can be null; the check
            // below then leaves the text empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    // Stops when read returns 0 or -1.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            serverError.set(status, text.toString("UTF-8"), null);
        } catch (Exception e) {
            // Any failure in connecting, writing or reading is recorded with status 0 and no text.
            serverError.set(0, null, e);
        }
    }
}
