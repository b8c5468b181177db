/*
 * Callers set the options first (namespace, response class and tag, image size, organisation),
 * then start the task once through one of the request methods, each of which hands
 * AsyncTask.execute either (method, xml, patientIndex) or a single image URL. The background step
 * reads those fields, so setting them after the start has no effect on the request. Network,
 * status and parsing failures are never thrown to the caller: each becomes a ServerError that
 * travels as the result and is routed to the listener's error callback on the main thread.
 */
package epic.mychart.android.library.utilities;

import android.os.AsyncTask;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.prelogin.WebServer;

/**
 * Sends one XML request to the organisation's mobile web services and hands the answer to its
 * listener on the main thread: a {@link WebServiceListener}, an {@link AsyncTaskCallback} or an
 * {@link AsyncTaskListener}. The service URL is the signed-in user's (with the session token), else
 * the organisation's chosen before login; the namespace picks the service version.
 * The answer is the raw XML, or the object read from it when a response class is given.
 */
public class CustomAsyncTask extends AsyncTask<Object, Void, Object> {

    /** The versions of the mobile web services, each with its XML namespace. */
    public enum Namespace {
        /**
         * getYear picks the endpoint and getUri the XML namespace; for example
         * MyChart_2016_Service posts to base + "_2016/" + method, with namespace
         * "urn:mychartmobile:2016:services".
         */
        MyChart_2010_Service("2010"),
        MyChart_2011_Service("2011"),
        MyChart_2013_Service("2013"),
        MyChart_2016_Service("2016"),
        MyChart_2019_Service("2019");

        private final String year;

        Namespace(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public String getUri() {
            return "urn:mychartmobile:" + year + ":services";
        }
    }

    /**
     * Matched by instanceof in onPostExecute; a listener of any other type gets no callback.
     */
    private final Object listener;
    private Namespace namespace = Namespace.MyChart_2010_Service;
    private boolean showProgress = true;
    /**
     * With no response class the raw XML string is the result; otherwise it is parsed.
     */
    private Class<?> responseClass;
    /**
     * When null, the response class's simple name is the element to read.
     */
    private String responseTag;
    private boolean listResponse;
    /**
     * Set only by executeForOrganization; when non-null the request carries no user or token.
     */
    private String orgId;
    /**
     * Captured on the main thread in onPreExecute and read by the background step.
     */
    private UserContext user;
    /**
     * Non-null switches doInBackground to the image download.
     */
    private int[] imageSize;
    private boolean imageAuthenticated;

    public CustomAsyncTask(Object listener) {
        this.listener = listener;
    }

    public void setNamespace(Namespace namespace) {
        this.namespace = namespace;
    }

    public Namespace getNamespace() {
        return namespace;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowsProgress(boolean showsProgress) {
        setShowProgress(showsProgress);
    }

    public boolean showsProgress() {
        return showProgress;
    }

    /**
     * Downloads the image at the URL (with the signed-in user's token when authenticated) and
     * answers with it as a Bitmap scaled down to at most width by height, or an error.
     */
    public void downloadImage(String url, int width, int height, boolean authenticated) {
        imageSize = new int[]{width, height};
        imageAuthenticated = authenticated;
        execute(url);
    }

    private Object loadImage(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The user was captured in onPreExecute, so an authenticated image still needs a
            // signed-in user at start time; without one no token is sent.
            UserContext user = imageAuthenticated ? this.user : null;
            if (user != null) {
                connection.setRequestProperty("Authorization", "MyChart " + user.getUser().getToken(TokenType.MyChart));
            }
            // HTTP errors carry an empty message here, unlike XML requests, which keep the body.
            if (connection.getResponseCode() >= 400) {
                return new ServerError(connection.getResponseCode(), "");
            }
            android.graphics.Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = android.graphics.BitmapFactory.decodeStream(in);
            }
            // BitmapFactory answers null when the bytes are not a decodable image.
            if (bitmap == null) {
                return new ServerError(new java.io.IOException("Not an image: " + url));
            }
            // The scale fits both sides and never enlarges: an 800x600 image into 400x400 gives
            // min(0.5, 0.667) = 0.5, so 400x300; a 200x100 image caps at 1 and comes back
            // unchanged.
            float scale = Math.min(1f, Math.min((float) imageSize[0] / bitmap.getWidth(), (float) imageSize[1] / bitmap.getHeight()));
            // A zero target size makes the scale 0, and the original is returned; Math.max keeps
            // each scaled side at least one pixel.
            return scale <= 0f || scale >= 1f ? bitmap : android.graphics.Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        } catch (Exception e) {
            return new ServerError(e);
        }
    }

    /** Reads the answer into this class, from the element named as the class. */
    public void setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    public void executeXmlRequest(String method, String xml) {
        // A patient index of -1 sends no patient header.
        execute(method, xml, -1);
    }

    public void executeRequest(String method, int patientIndex) {
        execute(method, "", patientIndex);
    }

    public void executeRequest(String method, String xml, int patientIndex) {
        execute(method, xml, patientIndex);
    }

    public void executeRequest(String method, String xml, Object requestContext, boolean showProgress) {
        // Only the progress flag is taken from these extra arguments.
        setShowProgress(showProgress);
        execute(method, xml, -1);
    }

