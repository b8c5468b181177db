/*
 * Runs one HTTP request that is built up through setters: URL, user agent, authorization, extra
 * headers and named parameters. run() hands the work to a shared thread pool and posts the result,
 * or the WebServiceFailedException, to the listeners on the main thread; runSynchronously does the
 * same work on the caller's thread. Each failure is turned into a WebServiceFailedException that
 * carries a type, the HTTP status or -1, and the URL. This covers an unreachable host, a timeout,
 * a non-2xx status and an unreadable body. Organization ids from a response header are kept for
 * getFailedOrganizations.
 */
package com.brivitra.patientengagement.core.webservice;

import android.os.Handler;
import android.os.Looper;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request to the portal server over HTTP(S) and hands the parsed answer, or the failure,
 * to the listeners on the main thread. A POST service sends its parameters as the body that its
 * request processor writes; any other sends none.
 */
public class WebService<T> implements IWebService<T> {

    /**
     * The same limit applies to connecting and to each read, so a slow server can take 30 s to
     * connect and then up to 30 s between reads.
     */
    private static final int TIMEOUT_MILLIS = 30000;
    /**
     * In a cached pool, threads are made as needed and then reused, with no upper limit on how
     * many requests run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The thread pool that the web services run on, for callers that run their own tasks beside them.
     */
    public static ExecutorService getCustomThreadPoolExecutor() {
        return EXECUTOR;
    }

    private final boolean _isPost;
    private String _url;
    private String _userAgent;
    private String _authorization;
    private final Map<String, String> _headers = new LinkedHashMap<>();
    /**
     * Insertion order is kept; adding a name again replaces its value but keeps its first
     * position.
     */
    private final Map<String, Object> _parameters = new LinkedHashMap<>();
    private IWebRequestProcessor _requestProcessor;
    private IWebResponseProcessor<T> _responseProcessor;
    private OnWebServiceCompleteListener<T> _completeListener;
    private OnWebServiceErrorListener<WebServiceFailedException> _errorListener;
    /**
     * Cleared and refilled only after a 2xx status, so it reflects the last successful run.
     */
    private final List<PEOrganizationInfo> _failedOrganizations = new java.util.ArrayList<>();

    public WebService(boolean isPost) {
        _isPost = isPost;
    }

    @Override
    public void setUrl(String url) {
        _url = url;
    }

    public String getUrl() {
        return _url;
    }

    @Override
    public void setUserAgent(String userAgent) {
        _userAgent = userAgent;
    }

    @Override
    public void setAuthorization(String authorization) {
        _authorization = authorization;
    }

    @Override
    public void addHeader(String name, String value) {
        if (value != null) {
            // A null value is dropped, and a repeated name replaces the earlier value.
            _headers.put(name, value);
        }
    }

    @Override
    public void addParameter(String name, Object value) {
        // Null values are stored; how they appear in the body is up to the request processor.
        _parameters.put(name, value);
    }

    @Override
    public void setRequestProcessor(IWebRequestProcessor requestProcessor) {
        _requestProcessor = requestProcessor;
    }

    @Override
    public void setResponseProcessor(IWebResponseProcessor<T> responseProcessor) {
        _responseProcessor = responseProcessor;
    }

    @Override
    public WebService<T> setCompleteListener(OnWebServiceCompleteListener<T> listener) {
        _completeListener = listener;
        // Returns this so that the listener setters can be chained.
        return this;
    }

    @Override
    public WebService<T> setErrorListener(OnWebServiceErrorListener<WebServiceFailedException> listener) {
        _errorListener = listener;
        return this;
    }

