package epic.mychart.android.library.customactivities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.MyChartJavascriptInterface;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.PrintUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsManager;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.location.LocationHelper;
import epic.mychart.android.library.location.interfaces.LocationRequestListener;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.CookieCleaner;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.StringComparer;
import epic.mychart.android.library.utilities.UriUtils;
import epic.mychart.android.library.webapp.WebAppFeatures;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

/**
 * An activity for displaying HTML web pages with a title bar.
 */
public class TitledWebViewActivity extends TitledMyChartActivity
        implements FileUtil.FileChooserTypeSelectionListener, LocationRequestListener, MyChartJavascriptInterface.Listener {
    protected WebView webView = null;
    protected boolean didLoadOnce = false;
    protected String baseUrl, outUrl;
    protected ArrayList allowedHosts = null;
    protected String postData = null;
    protected String title = null;
    protected int buttonType; // close or rest
    protected String geoOrigin = null;
    protected GeolocationPermissions.Callback geoCallback = null;
    protected boolean printEnabled = false;
    protected boolean skipNextNavigation = false;
    protected boolean forceReload = false;
    private String[] acceptTypes; // The MIME types accepted by the current file chooser
    private boolean isWebRtc = false;
    private int cacheMode = WebSettings.LOAD_NO_CACHE;
    private Uri tempFileUri;
    private boolean showWebRtcWarning = false;
    private ValueCallback<Uri[]> filePathCallback; // The callback provided by onShowFileChooser
    private final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            this::handleGeolocationResult);

    private final ActivityResultLauncher<Intent> pdfLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPdfViewerResult);

    private final ActivityResultLauncher<Intent> imageTakerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        this::onImageTakerResult);
    private final ActivityResultLauncher<Intent> imageChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        this::onImageChooserResult);

    private final ActivityResultLauncher<Intent> videoTakerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        this::onVideoTakerResult);
    private final ActivityResultLauncher<Intent> videoChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        this::onVideoChooserResult);

    private final ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        this::onFileChooserResult);

    private boolean permissionGranted = false;

    // region Intents
    /**
     * Returns the intent to pass extras to the Javascript webview activity.
     *
     * @param context The calling context.
     * @param url     The url to display in the webview by default.
     * @return The intent
     */
    public static Intent newIntent(Context context, String url, ArrayList allowedHosts) {
        // Returns null for a null context or an empty url, so callers must check before starting
        // the activity.
        if (context == null || StringComparer.isNullOrEmpty(url)) {
            return null;
        }

        Intent result = new Intent(context, TitledWebViewActivity.class);
        result.putExtra("titled web url", url);
        // Button type 1 puts a close button in the menu.
        result.putExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#button", 1);
        if (allowedHosts != null) {
            result.putExtra("titled web allowed hosts", allowedHosts);
        }
        return result;
    }

    // endregion

    // region ActivityResult Callbacks

    /**
     * Called when an intent has been handled by Google Services.
     *
     * @param result The result of the intent.
     */
    private void handleGeolocationResult(ActivityResult result) {
        if (SessionManager.getUser() == null || !SessionManager.getUser().isLoggedIn()) {
            return;
        }

        // This result comes from the location settings resolution launched in
        // onResolutionRequired. When no user is logged in, the pending geolocation callback is
        // left unanswered.
        if (result.getResultCode() == Activity.RESULT_OK) {
            grantGeolocation();
        } else {
            cancelGeolocation();
        }
    }

    private void onPdfViewerResult(ActivityResult result) {
        // When the PDF viewer returns, this activity finishes too, but only while a user is still
        // logged in.
        if (SessionManager.getUser() != null && SessionManager.getUser().isLoggedIn()) {
            finish();
        }
    }

    private void onImageTakerResult(ActivityResult result) {
        handleFileResult(FileChooserType.ImageTaker, result);
    }

    private void onImageChooserResult(ActivityResult result) {
        handleFileResult(FileChooserType.ImageChooser, result);
    }

    private void onVideoTakerResult(ActivityResult result) {
        handleFileResult(FileChooserType.VideoTaker, result);
    }

    private void onVideoChooserResult(ActivityResult result) {
        handleFileResult(FileChooserType.VideoChooser, result);
    }

    private void onFileChooserResult(ActivityResult result) {
        handleFileResult(FileChooserType.FileChooser, result);
    }

    // endregion

    // region Geolocation Wrappers
    /**
     * Grants access to the given geolocation in the web view.
     */
    @Override
    public void grantGeolocation() {
        try {
            // Nothing happens until requestGeolocation has stored both the callback and the
            // origin.
            if (geoCallback != null && geoOrigin != null) {
                // Grant access to geolocation in the webview
                geoCallback.invoke(geoOrigin, true, false);

                // Request the user's location to finalize geolocation setup
                LocationHelper.getInstance(this).startLocationRequest();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Cancels a given geolocation request.
     */
    @Override
    public void cancelGeolocation() {
        if (geoCallback != null && geoOrigin != null) {
            geoCallback.invoke(geoOrigin, false, false);
        }
    }

    /**
     * Launches the resolution of the given exception so the location settings can be fixed.
     */
    @Override
    public void onResolutionRequired(ResolvableApiException exception) {
        // Opens the system dialog that can fix location settings; its result arrives in
        // handleGeolocationResult.
        IntentSenderRequest request = new IntentSenderRequest.Builder(exception.getResolution().getIntentSender()).build();
        intentSenderLauncher.launch(request);
    }

    /**
     * Asks for the location permission and passes the result to the web view's geolocation callback.
     */
    public void requestGeolocation(MyChartActivity activity, final String origin, final GeolocationPermissions.Callback callback) {
        PermissionUtil.requestPermissions(activity, PermissionGroup.LOCATION,
                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN, 0, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onCancel() {
                        // The third argument false means the answer is not remembered, so the page
                        // is asked again on its next geolocation request.
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onDenied() {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onComplete() {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onGranted() {
                        // The callback and origin are kept only after the permission is granted.
                        // grantGeolocation and cancelGeolocation answer the page later, once the
                        // location settings have been resolved.
                        geoCallback = callback;
                        geoOrigin = origin;
                        if (AccountSettingsManager.ensureLocationEnabled(TitledWebViewActivity.this, true)) {
                            LocationHelper.getInstance(TitledWebViewActivity.this)
                                    .requestLocation(TitledWebViewActivity.this);
                        }
                    }
                });
    }
    // endregion

    // region WebChromeClient
    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                // A window.close() from the page finishes the whole activity.
                finish();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                onProgressChanged2(view, progress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

                ActionBar ab = actionBar;
                if (ab != null) {
                    ab.setIcon(new BitmapDrawable(getResources(), icon));
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                //If the title looks like an error message, display a generic one and exit. If not, set the title if none is defined.
                if (title.matches("(^|.*\\D)[45]\\d\\d(\\D.*|$)") || title.equalsIgnoreCase("Service Unavailable")) {
                    showServerError();
                } else if (StringComparer.isNullOrEmpty(TitledWebViewActivity.this.title)) {
                    setTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                requestGeolocation(TitledWebViewActivity.this, origin, callback);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                permissionGranted = false;
                // permissionGranted makes sure the PermissionRequest is answered only once:
                // whichever callback fires first grants the allowed resources, and any later
                // callback skips the grant. It is reset to false for each new request.
                PermissionUtil.requestWebPermissions(TitledWebViewActivity.this, request.getResources(), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onCancel() {
                        if (!permissionGranted) {
                            com.brivitra.patientengagement.core.permissions.PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(TitledWebViewActivity.this, request);
                        }
                        permissionGranted = true;
                    }

                    @Override
                    public void onDenied() {
                        if (!permissionGranted) {
                            com.brivitra.patientengagement.core.permissions.PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(TitledWebViewActivity.this, request);
                        }
                        permissionGranted = true;
                    }

                    @Override
                    public void onComplete() {
                        if (!permissionGranted) {
                            com.brivitra.patientengagement.core.permissions.PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(TitledWebViewActivity.this, request);
                        }
                        permissionGranted = true;
                    }

                    @Override
                    public void onGranted() {
                        if (!permissionGranted) {
                            com.brivitra.patientengagement.core.permissions.PermissionUtil.webkitPermissionRequestGrantAllowedPermissions(TitledWebViewActivity.this, request);
                        }
                        permissionGranted = true;
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                             final WebChromeClient.FileChooserParams fileChooserParams) {
                return TitledWebViewActivity.this.startFileChooser(filePathCallback,
                    fileChooserParams.getAcceptTypes());
            }
        };
    }
    // endregion

    // region WebViewClient
    protected WebViewClient createWebViewClient() {
        return new CoreWebViewClient() {

            private boolean isSameHost(final Uri url) {
                if (url == null) {
                    return false;
                }
                if (url.getHost() == null) {
                    return false;
                }
                // Only hosts are compared, ignoring case. Urls that differ just in scheme, port or
                // letter case count as the same host.
                return url.getHost().equalsIgnoreCase(Uri.parse(baseUrl).getHost());
            }

            /**
             * Checks if the given uri is supposed to be the main page
             */
            private boolean isMainPage(final Uri uri) {
                if (!isSameHost(uri)) return false;

                String page = uri.getLastPathSegment();
                String mode = null;
                String action = null;
                String workflow = null;
                // getQueryParameter throws on opaque uris, so the query values stay null unless
                // the uri is hierarchical.
                if (uri.isHierarchical()) {
                    mode = uri.getQueryParameter("mode");
                    action = uri.getQueryParameter("action");
                    workflow = uri.getQueryParameter("moworkflow");
                }

                if (StringUtils.isNullOrWhiteSpace(page)) return false;
                // A page counts as the main page only when it is on the base url's host and is
                // either a bare "inside.asp" with no mode, action or moworkflow query, or "home"
                // whose moworkflow is not "completeandclose". Names are compared ignoring case.
                // For example, ".../inside.asp?mode=x" is not the main page, while
                // ".../Home?moworkflow=other" is.
                boolean isInsideAsp = page.equalsIgnoreCase("inside.asp") && mode == null && action == null &&
                        workflow == null;
                boolean isJumpPage = page.equalsIgnoreCase("home") && (workflow == null || !workflow.equalsIgnoreCase(
                        "completeandclose"));

                return isInsideAsp || isJumpPage;
            }

            /**
             * Triggered on web pages received from the server.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                onPageLoaded(view, url);

                // Landing on the main page closes this view with a server error.
                if (isMainPage(Uri.parse(url))) {
                    showServerError();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageStarted2(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older callback has no request to filter on, so every error it reports is
                // forwarded.
                onReceivedError2(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                //Only report errors for the base URL itself
                if (baseUrl == null || request.getUrl() == null || !request.getUrl()
                        .toString()
                        .equalsIgnoreCase(baseUrl)) {
                    return;
                }
                onReceivedError2(view, error.getErrorCode(), error.getDescription()
                        .toString(), request.getUrl()
                        .toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                //Only report errors for the base URL itself
                if (baseUrl == null || request.getUrl() == null || !request.getUrl()
                        .toString()
                        .equalsIgnoreCase(baseUrl)) {
                    return;
                }
                onHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                onSslError(view, handler, error);
            }

            /**
             * If the enter key is pressed in the WebView, hide the keyboard and move the focus down.
             */
            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                // Enter hides the keyboard and moves focus to the next field instead of being
                // ignored.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    webView.requestFocus(View.FOCUS_DOWN);
                }
                super.onUnhandledKeyEvent(view, event);
            }

            /**
             * Requests to the base URL's host may be opened in the PDF viewer or handled as a
             * customer service deep link; otherwise the deep cache is consulted.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This runs on a WebView background thread, so the HEAD and GET requests made by
                // interceptPdfRequest can block here. Anything that touches the view is posted to
                // the main looper instead.
                if (isSameHostRequest(request)) {
                    WebResourceResponse pdfResponse = interceptPdfRequest(request);
                    Uri requestUri = request.getUrl();
                    if (pdfResponse != null) {
                        // An HTML answer from interceptPdfRequest is the page body fetched by a
                        // second GET, so it goes straight back to the WebView. Only a PDF answer,
                        // which is an empty stream, opens the PDF viewer.
                        if (isHtmlMimeType(pdfResponse.getMimeType())) {
                            return pdfResponse;
                        }
                        // stopLoading must run on the main thread, so it is posted rather than
                        // called from this background thread.
                        new Handler(getMainLooper()).post(view::stopLoading);

                        PdfFragment pdfFragment = PdfFragment.newInstance(requestUri, null, true);

                        pdfLauncher.launch(ComponentActivity.makeIntent(TitledWebViewActivity.this,
                            pdfFragment));
                        return pdfResponse;
                    }

                    // Handle Customer Service Deep Link
                    if (DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.getFeatureString().equalsIgnoreCase(requestUri.getQueryParameter("mode"))) {
                        // The original query string is copied unchanged after the deep link
                        // feature, so every parameter of the request reaches the deep link
                        // handler.
                        String customerServiceDeepLink = "epichttp://" + DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.getFeatureString() + "?" + requestUri.getQuery();
                        WPAPIDeepLinkExecuteResult deepLinkExecuteResult = DeepLinkManager.executeUrl(TitledWebViewActivity.this, customerServiceDeepLink);
                        if (deepLinkExecuteResult == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
                            new Handler(getMainLooper()).post(view::stopLoading);
                            // An empty body with no MIME type keeps the WebView from showing
                            // anything for this request once the deep link has taken over.
                            return new WebResourceResponse(null, null, new ByteArrayInputStream(new byte[0]));
                        }
                    }
                }

                WebResourceResponse deepCacheResponse = WebViewDeepCache.getResourceFromDeepCache(request, true);

                if (deepCacheResponse != null) {
                    return deepCacheResponse;
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
                // Once shouldOverrideUrl has handled a url, this method always returns true.
                // skipNextNavigation is one-shot: it only suppresses the stopLoading call for the
                // first handled url and is then cleared.
                if (shouldOverrideUrl(view, overrideUrl)) {
                    if (skipNextNavigation) {
                        // on skip, let the link load
                        skipNextNavigation = false;
                    } else {
                        view.stopLoading();
                    }

                    return true;
                }

                return false;
            }
        };
    }

    private boolean isSameHostRequest(final WebResourceRequest request) {
        if (request == null) {
            return false;
        }
        if (request.getUrl() == null) {
            return false;
        }
        if (request.getUrl().getHost() == null) {
            return false;
        }
        return request.getUrl().getHost().equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    private boolean isHtmlMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }

        return mimeType.equalsIgnoreCase("text/html");
    }

    private boolean isPdfMimeType(final String mimeType) {
        if (mimeType == null) {
            return false;
        }

        return mimeType.equalsIgnoreCase("application/pdf");
    }
    // endregion

    // region MyChartJavascriptInterface.Listener
    @Override
    public void onJavascriptRequestsClose() {
        finish();
    }
    // endregion

    // region File Upload Wrappers
    /**
     * Responds to the JavaScript request to enable file upload.
     *
     * @param filePathCallback The valueCallback provided by the WebChromeClient's
     *                         onShowFileChooser method.
     * @param acceptTypes      The MIME types accepted by the input field.
     * @return True if the file chooser request was handled.
     */
    private boolean startFileChooser(final ValueCallback<Uri[]> filePathCallback,
                                     final String[] acceptTypes) {
        // Returning false leaves the chooser to the WebView's default handling and keeps no
        // callback.
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }

        this.filePathCallback = filePathCallback;
        this.acceptTypes = acceptTypes;

        Set<FileChooserType> availableTypes = FileUtil.fileChooserTypesForAllowedMIMETypes(acceptTypes);
        // True is returned even when only the toast is shown; the callback is then answered with
        // an empty result.
        if (availableTypes.isEmpty()) {
            Toast.makeText(this, R.string.wp_no_attachment_allowed_error, Toast.LENGTH_SHORT).show();
            cancelFileChooser();
        } else {
            FileUtil.getFileChooserTypeSelectionForActivity(this, availableTypes);
        }
        return true;
    }

    @Override
    public void onUserCanceledTypeSelection() {
        cancelFileChooser();
    }

    @Override
    public void onUserChoseType(final FileChooserType type) {
        if (type == null) {
            return;
        }

        switch (type) {
            case ImageTaker:
                // The temp file must exist before the camera starts. If it cannot be made, the
                // page is answered with an empty result rather than left waiting.
                tempFileUri = FileUtil.makeTempImageFile(this);
                if (tempFileUri == null) {
                    cancelFileChooser();
                    return;
                }
                imageTakerLauncher.launch(FileUtil.getImageTakerIntent(tempFileUri));
                break;

            case ImageChooser:
                imageChooserLauncher.launch(FileUtil.getImageChooserIntent(acceptTypes));
                break;

            case VideoTaker:
                tempFileUri = FileUtil.makeTempVideoFile(this);
                if (tempFileUri == null) {
                    cancelFileChooser();
                    return;
                }
                videoTakerLauncher.launch(FileUtil.getVideoTakerIntent(tempFileUri));
                break;

            case VideoChooser:
                videoChooserLauncher.launch(FileUtil.getVideoChooserIntent(acceptTypes));
                break;

            case FileChooser:
                fileChooserLauncher.launch(FileUtil.getFileChooserIntent());
                break;
        }
    }

    /**
     * Handles the result from a file upload request. Returns the result to the WebView.
     *
     * @param result The result of the intent.
     */
    private void handleFileResult(final FileChooserType type, final ActivityResult result) {
        // When no user is logged in, the result is dropped without answering filePathCallback.
        if (SessionManager.getUser() == null || !SessionManager.getUser().isLoggedIn()) {
            return;
        }

        if (type == null || result.getResultCode() != Activity.RESULT_OK) {
            cancelFileChooser();
            return;
        }

        if (filePathCallback == null) {
            Toast.makeText(this, R.string.wp_attachment_generic_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Uri fileUri;

        //For the camera the URI is the temp file, otherwise it's on the result's getData() method
        if (type == FileChooserType.ImageTaker || type == FileChooserType.VideoTaker) {
            fileUri = tempFileUri;
        } else {
            fileUri = result.getData() != null ? result.getData().getData() : null;
        }

        if (fileUri == null) {
            // The WebView needs an answer for every chooser callback. An empty array means nothing
            // was picked and lets the page open the chooser again.
            filePathCallback.onReceiveValue(new Uri[0]);
        } else {
            filePathCallback.onReceiveValue(new Uri[]{fileUri});
        }

        // Cleared so the same callback is never answered twice.
        filePathCallback = null;
        acceptTypes = null;
    }

    /**
     * Cancels the file chooser by sending an empty result back to the WebView.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[0]);
            filePathCallback = null;
        }

        acceptTypes = null;
    }

    /**
     * Returns the content type of the given URL.
     *
     * @param uri     The requested URL
     * @return String Content type
     */
    private String getContentType(Uri uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) (new URL(uri.toString())).openConnection();
            connection.setRequestMethod("HEAD");
            connection.connect();
            // Only a 200 answer yields a content type. Any other status or an IOException returns
            // null, which tells the caller not to intercept.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getContentType();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }
    // endregion

    // region Other UI Wrappers

    /**
     * Helper method to set the focus on the web view.
     */
    private void focusWebView() {
        if (webView != null) {
            webView.requestFocus();
        }
    }

    /**
     * Called when help button is clicked. Derived classes override this to implement help behavior.
     */
    protected void onHelpClicked() {
    }

    protected void printPage() {
        // A non-blank title is required because it becomes part of the print job name.
        if (webView == null || StringUtils.isNullOrWhiteSpace(getTitle())) {
            PrintUtil.displayPrintErrorToast(this);
            return;
        }

        String jobName = getString(R.string.wp_webview_print_job_name,
            SessionManager.getBrandName(), getTitle());
        PrintUtil.Companion.printWebView(this, webView, jobName);
    }

    /**
     *
     * @return Whether the WebView is WebRTC and the Branding_ShowEpicLogo bool is set to true.
     */
    public boolean shouldShowEpicLogo() {
        // Both the WebRTC flag and the branding resource flag must be true.
        return isWebRtc && getApplicationContext().getResources().getBoolean(R.bool.Branding_ShowEpicLogo);
    }

    @Override
    public void reenableCloseButton() {}

    @Override
    public void disableCloseButton() {}

    @Override
    public void resetIdleTimer() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().
                get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (api != null) {
            api.resetIdleTimer();
        }
    }

    @Override
    protected void onBeforeLayout() {
    }

    @Override
    protected void onAfterLayout() {
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isHomeEnabled() {
        return true;
    }

    @Override
    public void onDismissed() {
        // outUrl is cleared so a later prompt cannot reopen the old url. The activity finishes
        // only when no page has ever loaded; otherwise the loaded page stays on screen.
        outUrl = "";

        //If the web page has not appeared yet, close this activity
        if (!didLoadOnce) {
            finish();
        }
    }

    @Override
    protected void onDismissWithoutLoad() {
        outUrl = "";

        //If the web page has not appeared yet, close this activity
        if (!didLoadOnce) {
            finish();
        }
    }

    @Override
    protected Object getCustomContent() {
        return null;
    }

    @Override
    protected boolean isResultHandled(Object result) {
        return false;
    }

    @Override
    protected void setupWebView() {
        // Setup stops after finish when baseUrl is empty.
        if (StringComparer.isNullOrEmpty(baseUrl)) {
            finish();
            return;
        }

        // When the url must open outside the app, the view is never configured and webView stays
        // null. Only the browser prompt is shown.
        if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(baseUrl, allowedHosts)) {
            outUrl = baseUrl; //Remembered so the url can be launched in the browser.
            showAlert(R.string.wp_web_gotobrowser,
                    0,
                    R.string.wp_web_yes,
                    R.string.wp_web_no,
                    baseUrl, getString(R.string.app_name));

            return;
        }

        if (!StringComparer.isNullOrEmpty(title)) {
            setTitle(title);
        }

        webView = findViewById(R.id.WebView_WebView);

        // Settings and both clients are applied before the first load, so the first page already
        // runs with them.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(isJavaScriptEnabled());
        settings.setBuiltInZoomControls(isZoomControlsEnabled());
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);

        // Allows media to play without a user gesture
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Re-applies any cache mode a subclass stored before webView existed.
        setCacheMode2(cacheMode);

        MyChartJavascriptInterface mcji = new MyChartJavascriptInterface(this, webView, this);
        // Pages reach the interface as window.Android.
        webView.addJavascriptInterface(mcji, "Android");

        WebChromeClient webChromeClient = createWebChromeClient();
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }

        WebViewClient webViewClient = createWebViewClient();
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }

        if (StringComparer.isNullOrEmpty(postData)) {
            webView.loadUrl(baseUrl, WebAppFeatures.getRequestHeaders());
        } else {
            // The POST body is encoded with the platform default charset.
            webView.postUrl(baseUrl, postData.getBytes());
        }
        // Collapse the app bar once the page is scrolled, unless the Epic logo is shown
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout, so the scroll listener is
                // added only once.
                ViewTreeObserver vto = webView.getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(this);
                vto.addOnScrollChangedListener(() -> {
                    // appBarCollapsed makes the collapse happen once. Later scrolls, even back to
                    // the top, leave it as it is.
                    if (appBarLayout != null && brandingView != null && webView.getScrollY() > 0 && !appBarCollapsed && !shouldShowEpicLogo()) {
                            appBarCollapsed = true;
                            appBarLayout.setExpanded(false, true);
                    }
                });
            }
        });

        // Hide these views when the Epic logo should be shown
        if (shouldShowEpicLogo()) {
            brandingView.setVisibility(View.GONE);
            brandingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // The WebView's own history is used up first. Only when it has no back entry does back
        // leave the screen, and during WebRTC with the warning enabled the page is asked first.
        // True means the back press was consumed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (!isWebRtc || webView == null || !showWebRtcWarning) {
            return super.handleBackPressed();
        } else {
            exitAfterVideoCallCheck(null);
        }

        return true;
    }

    @Override
    public void onLocationReceived(final Location location) {
    }
    //endregion

    // region Overridable methods
    @Override
    public void launchInBrowserAndFinish() {
        // Same rule as onDismissed: the activity finishes only when no page has loaded yet.
        WebUtil.launchBrowser(this,outUrl);
        outUrl = "";

        //If the web page has not appeared yet, close this activity
        if (!didLoadOnce) {
            finish();
        }
    }

    /**
     * Called when a WebView page load is complete.
     *
     * @param view The WebView contents were loaded to.
     * @param url  The URL that was loaded into the WebView.
     */
    protected void onPageLoaded(WebView view, String url) {
        // Subclasses overriding this should call it so didLoadOnce is still set.
        didLoadOnce = true;
    }

    /**
     * Check whether should launch outside application to handle this url
     *
     * @param url The url to check
     * @return true if should be handle outside app, false otherwise
     */
    protected boolean isBrowserRequired(String url) {
        // The suffix test is done on a lowercased url, so ".TXT" also goes to the browser.
        return WebUtil.applicationShouldHandleUrlWithAllowedHosts(url,allowedHosts) || url.toLowerCase().endsWith(".txt");
    }
    //endregion

    // region Menu Wrappers
    /**
     * Check whether pop-back is allowed when the activity is finished. It is disabled during WebRTC.
     *
     * @return True if pop-back is allowed, false otherwise
     */
    @Override
    protected boolean canPopBack() {
        return !isWebRtc;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_web_view_with_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            readIntentExtras(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // findItem guards against inflating the same items twice when the menu is rebuilt, as
        // after invalidateOptionsMenu in setPrintEnabled.
        if (printEnabled && menu.findItem(R.id.wp_mychartweb_print) == null) {
            getMenuInflater().inflate(R.menu.wp_mychart_print, menu);
        }

        if (hasOptionsMenu()) {
            // Button types are 1 close, 2 finish later, 3 help and 4 back. Any other value,
            // including the default 0, adds no button. newIntent always sets 1.
            switch (buttonType) {
                case 1:
                    if (menu.findItem(R.id.wp_webview_close) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_close, menu);
                    }
                    break;
                case 3:
                    if (menu.findItem(R.id.wp_webview_help) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_help, menu);
                    }
                    break;
                case 2:
                    if (menu.findItem(R.id.wp_webview_finishlater) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_finish_later, menu);
                    }
                    break;
                case 4:
                    if (menu.findItem(R.id.wp_webview_back) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_back, menu);
                    }
                    break;
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the stopIdleTimer call in readIntentExtras, so the idle timer runs again
        // after a WebRTC session.
        if (isWebRtc) {
            // When the WebRTC view is destroyed, start the idle timer back up.
            IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().
                    get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (api != null) {
                api.startIdleTimer();
            }
        }

        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);

        if (webView != null && appBarLayout != null) {
            // Adjust the bottom margin of the webview to the app bar offset
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            // The bottom margin follows the visible part of the app bar. With a 168-pixel bar, an
            // offset of 0 gives a 168 margin and a fully collapsed offset of -168 gives 0, so the
            // page bottom stays on screen as the bar slides.
            params.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
            webView.requestLayout();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resourceId = item.getItemId();
        if (resourceId == R.id.wp_webview_close) {
            onCloseClicked();
        } else if (resourceId == R.id.wp_webview_finishlater) {
            finishLater();
        } else if (resourceId == R.id.wp_webview_help) {
            onHelpClicked();
        } else if (resourceId == R.id.wp_webview_back) {
            backPressedCallback.handleOnBackPressed();
        } else if (resourceId == R.id.wp_mychartweb_print) {
            printPage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserContext defaultContext = ContextProvider.get().getContext(SessionManager.getWebServer(),
            SessionManager.getUser());

        if (defaultContext != null) {
            FileUtil.onRequestPermissionsResultForActivity(requestCode, permissions, grantResults, this,
                defaultContext);
        }
    }

    /**
     * Called on a touch event. Touch down and touch up events focus the web view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Down and up are consumed so input focus moves back to the WebView after touches
                // outside it.
                runOnUiThread(() -> focusWebView());
                return true;
        }

        return super.onTouchEvent(event);
    }
    // endregion

    /**
     * Called when a page starts loading in the web view.
     *
     * @param url The url of the page.
     * @param favicon The favicon of the page.
     */
    protected void onPageStarted2(WebView view, String url, Bitmap favicon) {}

    /**
     * Called when the web view reports an error.
     */
    protected void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {}

    @Override
    public void setWebViewStateChanged(String state) {
        //Do nothing by default
    }

    @Override
    public void setWebViewTitle(String title) {
        //Do nothing by default
    }

    protected boolean isJavaScriptEnabled() {
        return true;
    }

    protected boolean hasOptionsMenu() {
        return true;
    }

    protected boolean isZoomControlsEnabled() {
        return true;
    }

    /**
     * Called when the page load progress changes.
     * @param newProgress Value between 0 and 100
     */
    protected void onProgressChanged2(WebView view, int newProgress) {
        //Do nothing by default
    }

    /**
     * Setting the page load cache mode.
     *
     * @param cacheMode The cache mode.
     */
    protected void setCacheMode2(int cacheMode) {
        // Safe to call before setupWebView: the value is stored and applied once webView exists.
        this.cacheMode = cacheMode;
        if (webView != null) {
            webView.getSettings().setCacheMode(this.cacheMode);
        }
    }

    /**
     * Called when the user clicks finish later
     */
    protected void finishLater() {
        finish();
    }

    /**
     * Called when the user clicks close button
     */
    protected void onCloseClicked() {
        // During WebRTC with the warning enabled, the page is asked whether a call is active
        // before the activity closes.
        if (isWebRtc && webView != null && showWebRtcWarning) {
            exitAfterVideoCallCheck(null);
        } else {
            finish();
        }
    }

    /**
     * Shows a generic server error and closes this activity.
     */
    protected void showServerError() {
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void setPrintEnabled(boolean enabled) {
        printEnabled = enabled;

        // The onboarding popup is offered only when print is turned on and a user context exists.
        // The menu is always rebuilt so the print item follows the flag.
        if (enabled && SessionManager.getUserContext() != null) {
            // Check if the user has seen the Print Onboarding Popup.
            // If they haven't, display it.
            final Fragment printOnboardingPopUp = PrintUtil.Companion.makePrintOnboardingFragmentIfNeeded(SessionManager.getUserContext());
            if (printOnboardingPopUp != null) {
                final Intent activityIntent = ComponentActivity.makeIntent(this, printOnboardingPopUp);
                startActivity(activityIntent);
            }
        }
        invalidateOptionsMenu();
    }
    // endregion

    @Override
    protected void restoreState(Bundle inState) {
        baseUrl = inState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#baseurl");
        outUrl = inState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#outurl");
        didLoadOnce = inState.getBoolean("epic.mychart.android.library.customactivities.TitledWebViewActivity#didloadonce");
        postData = inState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#postdata");
        allowedHosts = (ArrayList)inState.getSerializable("epic.mychart.android.library.customactivities.TitledWebViewActivity#allowedhosts");
    }

    protected void readIntentExtras(Intent intent) {
        // The url is passed through CookieCleaner before any use.
        baseUrl = CookieCleaner.sanitizeUrl(intent.getStringExtra("titled web url"));
        title = intent.getStringExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title");
        buttonType = intent.getIntExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#button", 0);
        showWebRtcWarning = intent.getBooleanExtra("show popup warning for embedded WebRTC", false);
        ArrayList<String> hosts = intent.getStringArrayListExtra("titled web allowed hosts");
        // An empty host list leaves allowedHosts unchanged, as if none had been sent.
        if (hosts != null && !hosts.isEmpty()) {
            allowedHosts = new ArrayList<>(hosts.size());
            allowedHosts.addAll(hosts);
        }
        postData = intent.getStringExtra("titled web post data");

        // When this is viewing WebRTC, make sure the idle timer gets stopped and set the flag
        // so that we can pop up a warning if the user tries to leave.
        if (intent.getBooleanExtra("is WebRTC", false)) {
            isWebRtc = true;
            IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().
                    get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (api != null) {
                api.stopIdleTimer();
            }
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        // Only baseUrl, outUrl, didLoadOnce, postData and allowedHosts are kept across recreation.
        outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#baseurl", baseUrl);
        outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#outurl", outUrl);
        outState.putBoolean("epic.mychart.android.library.customactivities.TitledWebViewActivity#didloadonce", didLoadOnce);
        // postData is saved only when set, so restoring without it yields null and the page is
        // loaded with GET.
        if (postData != null) {
            outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#postdata", postData);
        }
        outState.putSerializable("epic.mychart.android.library.customactivities.TitledWebViewActivity#allowedhosts", allowedHosts);
    }

    /**
     * Handles behavior for a menu item that results in leaving the WebView.  When the user
     * is on the WebRTC activity we want to let them know they are about to end their call.
     * Otherwise nothing is done here.
     *
     * @param menuItem - The selected menu item
     */
    @Override
    protected void handleMenuItemLeave(final MenuItem menuItem) {
        // When we are on webRTC we want to let the user know the video visit is going to end if they
        // navigate away from the page.  We use JS to determine if there is actually a call still ongoing,
        // and if there is then we pop up the warning.
        if (isWebRtc && webView != null && showWebRtcWarning) {
            exitAfterVideoCallCheck(menuItem);
        }
    }

    /**
     * Asks the page whether a video call is still connected. If not, the WebView is closed and the
     * menu item's action is performed; otherwise the leave warning is shown.
     *
     * @param menuItem - The selected menu item, or null to finish the activity
     */
    private void exitAfterVideoCallCheck(final MenuItem menuItem) {
        // evaluateJavascript passes back the JSON encoding of the result, so a JavaScript false
        // arrives as the string "false". Any other value, including "null" when the function is
        // not defined, shows the leave warning.
        webView.evaluateJavascript("window.IsConnectedToVideoCall()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value != null && value.equals("false")) {
                    // The WebView is destroyed before leaving, so it must not be used again after
                    // this branch.
                    webView.stopLoading();
                    webView.destroy();

                    if (menuItem == null) {
                        finish();
                    } else if (menuItem.getItemId() == R.id.myc_postloginmenu_logout) {
                        logout();
                    } else if (menuItem.getItemId() == R.id.LoginMenu_ServerSelect) {
                        showServerSelect();
                    }
                } else {
                    // A null menuItem here means the warning's leave button just finishes the
                    // activity.
                    showLeaveVideoWarning(webView.getContext(), menuItem);
                }
            }
        });
    }

    /**
     * Shows the dialog asking the user if they are sure they want to leave the ongoing video call
     *
     * @param context The context of the popup
     * @param menuItem - The selected menu item
     */
    private void showLeaveVideoWarning(final Context context, final MenuItem menuItem) {
        if (context != null && context instanceof Activity) {
            AlertDialogHelper.showTwoButtonDialog(context, getString(R.string.wp_leaving_video_visit_warning_title),
                    getString(R.string.wp_leaving_video_visit_warning_message),
                    getString(R.string.wp_leaving_video_visit_warning_leave_button),
                    getString(R.string.wp_leaving_video_visit_warning_stay_button),
                    new AlertDialogHelper.DialogListener() {
                        @Override
                        public void onStayClicked(DialogInterface dialog, int which) {
                            //no op
                        }

                        @Override
                        public void onLeaveClicked(DialogInterface dialog, int which) {
                            webView.stopLoading();
                            webView.destroy();

                            if (menuItem == null) {
                                ((Activity) context).finish();
                            } else if (menuItem.getItemId() == R.id.myc_postloginmenu_logout) {
                                logout();
                            } else if (menuItem.getItemId() == R.id.LoginMenu_ServerSelect) {
                                showServerSelect();
                            }
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //no op
                        }
                    });
        }
    }


    /**
     * Decides how a url navigation is handled: deep links and non-http schemes are handled by the
     * app, urls that need a browser ask the user first and PDFs open in the PDF viewer.
     *
     * @param url The incoming url.
     *
     * @return True if the url was handled by this method.
     */
    protected boolean shouldOverrideUrl(final WebView view, final String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            // A url with no scheme, or with any scheme other than lowercase "http" or "https", is
            // never loaded in the WebView. It is always reported as handled, even when no deep
            // link API is registered to take it.
            if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
                if (scheme != null && scheme.startsWith("epichttp")) {
                    IDeepLinkComponentAPI deepLinkAPI = ComponentAPIProvider.getComponentAPIProvider().
                            get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
                    if (deepLinkAPI != null) {
                        deepLinkAPI.execute(view.getContext(), url);
                    }
                } else {
                    AppSessionController.launchExternalUri(this,
                            UriUtils.sanitize(uri, null),
                            "UNKNOWN",
                            false,
                            0,
                            CustomFeature.WPFeatureType.UNKNOWN);
                }

                return true;
            }

            // Checks run in this order: app-handled schemes, then the browser prompt, then the PDF
            // viewer. A ".pdf" url on a host that needs the browser therefore gets the browser
            // prompt.
            if (isBrowserRequired(url)) {
                outUrl = url;
                showAlert(R.string.wp_web_gotobrowser,
                        0,
                        R.string.wp_web_yes,
                        R.string.wp_web_no,
                        url, getString(R.string.app_name));

                return true;
            }

            if (openPdfIfNeeded(uri)) {
                return true;
            }
        }

        // Reaching this point means the WebView will load the url itself, so later dismissals of a
        // prompt no longer close the activity.
        didLoadOnce = true;
        return false;
    }

    protected boolean openPdfIfNeeded(final Uri url) {
        // Only urls ending in ".pdf", in any letter case, match. A url such as "file.pdf?x=1" does
        // not match and loads in the WebView.
        if (url.toString().toLowerCase().endsWith(".pdf")) {
            PdfFragment pdfFragment = PdfFragment.newInstance(url, null, true);

            startActivity(ComponentActivity.makeIntent(getBaseContext(), pdfFragment));
            return true;
        }
        return false;
    }

    /**
     * Called when the web view receives an SSL error. Cancels the load by default.
     *
     * @param view The web view that made the incoming request.
     * @param handler The SSL error handler for the page.
     * @param error The SSL error received by the web view.
     */
    protected void onSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        handler.cancel();
    }

    /**
     * Called when the base URL receives an HTTP error. Does nothing by default.
     * @param view The web view that made the incoming request.
     * @param request The web resource request.
     * @param errorResponse The web resource response with error.
     *
     */
    protected void onHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {

    }

    /**
     * Checks the content type of a possible PDF request. Returns an empty response for PDFs,
     * the loaded page for HTML, and null otherwise.
     */
    private WebResourceResponse interceptPdfRequest(final WebResourceRequest request) {
        Uri requestUri = request.getUrl();

        String requestUrl = requestUri.toString().toLowerCase();

        // This cheap string test runs before any network call, so only urls containing
        // "webblobfile.asp?" or ".pdf" pay for the extra HEAD request. The url is lowercased
        // first, so ".PDF" also matches.
        if (!requestUrl.contains("webblobfile.asp?") && !requestUrl.contains(".pdf")) {
            //Not a PDF we can handle
            return null;
        }

        String mimeType = getContentType(requestUri);

        if (mimeType == null) {
            return null;
        }

        if (isPdfMimeType(mimeType)) {
            return new WebResourceResponse(null, null, new ByteArrayInputStream(new byte[0]));
        }

        if (isHtmlMimeType(mimeType)) {
            // Each load uses its own connection. It stays open after returning because the
            // WebView reads its stream later and closes it when done.
            HttpURLConnection connection = null;

            try {
                connection = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Only a 200 response hands its stream to the WebView. Any other code, or an
                    // IOException, returns null and the WebView fetches the url itself.
                    return new WebResourceResponse(mimeType, null, connection.getInputStream());
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