    /** Sends the parameters in order and reads the answer's element [tag] into [cls]. */
    public void executeParsedRequest(String method, String[] parameters, Class<?> cls, String tag, int patientIndex) {
        responseClass = cls;
        responseTag = tag;
        // The response class and tag must be set before execute, as the background step reads
        // them.
        execute(method, parametersXml(method, parameters), patientIndex);
    }

    /** Sends the parameters in order and reads every [tag] element of the answer into a list of [cls]. */
    public void executeListRequest(String method, String[] parameters, Class<?> cls, String tag) {
        responseClass = cls;
        responseTag = tag;
        listResponse = true;
        execute(method, parametersXml(method, parameters), -1);
    }

    /** Sends a request to the given organisation's server, with no session. */
    public void executeForOrganization(String orgId) {
        // The non-null orgId makes onPreExecute leave the user null, so no Authorization header is
        // sent.
        this.orgId = orgId;
        execute("isOrgRegistered", "", -1);
    }

    private static String parametersXml(String method, String[] parameters) {
        // No parameters means an empty body rather than an empty request element.
        if (parameters == null || parameters.length == 0) {
            return "";
        }
        // For method "getX" the parameters are wrapped as getXRequest, each as a "string" value,
        // in their given order.
        StringBuilder xml = new StringBuilder("<").append(method).append("Request>");
        for (String parameter : parameters) {
            xml.append(JsonParser.valueTag("string", parameter));
        }
        return xml.append("</").append(method).append("Request>").toString();
    }

    private static UserContext currentUser() {
        IApplicationComponentAPI app = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Null when no application component is registered, and the request then goes without a
        // session.
        return app == null ? null : app.getCurrentUserContext();
    }

    /**
     * The signed-in user is taken when the request is made: a logout that ends the server's session
     * clears the user on the main thread right after.
     */
    @Override
    protected void onPreExecute() {
        user = orgId == null ? currentUser() : null;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Image mode takes only args[0], the URL.
        if (imageSize != null) {
            return loadImage(String.valueOf(args[0]));
        }
        String method = String.valueOf(args[0]);
        // Missing or null arguments fall back to an empty body and to no patient index.
        String xml = args.length > 1 && args[1] != null ? String.valueOf(args[1]) : "";
        int patientIndex = args.length > 2 && args[2] instanceof Integer ? (Integer) args[2] : -1;
        try {
            String base;
            // The server is chosen in order: the given organisation, the user's Interconnect URL,
            // the provider's Interconnect URL, then the current web server.
            if (orgId != null) {
                WebServer server = WebServer.findServer(orgId);
                base = server == null ? null : server.getUrl();
            } else if (user != null && user.getUser().getWebServiceUrl(UrlType.Interconnect) != null) {
                base = user.getUser().getWebServiceUrl(UrlType.Interconnect);
            } else if (UrlProvider.getInstance().getUrlString(UrlType.Interconnect) != null) {
                base = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            } else {
                WebServer server = WebServer.getCurrentServer();
                base = server == null ? null : server.getUrl();
            }
            // Fails before opening any connection when no source gave a URL.
            if (base == null) {
                return new ServerError(new IllegalStateException("No web server for " + method));
            }
            // The namespace year is appended to the base, so one base serves every service
            // version.
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "_" + namespace.getYear() + "/" + method).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            if (user != null) {
                connection.setRequestProperty("Authorization", "MyChart " + user.getUser().getToken(TokenType.MyChart));
                // The patient index is sent only together with a user token.
                if (patientIndex >= 0) {
                    connection.setRequestProperty("X-Epic-PatientIndex", String.valueOf(patientIndex));
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // For error statuses the body comes from the error stream, which can be null; then the
            // body stays empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    // Copies until read reports end of stream; the whole answer is buffered before
                    // parsing.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            String result = body.toString("UTF-8");
            if (status >= 400) {
                // The server's error body is kept as the error message.
                return new ServerError(status, result);
            }
            if (responseClass == null) {
                return result;
            }
            String tag = responseTag != null ? responseTag : responseClass.getSimpleName();
            if (listResponse) {
                // In list mode every matching element is parsed and wrapped in a PhonebookList.
                return new PhonebookList<>(JsonParser.parseList(result, tag, responseClass));
            }
            return JsonParser.parse(result, tag, responseClass);
        } catch (Exception e) {
            // Any failure, including parsing, reaches the listener as an error rather than being
            // thrown.
            return new ServerError(e);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onPostExecute(Object result) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        if (result instanceof ServerError) {
            ServerError error = (ServerError) result;
            // A listener implementing several of the interfaces gets only the first match, checked
            // in the order WebServiceListener, AsyncTaskCallback, AsyncTaskListener.
            if (listener instanceof WebServiceListener) {
                ((WebServiceListener) listener).onFailure(error);
            } else if (listener instanceof AsyncTaskCallback) {
                ((AsyncTaskCallback) listener).onError(error);
            } else if (listener instanceof AsyncTaskListener) {
                ((AsyncTaskListener) listener).onError(error);
            }
        } else if (listener instanceof WebServiceListener) {
            ((WebServiceListener) listener).onResponse(result);
        } else if (listener instanceof AsyncTaskCallback) {
            ((AsyncTaskCallback) listener).onSuccess(result);
        } else if (listener instanceof AsyncTaskListener) {
            ((AsyncTaskListener) listener).onResult(result);
        }
    }
}