    @Override
    public void run() {
        // The listeners are copied now, so changing them after run() does not affect this request.
        final OnWebServiceCompleteListener<T> completeListener = _completeListener;
        final OnWebServiceErrorListener<WebServiceFailedException> errorListener = _errorListener;
        // Posting through a main-looper Handler moves the callbacks to the UI thread, whichever
        // pool thread finishes the work.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                // runSynchronously turns I/O and runtime errors into WebServiceFailedException, so
                // the catch below covers them as well.
                final T result = runSynchronously();
                mainHandler.post(() -> {
                    if (completeListener != null) {
                        completeListener.onWebServiceComplete(result);
                    }
                });
            } catch (final WebServiceFailedException e) {
                mainHandler.post(() -> {
                    if (errorListener != null) {
                        errorListener.onWebServiceError(e);
                    }
                });
            }
        });
    }

    /**
     * Sends the request on the calling thread.
     *
     * @return the answer that the response processor read
     * @throws WebServiceFailedException when the server can't be reached, answers with an error
     * status, or the answer can't be read
     */
    /**
     * @return the organizations that a multi-organization request could not reach
     */
    public List<PEOrganizationInfo> getFailedOrganizations() {
        // Returns the field itself, not a copy, so its contents change on the next successful run.
        return _failedOrganizations;
    }

    public T runSynchronously() throws WebServiceFailedException {
        if (_url == null) {
            // No connection is attempted; the status -1 and the null URL show that no request went
            // out.
            throw new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, "No URL set").withResponse(-1, null);
        }
        HttpURLConnection connection = null;
        int status = -1;
        try {
            connection = (HttpURLConnection) new URL(_url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(_isPost ? "POST" : "GET");
            if (_userAgent != null) {
                connection.setRequestProperty("User-Agent", _userAgent);
            }
            if (_authorization != null) {
                connection.setRequestProperty("Authorization", _authorization);
            }
            // Accept is sent only when the response processor names a non-empty MIME type.
            if (_responseProcessor != null && _responseProcessor.getMimeType() != null && !_responseProcessor.getMimeType().isEmpty()) {
                connection.setRequestProperty("Accept", _responseProcessor.getMimeType());
            }
            // Extra headers are set after the standard ones, so a header of the same name replaces
            // User-Agent, Authorization or Accept. Content-Type is set later still and overrides
            // an extra header of that name.
            for (Map.Entry<String, String> header : _headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (_isPost) {
                // Without a request processor, a POST still sends an empty body, but no
                // Content-Type.
                byte[] body = _requestProcessor == null ? new byte[0] : _requestProcessor.getRequest(_parameters);
                if (_requestProcessor != null) {
                    connection.setRequestProperty("Content-Type", _requestProcessor.getContentType());
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives.
            status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // For example, a 403 gives UnauthorizedError with status 403, and the catch below
                // passes it on unchanged because it already has a URL.
                throw new WebServiceFailedException(typeForStatus(status), "HTTP " + status).withResponse(status, _url);
            }
            Map<String, List<String>> headers = connection.getHeaderFields();
            String failed = connection.getHeaderField("X-Epic-FailedOrganizations");
            _failedOrganizations.clear();
            // A header value of "12, 34" gives two entries with ids "12" and "34"; the other
            // constructor arguments are fixed.
            for (String id : failed == null ? new String[0] : failed.split(",")) {
                _failedOrganizations.add(new PEOrganizationInfo(id.trim(), null, null, 0, true));
            }
            try (InputStream in = connection.getInputStream()) {
                // With no response processor, the body stream is opened and closed but never read,
                // and the result is null.
                return _responseProcessor == null ? null : _responseProcessor.getResponse(in, headers);
            }
        } catch (WebServiceFailedException e) {
            // An exception that has no URL, such as one thrown while reading the body, gets the
            // current status and URL; one that already has a URL passes through as it is.
            throw e.getUrl() == null ? e.withResponse(status, _url) : e;
        } catch (UnknownHostException | ConnectException | NoRouteToHostException e) {
            // These errors mean the host could not be reached at all, so the status stays -1.
            throw new WebServiceFailedException(WebServiceExceptionType.NoNetworkConnectionError, e, e.getMessage()).withResponse(-1, _url);
        } catch (SocketTimeoutException e) {
            throw new WebServiceFailedException(WebServiceExceptionType.TimeoutError, e, e.getMessage()).withResponse(-1, _url);
        } catch (IOException | RuntimeException e) {
            // Any other I/O or runtime error, a malformed URL included, keeps the status read so
            // far, or -1 if none was read.
            throw new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, e, e.getMessage()).withResponse(status, _url);
        } finally {
            if (connection != null) {
                // Runs on every path, so the connection is released whether the call returned or
                // threw.
                connection.disconnect();
            }
        }
    }

    /**
     * 401 and 403 map to UnauthorizedError and 429 maps to TooManyRequestsError; every other
     * non-2xx status, including 3xx and 404, maps to ServerError.
     */
    static WebServiceExceptionType typeForStatus(int status) {
        if (status == 401 || status == 403) {
            return WebServiceExceptionType.UnauthorizedError;
        }
        if (status == 429) {
            return WebServiceExceptionType.TooManyRequestsError;
        }
        return WebServiceExceptionType.ServerError;
    }
}
