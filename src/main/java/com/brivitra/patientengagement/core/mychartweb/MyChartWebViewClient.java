/*
 * A WebViewClient that decides, for each navigation, whether the WebView loads the URL itself or
 * whether a callback on the Client interface handles it instead. shouldOverrideUrlLoading first
 * rewrites destination redirects, then whereIsThisTakingMe sorts the URL into a Destination, and a
 * switch turns that value into a Client call plus the boolean that tells the WebView whether to
 * load. Most checks compare against _myChartHost and _allowedHosts, so setMyChartHost and
 * setAllowedHosts need to be called before navigation starts. onPageStarted starts a timeout
 * timer, and onPageFinished or stopTimer cancels it. shouldInterceptRequest fetches
 * webblobfile.asp resources through OkHttp so it can route PDFs to the client and serve HTML
 * straight into the WebView.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class MyChartWebViewClient extends CoreWebViewClient implements DownloadListener {

    /**
     * The timer delay in milliseconds: 20 * 1000 = 20000. If no onPageFinished or stopTimer
     * arrives within 20 seconds of onPageStarted, _client.onTimeout runs.
     */
    private static final long PAGE_TIMEOUT = 20 * 1000;

    private static final int OK_HTTP_STATUS_CODE = 200;
    private static final String MODE_VALUE_ERROR = "error";
    private static final String BYE_PAGE = "bye.asp";
    private static final String DEFAULT_PAGE = "default.asp";
    private static final String LOGIN_PAGE = "login";
    private static final String INSIDE_PAGE = "inside.asp";
    private static final String HOMEPAGE_PAGE = "home";
    private static final String DESTINATION_KEY = "destination";
    private static final String ERROR_PAGE = "err.asp";
    private static final String SKIP_ABANDON_KEY = "skipAbandonCurrent";
    private static final String ACTION_VALUE_LOGOUT = "logout";
    private final Client _client;
    /**
     * When false, shouldOverrideUrlLoading returns true at once without calling any Client method,
     * which blocks every link navigation.
     */
    public boolean navigationEnabled = true;
    /**
     * Compared case-insensitively with the URL host in isMyChartSite. Nearly every main-site check
     * depends on it.
     */
    private String _myChartHost = "";
    /**
     * Replaced in place by setAllowedHosts. getAllowedHosts returns a copy, so callers cannot
     * change this list.
     */
    private List<String> _allowedHosts = new ArrayList<>();
    /**
     * One timer per page load. onPageStarted cancels the previous timer and creates a new one.
     */
    private Timer _timeoutTimer;

    MyChartWebViewClient(Client client) {
        _client = client;
    }

    static Client getClient(MyChartWebViewClient myChartWebViewClient) {
        return myChartWebViewClient._client;
    }

    private Uri convertDestinationRedirect(Uri url) {
        if (isMyChartSite(url) && url.getQueryParameterNames().contains(DESTINATION_KEY)) {
            // Lowercasing first makes this match ignore case.
            if (!StringUtils.isNullOrWhiteSpace(url.toString()) && url.toString().toLowerCase().contains("askfrompatientinitiated?destination")) {
                // AskFrom URLs keep their destination parameter unchanged
                return url;
            }

            final String address = url.getQueryParameter(DESTINATION_KEY);
            if (address == null) {
                return url;
            }
            IDeepLinkComponentAPI deepLinkAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (deepLinkAPI == null) {
                return url;
            }
            // The anonymous HashMap subclass holds a single entry, "address", whose value is the
            // captured destination value.
            url = Uri.parse(deepLinkAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.DRIVING_DIRECTIONS, new HashMap<String, String>() {{
                put("address", address);
            }}).getUrl());
        }
        return url;
    }

    /**
     * Makes a separate synchronous GET through the shared OkHttp client and blocks until the
     * response arrives. It returns the full Content-Type string only when the status is 200 and
     * both the body and its content type are present. Otherwise, or on an IOException, it returns
     * null. try-with-resources closes the response in every case.
     */
    private String getWebBlobFileMimeType(Uri url) {
        Request request = new Request.Builder().url(url.toString()).build();
        try (Response response = OkHttpClientSingleton.getClient().newCall(request).execute()) {
            int code = response.code();
            ResponseBody responseBody = response.body();

            if (code == OK_HTTP_STATUS_CODE && responseBody != null && responseBody.contentType() != null) {
                MediaType mediaType = responseBody.contentType();
                return Objects.requireNonNull(mediaType).toString();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * True only when the URL is on the main host, the last path segment is bye.asp, and
     * skipAbandonCurrent parses as true. For example, bye.asp?skipAbandonCurrent=1 gives true,
     * while bye.asp with no such parameter gives false.
     */
    private boolean isAbandonCurrentRedirect(Uri url) {
        if (!isMyChartSite(url)) {
            return false;
        }
        String lastSegment = url.getLastPathSegment();

        if (StringUtils.isNullOrWhiteSpace(lastSegment)) {
            return false;
        }

        boolean hasAbandonCurrentParam = false;
        if (url.isHierarchical()) {
            // If the current instance is not hierarchical, then it does not contain a query string.
            hasAbandonCurrentParam = url.getBooleanQueryParameter(SKIP_ABANDON_KEY, false);
        }

        return lastSegment.equalsIgnoreCase(BYE_PAGE) && hasAbandonCurrentParam;
    }

    /**
     * Looks only at the postlogoutmode query value, not the path. Any page with
     * postlogoutmode=IntentRedirect or WelcomeWizardOverview, in any case, matches.
     * whereIsThisTakingMe calls this only for main-host URLs.
     */
    private boolean isByePageWithPostLogoutWelcomeWizard(Uri url) {
        String postLogoutMode = url.getQueryParameter("postlogoutmode");
        return postLogoutMode != null && (
                postLogoutMode.equalsIgnoreCase("intentredirect") ||
                        postLogoutMode.equalsIgnoreCase("welcomewizardoverview"));
    }

    /**
     * Main-host URLs always pass. Any other URL passes when
     * WebUtil.applicationShouldHandleUrlWithAllowedHosts returns false for it against
     * _allowedHosts.
     */
    private boolean isHostInAllowedList(Uri url) {
        if (isMyChartSite(url)) {
            return true;
        }
        return !WebUtil.applicationShouldHandleUrlWithAllowedHosts(url.toString(), _allowedHosts);
    }

    /**
     * The checks run in a fixed order, so the order decides the result. bye.asp wins first, then
     * action=logout wins even when a token is present, then a non-blank token makes the result
     * false, and only after that do login and default.asp count. For example, default.asp gives
     * true, default.asp?token=abc gives false, and default.asp?token=abc&action=logout gives true.
     */
    private boolean isLoginPage(Uri url) {
        if (!isMyChartSite(url)) {
            return false;
        }

        String lastSegment = url.getLastPathSegment();
        if (StringUtils.isNullOrWhiteSpace(lastSegment)) {
            return false;
        }

        String token = null;
        String action = null;
        if (url.isHierarchical()) {
            // If the current instance is not hierarchical, then it does not contain a query string.
            token = url.getQueryParameter("token");
            action = url.getQueryParameter("action");
        }

        if (lastSegment.equalsIgnoreCase(BYE_PAGE)) {
            return true;
        }

        if (ACTION_VALUE_LOGOUT.equalsIgnoreCase(action)) {
            return true;
        }

        if (!StringUtils.isNullOrWhiteSpace(token)) {
            return false;
        }

        if (lastSegment.equalsIgnoreCase(LOGIN_PAGE)) {
            return true;
        }

        if (lastSegment.equalsIgnoreCase(DEFAULT_PAGE)) {
            return true;
        }

        return false;
    }

    private boolean isMimeTypeHtml(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("text/html");
    }

    private boolean isMimeTypePdf(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("application/pdf");
    }

    /**
     * Does not check the host. It matches err.asp, or inside.asp whose mode value starts with
     * "error" as its first comma-separated item. For example, inside.asp?mode=error,x gives true,
     * while inside.asp?mode=x,error gives false.
     */
    private boolean isMyChartError(Uri url) {
        String lastSegment = url.getLastPathSegment();
        String modeValue = null;
        if (url.isHierarchical()) { // If the current instance is not hierarchical, then it does not contain a query string.
            modeValue = url.getQueryParameter("mode");
        }

        if (lastSegment == null) {
            return false;
        }

        if (lastSegment.equalsIgnoreCase(ERROR_PAGE)) {
            return true;
        }

        if (lastSegment.equalsIgnoreCase(INSIDE_PAGE) && modeValue != null) {
            String[] modeValues = modeValue.split(",");
            //noinspection RedundantIfStatement
            if (modeValues.length > 0 && modeValues[0].equalsIgnoreCase(MODE_VALUE_ERROR)) {
                return true;
            }
        }

        return false;
    }

    /**
     * inside.asp counts as the home page only when it has no mode, no action and no workflow step.
     * home counts unless the workflow step is COMPLETE_AND_CLOSE.
     */
    private boolean isMyChartHomePage(Uri url) {
        if (!isMyChartSite(url)) {
            return false;
        }

        String lastSegment = url.getLastPathSegment();
        String modeValue = null; // Defaults to null when not hierarchical
        String actionValue = null; // Defaults to null when not hierarchical
        // Stays NONE for non-hierarchical URIs, because fromUrl is only called when a query string
        // can exist.
        MyChartWebViewFragmentManager.MyChartWebWorkflowStep workflowStep = MyChartWebViewFragmentManager.MyChartWebWorkflowStep.NONE;
        if (url.isHierarchical()) { // If the current instance is not hierarchical, then it does not contain a query string.
            modeValue = url.getQueryParameter("mode");
            actionValue = url.getQueryParameter("action");
            workflowStep = MyChartWebViewFragmentManager.MyChartWebWorkflowStep.fromUrl(url);
        }

        if (StringUtils.isNullOrWhiteSpace(lastSegment)) {
            return false;
        }

        boolean isInsidePage = lastSegment.equalsIgnoreCase(INSIDE_PAGE)
                && modeValue == null
                && actionValue == null
                && workflowStep == MyChartWebViewFragmentManager.MyChartWebWorkflowStep.NONE;

        boolean isHomePage = lastSegment.equalsIgnoreCase(HOMEPAGE_PAGE)
                && workflowStep != MyChartWebViewFragmentManager.MyChartWebWorkflowStep.COMPLETE_AND_CLOSE;

        //noinspection RedundantIfStatement
        if (isInsidePage || isHomePage) {
            return true;
        }

        return false;
    }

    /**
     * Null URIs and URIs without a host return false, so callers can pass in any parsed Uri.
     */
    private boolean isMyChartSite(Uri url) {
        if (url == null) {
            return false;
        }

        if (url.getHost() == null) {
            return false;
        }

        return url.getHost().equalsIgnoreCase(_myChartHost);
    }

    /**
     * Tests the end of the whole URL string, so a query after the extension stops the match: a.pdf
     * matches, but a.pdf?x=1 does not.
     */
    private boolean isPdf(Uri url) {
        return url.toString().toLowerCase().endsWith(".pdf");
    }

    Set<String> getAllowedHosts() {
        return new HashSet<>(_allowedHosts);
    }

    String getMyChartHost() {
        return _myChartHost;
    }

    /**
     * Null strings are dropped. Everything else goes to the client as FileDownloadArgs, with the
     * parsed Uri and the browser-supplied headers.
     */
    @Override
    public void onDownloadStart(final String urlString, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (urlString == null) {
            return;
        }

        Uri url = Uri.parse(urlString);

        if (url == null) {
            return;
        }

        _client.downloadFile(new FileDownloadArgs(url, userAgent, contentDisposition, mimeType, contentLength));
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        _client.onPageCommitVisible(url);
    }

    /**
     * Cancels the timeout but leaves the reference in place, so the next onPageStarted cancels it
     * again, which does no harm. A page that is an error page or the home page is reported as
     * onMyChartError instead of onPageFinished.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();
        }
        Uri uri = Uri.parse(url);

        if (isMyChartError(uri) || isMyChartHomePage(uri)) {
            _client.onMyChartError();
        } else {
            _client.onPageFinished(url);
        }
    }

    /**
     * The previous timer is cancelled first, so only the latest page load can time out.
     * TimerTask.run executes on the Timer's own thread, and view.post moves the onTimeout callback
     * onto the view's UI thread.
     */
    @Override
    public void onPageStarted(final WebView view, String url, Bitmap icon) {
        super.onPageStarted(view, url, icon);
        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();
        }
        _timeoutTimer = new Timer();
        TimerTask _timeoutTask = new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        _client.onTimeout();
                    }
                });
            }
        };
        _timeoutTimer.schedule(_timeoutTask, PAGE_TIMEOUT);
        _client.onPageStarted(url);
    }

    /**
     * Only main-frame failures reach the client. Failed subresources such as images or scripts are
     * ignored here.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            _client.onHttpError();
        }
    }

    /**
     * With a null view the default handling applies. Otherwise the client is told first, the view
     * is destroyed, and returning true tells the WebView the app has dealt with the render-process
     * loss.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (view == null) {
            return super.onRenderProcessGone(null, detail);
        }

        _client.onWebViewCrash(view);
        view.destroy();
        return true;
    }

    /**
     * Clears the list and then adds the new hosts, so earlier hosts are not kept.
     */
    void setAllowedHosts(Collection<String> allowedHosts) {
        _allowedHosts.clear();
        _allowedHosts.addAll(allowedHosts);
    }

    void setMyChartHost(String myChartHost) {
        _myChartHost = myChartHost;
    }

    /**
     * Called by WebView off the UI thread, so the blocking OkHttp calls below do not freeze the
     * UI. Main-host webblobfile.asp requests are checked first. Any request that returns nothing
     * there falls through to the deep cache and then to the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri requestUrl = request.getUrl();

        if (isMyChartSite(requestUrl) && requestUrl.toString().toLowerCase().contains("webblobfile.asp?")) {
            String mimeType = getWebBlobFileMimeType(requestUrl);

            if (isMimeTypePdf(mimeType)) {
                // stopLoading must run on the UI thread, so it is posted to the view.
                // launchAllowedPdf on the next line is called directly on the current thread. The
                // empty response gives the WebView a body with no bytes.
                view.post(view::stopLoading);
                _client.launchAllowedPdf(request.getUrl());
                return new WebResourceResponse(null, null, new ByteArrayInputStream(new byte[0]));
            } else if (isMimeTypeHtml(mimeType)) {
                try {
                    // HTML needs a second request, because the request used to read the MIME type
                    // has already been closed.
                    Request webViewHttpRequest = new Request.Builder().url(request.getUrl().toString()).build();
                    Response httpResponse = OkHttpClientSingleton.getClient().newCall(webViewHttpRequest).execute();
                    int code = httpResponse.code();
                    ResponseBody responseBody = httpResponse.body();

                    if (code == OK_HTTP_STATUS_CODE && responseBody != null) {
                        _client.setIsShowingWebBlobHtmlFile(true);
                        // The response is left open on purpose, because the WebView reads
                        // responseBody.byteStream() after this returns. It is closed below only
                        // when it is not handed over.
                        return new WebResourceResponse(mimeType, null, responseBody.byteStream());
                    }
                    httpResponse.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Consulted for every request not answered above, including webblobfile.asp requests whose
        // type was neither PDF nor HTML.
        WebResourceResponse webWrapDeepCache = WebViewDeepCache.getResourceFromDeepCache(request,true);
        if ( webWrapDeepCache != null) {
            return webWrapDeepCache;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading(view, Uri.parse(url));
    }

    /**
     * Sets the timer to null as well as cancelling it, so later cancels are skipped until
     * onPageStarted creates a new timer.
     */
    void stopTimer() {
        if (_timeoutTimer != null) {
            _timeoutTimer.cancel();
            _timeoutTimer = null;
        }
    }

    /**
     * Exposes the private home-page check without going through navigation.
     */
    public boolean testIsMyChartHomePage(Uri url) {
        return isMyChartHomePage(url);
    }

    Destination whereIsThisTakingMe(Uri url) {
        if (url.toString().toLowerCase().startsWith("epichttp://")) {
            return Destination.EpicHttp;
        }

        if (WebUtil.isTrustedExternalApp(url.toString())) {
            return Destination.TrustedExternalApp;
        }

        if (!URLUtil.isNetworkUrl(url.toString())) {
            return Destination.ExternalApp;
        }

        if (url.toString().toLowerCase().endsWith(".txt")) {
            return Destination.DisallowedWebsite;
        }

        if (isMyChartSite(url)) {
            if (isMyChartError(url)) {
                return Destination.Error;
            }

            if (isAbandonCurrentRedirect(url)) {
                return Destination.LoginRedirectAbandonCurrent;
            }

            if (isByePageWithPostLogoutWelcomeWizard(url)) {
                return Destination.MyChartWebsite;
            }

            if (isLoginPage(url)) {
                return Destination.LoginRedirect;
            }

            if (isPdf(url)) {
                return Destination.AllowedPdf;
            }

            return Destination.MyChartWebsite;
        }

        // A non-main-host URL is disallowed only when it fails the allowed-host check and the
        // client also declines it. Either one can allow it.
        if (!isHostInAllowedList(url) && !_client.shouldAllowNavigation(url)) {
            return Destination.DisallowedWebsite;
        }

        if (isPdf(url)) {
            return Destination.AllowedPdf;
        }
        return Destination.OtherAllowedWebsite;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl());
    }

    /**
     * The returned boolean is what the WebView acts on. True means the app handled the URL and
     * loading stops. False means the WebView loads the converted URL itself.
     */
    private boolean shouldOverrideUrlLoading(WebView view, Uri unconvertedUrl) {
        if (!navigationEnabled) {
            return true;
        }

        Uri url = convertDestinationRedirect(unconvertedUrl);

        // Starts as true, so the logout and login-redirect paths in LoginRedirect block the load
        // without setting it again.
        boolean handledWithoutLoading = true;
        boolean shouldCloseWebView;
        switch (whereIsThisTakingMe(url)) {
            case EpicHttp: {
                _client.launchEpicHttpInMyChart(url);
                handledWithoutLoading = true;
                break;
            }
            // The two website cases differ only in the mustCloseWebView flag. The client's return
            // value decides whether loading goes ahead.
            case MyChartWebsite: {
                shouldCloseWebView = true;
                handledWithoutLoading = _client.shouldOverrideUrlLoadingInMyChart(url, shouldCloseWebView);
                break;
            }
            case OtherAllowedWebsite: {
                shouldCloseWebView = false;
                handledWithoutLoading = _client.shouldOverrideUrlLoadingInMyChart(url, shouldCloseWebView);
                break;
            }
            case DisallowedWebsite: {
                _client.launchInExternalBrowser(url, null);
                handledWithoutLoading = true;
                break;
            }
            case AllowedPdf: {
                _client.launchAllowedPdf(url);
                handledWithoutLoading = true;
                break;
            }
            case DisallowedPdf:
            case ExternalApp: {
                _client.launchInExternalApp(url, false);
                handledWithoutLoading = true;
                break;
            }
            case TrustedExternalApp: {
                _client.launchInExternalApp(url, true);
                handledWithoutLoading = true;
                break;
            }
            case Error: {
                _client.onMyChartError();
                handledWithoutLoading = true;
                break;
            }
            case LoginRedirectAbandonCurrent: {
                _client.onAbandonCurrentLoginRedirect();
                handledWithoutLoading = true;
                break;
            }
            // action=logout goes to logoutAndClose. default.asp without a token is passed to the
            // client like a main-site page that must close the WebView. Anything else, such as
            // bye.asp, login, or default.asp with a token plus action=logout, was already caught
            // as logout; plain bye.asp or login goes to onMyChartLoginRedirect. For example,
            // /login gives onMyChartLoginRedirect.
            case LoginRedirect: {
                String lastSegment = url.getLastPathSegment();
                String token = url.getQueryParameter("token");
                String action = url.getQueryParameter("action");
                boolean actionValueEqualsLogout = !StringUtils.isNullOrWhiteSpace(action) && ACTION_VALUE_LOGOUT.equalsIgnoreCase(action);
                boolean lastSegmentValueEqualsDefaultAsp = !StringUtils.isNullOrWhiteSpace(lastSegment) && DEFAULT_PAGE.equalsIgnoreCase(lastSegment);
                if (actionValueEqualsLogout) {
                    _client.logoutAndClose();
                    break;
                }
                if (lastSegmentValueEqualsDefaultAsp && StringUtils.isNullOrWhiteSpace(token)) {
                    shouldCloseWebView = true;
                    handledWithoutLoading = _client.shouldOverrideUrlLoadingInMyChart(url, shouldCloseWebView);
                } else {
                    _client.onMyChartLoginRedirect();
                }
                break;
            }
            // Every current Destination value has its own case above, so this branch only applies
            // to values added later.
            default: {
                handledWithoutLoading = false;
            }
        }

        // Stops the load that is in progress whenever the URL was handled in the app.
        if (handledWithoutLoading) {
            view.stopLoading();
        }

        return handledWithoutLoading;
    }

    /**
     * The categories that whereIsThisTakingMe assigns and that shouldOverrideUrlLoading switches
     * on.
     */
    enum Destination {
        MyChartWebsite,
        OtherAllowedWebsite,
        DisallowedWebsite,
        AllowedPdf,
        DisallowedPdf,
        ExternalApp,
        TrustedExternalApp,
        LoginRedirect,
        LoginRedirectAbandonCurrent,
        Error,
        EpicHttp
    }

    /**
     * Callbacks for the code that owns the WebView. Page and error callbacks come from WebView
     * callbacks. onTimeout is posted to the UI thread. launchAllowedPdf and
     * setIsShowingWebBlobHtmlFile may also run on the request-intercept thread.
     */
    interface Client {
        void downloadFile(FileDownloadArgs args);

        /**
         * Its return value becomes the load decision: true blocks the WebView load, false lets it
         * proceed.
         */
        boolean shouldOverrideUrlLoadingInMyChart(Uri url, boolean mustCloseWebView);

        void onPageStarted(String url);

        void onPageFinished(String url);

        void launchAllowedPdf(Uri url);

        /**
         * The flag is true only for the TrustedExternalApp case.
         */
        void launchInExternalApp(Uri url, boolean allowFallbackToMyChart);

        /**
         * The token argument is always null at the call in this class.
         */
        void launchInExternalBrowser(Uri url, GetLoginTokenResponse loginToken);

        void onMyChartError();

        void onAbandonCurrentLoginRedirect();

        void onMyChartLoginRedirect();

        void onTimeout();

        void onHttpError();

        boolean shouldAllowNavigation(Uri uri);

        void logoutAndClose();

        void onWebViewCrash(WebView view);

        void onPageCommitVisible(String url);

        void launchEpicHttpInMyChart(Uri uri);

        void setIsShowingWebBlobHtmlFile(boolean isShowingHtmlFileInWebView);

        boolean isShowingWebBlobHtmlFile();

        void setNavigationEnabled(boolean isNavigationEnabled);
    }
}
