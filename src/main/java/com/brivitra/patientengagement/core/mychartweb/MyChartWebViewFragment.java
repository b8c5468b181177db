/*
 * Hosts a WebView that opens a signed-in portal session and routes each URL it is asked to open.
 * It starts from either full web args (`_args`) or a direct URL (`_urlArgs`). With web args it
 * prepares a web session and asks for a direct URL; if that fails it falls back to a login-token
 * request, and the server's answer decides between loading in place, retrying, or opening an
 * outside browser. Every target URL is classified by the web view client and then loaded, opened
 * as a PDF, handed to another app, or sent to the deep-link handler. Policy hooks (loading view,
 * errors, allowed loads, close) go to a pluggable `_manager`, which is rebuilt from the fragment
 * arguments. `onCreate` must apply saved state before arguments. `onCreateView` sets up the
 * WebView and starts loading. `onDetach` ends the launch lock and either clears cookies or keeps
 * the session alive.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IComponentHostPopup;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.broadcast.WebViewReloadBroadcastReceiver;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.PrintUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webview.WebViewGlobals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Acts as the callback target for the web view client, chrome client, JavaScript bridge,
 * external-jump dialog and file-type picker, so most of the public overrides below are entry
 * points called from those objects rather than by hosts.
 */
public class MyChartWebViewFragment extends Fragment implements IComponentFragment, MyChartWebViewClient.Client,
        MyChartJavascriptInterface.Listener,
        ExternalJumpDialogFragment.Listener, FileUtil.FileChooserTypeSelectionListener, WebActivityListener, IRemoteOrganizationSupport {

    /**
     * Argument key whose string value is added to `_args` as an "epichttp" parameter in
     * `applyFragmentArguments`, and is also checked against the no-refresh list in
     * `isFeedRefreshProhibited`.
     */
    public static final String GENERIC_MO_JUMP_LINK_KEY = "KEY_GENERIC_LINK";
    /**
     * Query parameter name that, unless the manager launches H2G context locally, makes
     * `initializeOrganization` build an external organization from this id plus the name and logo
     * parameters.
     */
    public static final String H2G_ORGANIZATION_ID_KEY = "h2g_org_id";
    private static final String H2G_ORGANIZATION_NAME_KEY = "remoteOrgName";
    private static final String H2G_ORGANIZATION_LOGO_URL_KEY = "remoteOrgLogoUrl";
    /**
     * Link targets compared with `StringUtils.schemeInsensitiveCompare` against the lowercased
     * jump link; a match turns off the alerts and home-feed refresh that `logoutAndClose` would
     * otherwise trigger.
     */
    private static final String[] EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS = {"epichttp://medicalhistory",
            "epichttp://coveragedetails",
            "epichttp://insurance/coveragecard",
            "epichttp://insurance",
            "epichttp://app/implants",
            "epichttp://accountmanagement/sharemyrecord",
            "epichttp://continuingcare/viewlist",
            "epichttp://recordaccessed",
            "epichttp://authentication/oauth/review",
            "epichttp://app/immunization-details",
            "epichttp://growthcharts"};

    /**
     * The MyChartWebArgs for this page.
     */
    private MyChartWebArgs _args;
    /**
     * Set only when the fragment was made from `DirectUrlArgs`; with `_args` null and this set,
     * the page counts as direct-URL: its title comes from the page, printing is off, and no
     * session setup is done.
     */
    private DirectUrlArgs _urlArgs;
    private MyChartWebViewClient _webViewClient;
    private MyChartChromeClient<MyChartWebViewFragment> _webChromeClient;
    /**
     * The URL last accepted by `launchUrlRequest`; it is reused for the actual load, the logout
     * origin, cookie clearing and session maintenance on detach.
     */
    private String _baseUrl;
    /**
     * Set once `logoutAndClose` starts, after which error callbacks and the print menu item do
     * nothing.
     */
    private boolean _isClosing;
    /**
     * True after sending the user to an outside browser before any page was shown; `onResume` then
     * closes the fragment, and `onCreateView` skips setup and loading. It is kept across
     * recreation through the saved state.
     */
    private boolean _closeOnResume;
    private boolean _hideButton;
    private MenuItem _button;
    protected WebView _webView;
    protected MyChartJavascriptInterface _javascriptInterface;
    private View _loadingView;
    /**
     * Set in `onPageFinished` and cleared by each `launchUrlRequest`; `onDetach` passes the full
     * context to session maintenance only when it is true.
     */
    private boolean _loadedAPage;
    /**
     * Set when a page first becomes visible; until then, declining a prompt or jumping to another
     * app closes the fragment, because it would otherwise stay empty.
     */
    private boolean _didLoadFirstPage;
    private WebSessionManager.IWebSessionEventListener _webViewListener;
    private boolean _isShowingWebBlobHtmlFile = false;
    /**
     * Placeholder non-external organization with empty fields, so `getOrganization` has a value
     * before `initializeOrganization` or a login-token response replaces it.
     */
    private PEOrganizationInfo _organization = new PEOrganizationInfo("", "", "", 0, false);
    private ImageView _organizationLogo;
    private TextView _organizationName;
    private LinearLayout _organizationView;
    // If we were at the login page when a MyChart error occurred, we attempt to get a jump token.
    // If we're on the jump token URL, then we don't want to load the jump token URL again.
    // Only once the current process succeeds or fails do we change that stance so that if they
    // relogin and then get a 401, the process can start again.
    private boolean _fallbackToJumpTokenOnFail;
    /**
     * Written only by `togglePrinting` and read in `onCreateOptionsMenu` to decide whether the
     * print item is inflated.
     */
    private boolean _isPrintingSupported;
    /**
     * Read from arguments (or saved state), and acted on only in `logoutAndClose`, where it
     * invalidates patient alerts.
     */
    private boolean _shouldRefreshAlertsAndHomePageFeed;
    /**
     * When true, `logoutAndClose` reloads the other web views through
     * `WebViewUtil.reloadWebViews`.
     */
    private boolean _shouldRefreshWebViews;
    /**
     * Kept with its listener so `onDestroyView` can detach the scroll listener from the same
     * observer it was added to.
     */
    private ViewTreeObserver _scrollObserver;
    private ViewTreeObserver.OnScrollChangedListener _scrollListener;

    //region Constants

    public static final String JAVASCRIPT_INTERFACE_NAME = "Android";

    /**
     * SharedPreferences file for the MyChartWebView
     */
    private static final String MYCHART_WEB_VIEW_PREFERENCES = "MyChartWebViewFragment.Preferences";

    /**
     * Key for a boolean preference for whether the user should always go to another app for page with the feature-to-browser flags.
     */
    private final static String MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH = "MyChartWebViewFragment.Preferences_Always_Launch";

    /**
     * The key used for putting the title into the bundle.
     */
    public final static String KEY_TITLE = "MyChartWebViewFragment.KEY_TITLE";

    /**
     * The key used for putting the bundle of key/value manager args into the bundle.
     */
    public final static String KEY_MANAGER_ARGS = "MyChartWebViewFragment.KEY_MANAGER_ARGS";

    /**
     * Holds the manager's Class; `applyFragmentArguments` re-creates the manager from it through
     * the no-argument constructor, so a custom manager survives recreation.
     */
    public final static String KEY_MANAGER_CLASS = "MyChartWebViewFragment.KEY_MANAGER_CLASS";

    /**
     * The key used for putting the MyChartWebArgs into the bundle.
     */
    public static final String KEY_WEBVIEW_ARGS = "MyChartWebViewFragment.KEY_WEBVIEW_ARGS";

    /**
     * The key used for putting the direct url into the bundle
     */
    private static final String KEY_DIRECTURL_ARGS = "MyChartWebViewFragment.KEY_DIRECTURL_ARGS";

    /**
     * The key used for putting the button style into the bundle.
     */
    public final static String KEY_BUTTON_STYLE = "MyChartWebViewFragment.KEY_BUTTON_STYLE";

    /**
     * The key used for putting whether the button should be hidden into the bundle.
     */
    private final static String KEY_HIDE_BUTTON = "MyChartWebViewFragment.KEY_HIDE_BUTTON";

    /**
     * Saved-state key for `_closeOnResume`; it has no class-name prefix, unlike most other keys
     * here.
     */
    private final static String KEY_CLOSE_ON_RESUME = "KEY_CLOSE_ON_RESUME";

    /** Intent extra holding the query parameters of a deep link launched in this fragment. */
    public final static String QUERY_PARAMETERS = "queryparameters";

    /**
     * Decides loading-view, error, navigation and close behaviour. After `applyFragmentArguments`
     * it is never null, because a default manager is created when none can be built.
     */
    protected MyChartWebViewFragmentManager _manager;

    /**
     * Stored in the arguments by `addBasePropertiesToBundle`; `applySavedInstanceState` also reads
     * it from saved state, defaulting to false.
     */
    public final static String KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED = "MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED";

    private final static String KEY_SHOULD_REFRESH_WEBVIEWS = "MyChartWebViewFragment.KEY_SHOULD_REFRESH_WEBVIEWS";

    /**
     * Set through `skipManualSessionMaintenance`; when true, `onDetach` makes no
     * `maintainCurrentSessionSetup` call for users with direct-URL support.
     */
    private boolean _skipManualSessionMaintenance = false;
    /**
     * Filled from the launching intent's query parameters. When a name repeats, the first value is
     * kept, because `merge` returns the existing value.
     */
    private Map<String, String> _queryStringParameters = new HashMap<>();

    /**
     * Given the WebView in `onCreateView`, registered with the activity in `onCreate` and
     * unregistered in `onDetach`.
     */
    private final WebViewReloadBroadcastReceiver webViewReloadBroadcastReceiver = new WebViewReloadBroadcastReceiver();
    //endregion

    protected static void addBasePropertiesToBundle(Bundle bundle, MyChartWebViewFragmentManager manager, String title,
                                                    ButtonStyle buttonStyle, boolean shouldRefreshAlertsAndHomePageFeed,
                                                    boolean shouldRefreshWebViews) {
        // Writes the manager's class and its args bundle so `applyFragmentArguments` can rebuild
        // it. The button style is stored as its int value and decoded again by
        // `ButtonStyle.fromValue`.
        bundle.putSerializable(KEY_MANAGER_CLASS, manager.getClass());
        bundle.putBundle(KEY_MANAGER_ARGS, manager.getArgs());
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_BUTTON_STYLE, buttonStyle.getValue());
        bundle.putBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, shouldRefreshAlertsAndHomePageFeed);
        bundle.putBoolean(KEY_SHOULD_REFRESH_WEBVIEWS, shouldRefreshWebViews);
    }

    /**
     * Runs in `onCreate` right after `applySavedInstanceState`, so web args restored from saved
     * state win over those in the arguments.
     */
    private void applyFragmentArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_MANAGER_CLASS)) {
                // The class is always re-instantiated when the key is present, so the manager set
                // by `newInstance` is replaced here by a fresh one. Any state it needs must
                // therefore travel in its `getArgs()` bundle.
                Class managerClass = (Class) getArguments().getSerializable(KEY_MANAGER_CLASS);

                if (managerClass != null) {
                    try {
                        // Any reflection failure is only printed; if `_manager` is still null
                        // afterwards, the default manager created below is used.
                        _manager = (MyChartWebViewFragmentManager) managerClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (_manager != null && getArguments().containsKey(KEY_MANAGER_ARGS)) {
                        _manager.setArgs(getArguments().getBundle(KEY_MANAGER_ARGS));
                    }
                }
            }

            // Arguments are read only when saved state did not provide args, which keeps args
            // swapped in by `launchPage` across recreation.
            if (_args == null) {
                _args = getArguments().getParcelable(KEY_WEBVIEW_ARGS);

                // The jump link becomes one extra parameter named "epichttp" whose value is the
                // link string, added to the parcel-restored args.
                if (getArguments().containsKey(GENERIC_MO_JUMP_LINK_KEY) && _args != null) {
                    _args.addParameter(new Parameter("epichttp", getArguments().getString(GENERIC_MO_JUMP_LINK_KEY)));
                }
            }

            _urlArgs = getArguments().getParcelable(KEY_DIRECTURL_ARGS);
            // Refresh stays on only if the argument asked for it and the jump link is not in the
            // prohibited list.
            _shouldRefreshAlertsAndHomePageFeed = getArguments().getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED) && !isFeedRefreshProhibited(getArguments());
            _shouldRefreshWebViews = getArguments().getBoolean(KEY_SHOULD_REFRESH_WEBVIEWS);
            // Pushes the stored title to the host at once; it is ignored while no component host
            // is reachable.
            updateActivityTitleBar(getArguments().getString(KEY_TITLE));
        }

        if (_manager == null) {
            _manager = new MyChartWebViewFragmentManager();
        }

        //noinspection ConstantConditions
        if (getComponentHost() != null && _manager != null) {
            //noinspection ConstantConditions
            getComponentHost().setAllowPopUpInterruptions(_manager.allowPopupInterruption());
        }

        // Runs last because it reads both `_args` and `_manager.launchesH2GContextLocally()`.
        initializeOrganization();
    }

    /**
     * Single place to apply everything from a bundle.
     *
     * @param savedInstanceState The bundle.
     */
    private void applySavedInstanceState(Bundle savedInstanceState) {
        // Only a non-null bundle restores values; missing refresh keys read as false, and a fresh
        // start just shows the button.
        if (null != savedInstanceState) {
            _args = savedInstanceState.getParcelable(KEY_WEBVIEW_ARGS);
            _hideButton = savedInstanceState.getBoolean(KEY_HIDE_BUTTON);
            _closeOnResume = savedInstanceState.getBoolean(KEY_CLOSE_ON_RESUME, false);
            _shouldRefreshAlertsAndHomePageFeed = savedInstanceState.getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, false);
            _shouldRefreshWebViews = savedInstanceState.getBoolean(KEY_SHOULD_REFRESH_WEBVIEWS);
        } else {
            _hideButton = false;
        }
    }

    /**
     * Asks the page in order: use its mobile-close hook if present, else its cancel workflow, else
     * log out natively and close. Each check answers through an async callback, so the close may
     * finish after `canClose` has returned.
     */
    private void cancelAndClose() {
        if (_javascriptInterface == null) {
            logoutAndClose();
        } else {
            // check if mobile close is implemented
            _javascriptInterface.checkIfMobileCloseImplemented(isMobileCloseImplemented -> {
                if (isMobileCloseImplemented) {
                    _javascriptInterface.tryCallMobileClose();
                } else {
                    // check if cancel callback exists
                    _javascriptInterface.checkIfCancelExists(exists -> {
                        if (exists) {
                            _javascriptInterface.cancelWorkflow();
                        } else {
                            logoutAndClose();
                        }
                    });
                }
            });
        }
    }

    /**
     * With `skipPrompt` the action runs at once through `onYesClicked`. Otherwise a dialog is
     * shown with this fragment as its target, and it reports back through `onYesClicked` or
     * `onNoClicked`. Nothing happens when the fragment is not added.
     */
    private void checkExternalAppActionWithUser(final ExternalJumpDialogFragment.Action action, final Uri uri,
                                                final FileDownloadArgs fileDownloadArgs, boolean skipPrompt) {
        if (skipPrompt) {
            onYesClicked(action, uri, fileDownloadArgs);
            return;
        }

        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;

        if (manager == null) {
            return;
        }

        ExternalJumpDialogFragment frag = ExternalJumpDialogFragment.newInstance(action, uri, fileDownloadArgs);

        frag.setTargetFragment(this, 0);
        frag.show(manager, null);
    }

    /**
     * Clear our cookies that were set by MyChartWebView, if they're not in our "Allow List."
     */
    private void clearCookies() {
        // With no base URL there is no host whose cookies could be cleared.
        if (StringUtils.isNullOrWhiteSpace(_baseUrl)) return;

        Uri url = Uri.parse(_baseUrl);
        // Keeps only scheme and host and drops the path and query, because the cookie lookup below
        // is done per origin.
        String host = url.getScheme() + "://" + url.getHost();

        // Do not clear any cookies for a null empty host
        if (StringUtils.isNullOrWhiteSpace(host)) return;

        // Cookie names in this set survive; every other cookie on the origin is expired.
        Set<String> allowedCookies = CookieAllowListManager.getInstance().getCookiesInAllowList();

        CookieManager manager = CookieManager.getInstance();
        String cookieString = manager.getCookie(host);

        if (!StringUtils.isNullOrWhiteSpace(cookieString)) {
            // The cookie header has the form "name=value; name=value"; for example "a=1; b=2"
            // yields the names "a" and "b" after trimming. Entries without '=' are skipped.
            String[] allCookies = cookieString.split(";");

            for (String cookie : allCookies) {
                String[] parts = cookie.split("=");

                if (parts.length > 1) {
                    String cookieName = parts[0].trim();

                    if (!allowedCookies.contains(cookieName)) {
                        // Writing an empty value with an expiry already in the past makes the
                        // WebView drop that cookie.
                        manager.setCookie(host, cookieName + "=; expires=Wed, 30 Dec 2015 23:59:59 GMT;");
                    }
                }
            }

            // Flushes so the removals reach persistent storage before the fragment goes away.
            manager.flush();
        }
    }

    /**
     * Uses the user context from `_args` if present, else from `_urlArgs`. The request is built
     * from `FileDownloadArgs` and enqueued with the system `DownloadManager`. The toast appears
     * only when that service was found.
     */
    private void doFileDownload(FileDownloadArgs fileDownloadArgs) {

        UserContext uc = null;
        if (_args != null) {
            uc = _args.getUserContext();
        } else if (_urlArgs != null) {
            uc = _urlArgs.getUserContext();
        }

        if (uc == null || getContext() == null) {
            // Cannot download file if args are not set up yet
            return;
        }

        DownloadManager.Request request = fileDownloadArgs.getDownloadRequest(getContext(), uc);
        DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);

        if (downloadManager != null) {
            downloadManager.enqueue(request);

            Toast.makeText(getActivity(),
                    getString(R.string.wp_core_mychartweb_download_toast),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void fallbackToJumpToken() {
        // Plain fallback: neither the trusted-external retry nor browser lock-in is asked for.
        fallbackToJumpToken(false, false);
    }

    /**
     * Requests a login token and acts on the server's reply. When the reply says to launch outside
     * the app, it can call itself once more with a stronger flag before opening a browser. For an
     * external organization (false,false) becomes (true,false) and then opens the browser.
     * Otherwise (false,false) becomes (false,true) and then opens the browser.
     */
    private void fallbackToJumpToken(final boolean isFallbackForExternalTrustedOrg, final boolean supportsLockInBrowser) {
        // The manager is told even when there are no args and so no request will be made.
        _manager.onFallbackToJumpToken(this);

        if (_args == null) {
            return;
        }

        _manager.showLoadingView(this);

        // Disarmed before the request so a login redirect seen during this attempt reports an
        // error instead of starting another token request.
        _fallbackToJumpTokenOnFail = false;
        IWebService webService = WebSessionWebServiceAPI.getLoginToken(_args, getOrganization(), isFallbackForExternalTrustedOrg, supportsLockInBrowser);

        if (null != webService) {
            webService.setCompleteListener((OnWebServiceCompleteListener<GetLoginTokenResponse>) response -> {
                // A reply that arrives after the fragment has detached is dropped.
                if(getContext() == null) {
                    return;
                }

                // Registers the redirect target with the deep cache before any branch acts on it.
                WebViewDeepCache.addCachableSiteForJumpTokenUrl(response.getRedirectURL());

                // Starts from local printing support, then turns it off for external organizations
                // whose reply says mobile printing is unsupported.
                boolean hasPrintingServerSupport = isPrintingSupportedLocally();

                if (response.getOrganizationInfo() != null) {
                    // The organization sent by the server replaces the current one, and the H2G
                    // header is refreshed to match.
                    _organization = response.getOrganizationInfo();
                    setupH2GView();

                    if (_organization != null && _organization.isExternal() && !response.doesSupportMobilePrinting()) {
                        hasPrintingServerSupport = false;
                    }
                }

                // The outside-app path is taken only if the server asks for it and the manager
                // permits launching outside the app.
                if (response.shouldLaunchOutsideApp() && _manager.allowLaunchOutsideApp()) {
                    if (getOrganization() != null && getOrganization().isExternal() && !isFallbackForExternalTrustedOrg) {
                        fallbackToJumpToken(true, false);
                    } else {
                        _manager.hideLoadingView(MyChartWebViewFragment.this);

                        // SSO posts cannot be opened outside the app, so close instead.
                        if (response.isSSOPost()) {
                            // SSO POST replies are not opened outside the app; the user gets a
                            // toast and the fragment closes instead.
                            ToastUtil.makeText(getContext(), R.string.wp_webview_not_supported, Toast.LENGTH_SHORT).show();

                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                            }
                        } else if (getActivity() != null) {
                            if (isFallbackForExternalTrustedOrg || supportsLockInBrowser) {
                                launchInExternalBrowser(Uri.parse(response.getRedirectURL()), response);
                            } else {
                                fallbackToJumpToken(false, true);
                            }
                        }
                    }
                } else {
                    // In-app path: printing is set from the reply, then the redirect is routed
                    // like any other URL, carrying SSO POST data when the reply is a POST.
                    togglePrinting(hasPrintingServerSupport);
                    _manager.hideLoadingView(MyChartWebViewFragment.this);
                    launchUrlRequest(response.getRedirectURL(), response.getAllowedHosts(), response.isSSOPost(), response.getUriEncodedSsoPostData());
                }
            }).setErrorListener(error -> {
                // Any failure of the token request hides the loading view and goes to the error
                // handler.
                _manager.hideLoadingView(MyChartWebViewFragment.this);
                onMyChartError();
            }).run();
        }
    }

    /**
     * No arguments gives NONE; a stored int with no matching style gives null from `fromValue`.
     */
    private ButtonStyle getButtonStyle() {
        if (getArguments() == null) {
            return ButtonStyle.NONE;
        }

        return ButtonStyle.fromValue(getArguments().getInt(KEY_BUTTON_STYLE));
    }

    /**
     * A friendly name used for strings, toasts and printing.
     *
     * @return The brand name.
     */
    private String getMyChartBrandName() {
        // Returns an empty string when args, organization or brand name are missing or blank;
        // `printPage` treats empty as not printable.
        return _args != null && _args.getUserContext().getOrganization() != null &&
                !StringUtils.isNullOrWhiteSpace(_args.getUserContext().getOrganization().getMyChartBrandName())
                ? _args.getUserContext().getOrganization().getMyChartBrandName() : "";
    }

    /**
     * Starts from the args' organization. An external organization is built from the query
     * parameters only when the manager does not launch H2G context locally and an H2G id is
     * present. Otherwise the current organization is kept, with the placeholder in place of null.
     * It runs again after deep-link parameters are merged.
     */
    private void initializeOrganization() {
        if(_args != null) {
            _organization = _args.getOrganization();
        }

        if (_manager.launchesH2GContextLocally() || StringUtils.isNullOrWhiteSpace(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY))) {
            _organization = _organization == null
                    ? new PEOrganizationInfo("", "", "", 0, false)
                    : _organization;
        } else {
            _organization = new PEOrganizationInfo(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY), _queryStringParameters.get(H2G_ORGANIZATION_NAME_KEY), _queryStringParameters.get(H2G_ORGANIZATION_LOGO_URL_KEY), 0, true);
        }
    }

    /**
     * Take in a Bundle and return whether upon returning to this Fragment the HP feed and alerts should be prohibited from being refreshed
     *
     * @param argumentBundle The Bundle
     * @return prohibition of refreshing the feed and alerts
     */
    private boolean isFeedRefreshProhibited(Bundle argumentBundle) {
        // A missing bundle or jump-link key never prohibits a refresh; a null link value is
        // compared as an empty string.
        if (argumentBundle == null) {
            return false;
        }

        if (!argumentBundle.containsKey(GENERIC_MO_JUMP_LINK_KEY)) {
            return false;
        }

        String url = Optional.ofNullable(argumentBundle.getString(GENERIC_MO_JUMP_LINK_KEY)).orElse("");

        return Arrays.stream(EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS)
                .anyMatch(epicHttps -> StringUtils.schemeInsensitiveCompare(epicHttps, url.toLowerCase()));
    }


    /**
     * Returns whether printing should be enabled. A MyChartWebViewFragment with only a direct URL
     * has no Context information, so printing is off for it.
     *
     * @return whether printing should be toggled on.
     */
    private boolean isPrintingSupportedLocally() {
        // False only for direct-URL pages: args set gives true, both null gives true, only
        // `_urlArgs` set gives false. The application API must also report printing support.
        boolean hasLocalPrintingSupport = (_args != null || _urlArgs == null);
        final IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if (applicationComponentAPI == null) {
            return false;
        }

        return hasLocalPrintingSupport && applicationComponentAPI.isPrintingSupported();
    }

    /**
     * First offers the login response and args for an org-to-org jump; if that jump happens,
     * nothing else is done. Otherwise the URL is handed to the external-app prompt or the browser
     * prompt, depending on its host.
     */
    @Override
    public void launchInExternalBrowser(final Uri url, final GetLoginTokenResponse loginResponse) {
        final Context context = getContext();
        if (url == null || StringUtils.isNullOrWhiteSpace(url.getHost()) || context == null) {
            return;
        }

        // Everything after this is decided inside the async callback, so this method returns
        // before any prompt is shown.
        MyChartOrgToOrgJumpManager.tryToJumpToRemoteOrg(context, loginResponse, _args, wasJumpedToRemoteOrg -> {
            if (wasJumpedToRemoteOrg) {
                //OrgToOrg is available so don't prompt user with external jump dialog
                return;
            }

            // The main host is empty before the web view client exists; in that case the browser
            // prompt is always used.
            String myChartHost = Optional.ofNullable(_webViewClient).map(MyChartWebViewClient::getMyChartHost).orElse("");
            // A host that differs from the main host goes through the external-app confirmation
            // dialog. A matching host gets the TalkBack-aware browser prompt.
            if (!StringUtils.isNullOrWhiteSpace(myChartHost) && !myChartHost.equalsIgnoreCase(url.getHost())) {
                //The URL is on a different host than the MyChart host
                launchInExternalApp(url, false);
            } else {
                MyChartWebViewFragment.promptUserWithLaunchOutsideAlert(getContext(),
                        (dialog, which) -> launchBrowserWithAuditAndCloseOnResume(url.toString()),
                        (dialog, which) -> {
                            // Cancelling closes the fragment only if no page has been shown yet,
                            // so the user is not left on a blank screen.
                            if (getComponentHost() != null && !_didLoadFirstPage) {
                                getComponentHost().closeComponentFragment(getId());
                            }
                        },
                        dialog -> {
                            // Confirming also dismisses the dialog, and the confirm path sets
                            // `_closeOnResume` when nothing has loaded; checking it here leaves
                            // the close to `onResume` after the browser returns.
                            if (getComponentHost() != null && !_closeOnResume && !_didLoadFirstPage) {
                                getComponentHost().closeComponentFragment(getId());
                            }
                        });
            }
        });
    }

    /**
     * Opens the PDF viewer as a new component fragment; it does nothing without a component host.
     */
    private void launchAllowedPdf(final Uri uri, final NavigationType navigationType) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(PdfFragment.newInstance(uri, null, true), navigationType);
        }
    }

    /**
     * The audit entry is written only while a current patient context exists. `_closeOnResume` is
     * then set only if no page has shown, so coming back from the browser closes an empty
     * fragment.
     */
    private void launchBrowserWithAuditAndCloseOnResume(String url) {

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if(applicationComponentAPI != null && applicationComponentAPI.getCurrentPatientContext() != null) {
            AuditUtil.writeEntryToE1M(AuditUtil.createEntry(AuditUtil.E1MEntryType.ACTIVITY_OPENED_IN_BROWSER));
        }

        WebUtil.launchBrowser(getActivity(), url);
        _closeOnResume = !_didLoadFirstPage;
    }

    /**
     * Opens the URI with ACTION_VIEW in a new task, granting read and write URI permission. If no
     * app can start it, a long toast is shown instead.
     */
    private void launchUriInExternalApp(Uri uri) {
        if (uri != null
                && getActivity() != null) {
            final Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            try {
                getActivity().startActivity(launchIntent);
            } catch (Exception e) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Central router for every URL the fragment opens. Blank or unparsable input goes to the error
     * handler. Otherwise the URL becomes `_baseUrl` and the page-loaded flag is reset before the
     * web view client classifies where it leads.
     */
    private void launchUrlRequest(String linkUrl, List<String> allowedHosts, boolean isPost, String ssoPostData) {
        if (StringUtils.isNullOrWhiteSpace(linkUrl)) {
            onMyChartError();
            return;
        }

        Uri uri = Uri.parse(linkUrl);
        if (uri == null) {
            onMyChartError();
            return;
        }

        _baseUrl = linkUrl;
        _loadedAPage = false;

        // The mobile-optimized cookie is set even when the client is missing and routing stops
        // below.
        WebUtil.setMobileOptimizedCookie(uri);
        if (_webViewClient == null) {
            return;
        }

        // The main host is taken from the URL only for args-based pages; direct-URL pages got
        // theirs from `_urlArgs` in `webViewOneTimeSetup`.
        if (uri.getHost() != null && _args != null) {
            _webViewClient.setMyChartHost(uri.getHost());
        }

        if (allowedHosts != null) {
            // A null list keeps the client's current allowed hosts rather than clearing them.
            _webViewClient.setAllowedHosts(allowedHosts);
        }

        switch (_webViewClient.whereIsThisTakingMe(uri)) {
            case MyChartWebsite:
                tryLoadInitialPage(uri, true, isPost, ssoPostData);
                break;
            case EpicHttp:
                launchEpicHttpInMyChart(uri);
                break;
            case OtherAllowedWebsite:
                tryLoadInitialPage(uri, false, isPost, ssoPostData);
                break;
            case DisallowedWebsite:
                // A disallowed site goes to the browser flow with no login response, so the
                // org-to-org jump has no token to work with.
                launchInExternalBrowser(uri, null);
                break;
            case AllowedPdf:
                NavigationType navType = NavigationType.NEW_WORKFLOW;
                // A PDF opened before the WebView has any URL replaces this fragment instead of
                // stacking a new workflow on an empty page.
                if (_webView != null && _webView.getUrl() == null) {
                    navType = NavigationType.REPLACEMENT;
                }
                launchAllowedPdf(uri, navType);
                break;
            case DisallowedPdf:
            case ExternalApp:
                launchInExternalApp(uri, false);
                break;
            case TrustedExternalApp:
                launchInExternalApp(uri, true);
                break;
            case Error:
                onMyChartError();
                break;
            case LoginRedirect:
                onMyChartLoginRedirect();
                break;
            case LoginRedirectAbandonCurrent:
                onAbandonCurrentLoginRedirect();
                break;
            default:
                break;
        }
    }

    /**
     * Requires web args and a context. The loading view is shown first and is later hidden by
     * whichever path finishes the launch.
     */
    private void loginAndLaunchWebsite() {
        if (_args == null || getContext() == null) {
            return;
        }

        _manager.showLoadingView(MyChartWebViewFragment.this);

        // With no connection, an alert is shown whose OK button or dismissal closes the fragment;
        // if showing fails, the dialog is cancelled, and the launch stops either way.
        if (!WebUtil.hasInternetConnection(getContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.wp_generic_networkerrortitle)
                    .setMessage(R.string.wp_generic_networkerror)
                    .setPositiveButton(R.string.wp_generic_ok, (dialog, which) -> {
                        if (getComponentHost() != null) {
                            getComponentHost().closeComponentFragment(getId());
                        }
                    })
                    .setOnDismissListener(dialog -> {
                        if (getComponentHost() != null) {
                            getComponentHost().closeComponentFragment(getId());
                        }
                    });
            AlertDialog dialog = builder.create();
            try {
                dialog.show();
            } catch (Exception e) {
                dialog.cancel();
            }
            return;
        }

        // The launch lock taken here is released in `onDetach`.
        WebSessionManager.startJumpTokenLaunchLock();
        WebSessionManager.onPrepareForWebSessionUse(getActivity(), _args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext());

        // Runs once the session is prepared. A direct-URL request is made only if setup succeeded
        // and the session manager allows direct URLs for this context and organization type. Every
        // other outcome falls back to a login token.
        _webViewListener = sessionSetupSuccessful -> {
            boolean orgIsExternal = Optional.ofNullable(getOrganization()).map(PEOrganizationInfo::isExternal).orElse(false);
            boolean canUseDirectUrl = WebSessionManager.canUseDirectUrl(_args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext(), orgIsExternal);

            if (sessionSetupSuccessful && canUseDirectUrl) {
                IWebService webService = WebSessionWebServiceAPI.requestMyChartUrl(_args);
                if (webService == null) {
                    return;
                }

                webService.setCompleteListener((OnWebServiceCompleteListener<GetMyChartUrlResponse>) response -> {
                            _manager.hideLoadingView(MyChartWebViewFragment.this);
                            // A usable reply has a non-blank redirect and does not ask to launch
                            // outside the app; anything else, and any request error, falls back to
                            // a login token.
                            if (!StringUtils.isNullOrWhiteSpace(response.getRedirectURL()) && !response.shouldLaunchOutsideApp()) {
                                if (isPrintingSupportedLocally()) {
                                    togglePrinting(true);
                                }
                                // Armed so that a later login redirect on this direct URL retries
                                // through `fallbackToJumpToken` instead of reporting an error.
                                _fallbackToJumpTokenOnFail = true;

                                launchUrlRequest(response.getRedirectURL(), response.getAllowedHosts(), false, "");
                            } else {
                                fallbackToJumpToken();
                            }
                        })
                        .setErrorListener(webServiceFailedException -> fallbackToJumpToken())
                        .run();
            } else {
                fallbackToJumpToken();
            }
        };

        WebSessionManager.prepareForWebViewLaunch(_webViewListener);
    }

    /**
     * Log out, if we're in jump token mode. Otherwise no-op.
     *
     * @param finishedCallback the code that we should run after jump token logout is finished.
     */
    private void logoutOfMyChart(final OnAsyncActionCompleteListener<Void> finishedCallback) {
        // Users with direct-URL support get no page logout; the callback runs at once.
        if(_args != null && WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
            // If we have direct url support, we don't support sending logout from mobile
            finishedCallback.onActionComplete(null);
            return;
        }

        // Without a bridge, activity or args, no logout is attempted, but the callback still runs
        // so closing continues.
        if (_javascriptInterface == null || getActivity() == null || _args == null) {
            finishedCallback.onActionComplete(null);
        } else {
            // Asks the page for its logout path on the UI thread, loads it on the base URL's
            // origin (scheme and host of `_baseUrl` plus the path), then runs the callback whether
            // or not a path was returned.
            getActivity().runOnUiThread(() -> _javascriptInterface.getLogoutPath(logoutLink -> {
                if (_webView != null && !StringUtils.isNullOrWhiteSpace(logoutLink) && !StringUtils.isNullOrWhiteSpace(_baseUrl)) {
                    Uri uri = Uri.parse(_baseUrl);
                    _webView.loadUrl(uri.getScheme() + "://" + uri.getHost() + logoutLink);
                }

                finishedCallback.onActionComplete(null);
            }));
        }
    }

    public static MyChartWebViewFragment newInstance(MyChartWebArgs args) {
        // Defaults to the standard manager, no title, no button, and no refreshes.
        return newInstance(args, null, null, ButtonStyle.NONE);
    }

    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager,
                                                     String title, ButtonStyle buttonStyle) {
        return newInstance(args, manager, title, buttonStyle, false);
    }

    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager,
                                                     String title, ButtonStyle buttonStyle,
                                                     boolean shouldRefreshAlertsAndHomePageFeed) {
        return newInstance(args, manager, title, buttonStyle, shouldRefreshAlertsAndHomePageFeed, false);
    }

    /**
     * Fills the arguments bundle that `applyFragmentArguments` reads back in `onCreate`; a null
     * manager is replaced by the default so the class key is always present.
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager,
                                                     String title, ButtonStyle buttonStyle,
                                                     boolean shouldRefreshAlertsAndHomePageFeed,
                                                     boolean shouldRefreshWebViews) {
        MyChartWebViewFragment fragment = new MyChartWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_WEBVIEW_ARGS, args);

        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }

        addBasePropertiesToBundle(bundle, manager, title, buttonStyle, shouldRefreshAlertsAndHomePageFeed, shouldRefreshWebViews);
        fragment.setArguments(bundle);
        // Set for use before `onCreate`; `applyFragmentArguments` then rebuilds it from the stored
        // class and args.
        fragment._manager = manager;
        return fragment;
    }

    public static MyChartWebViewFragment newInstance(DirectUrlArgs args) {
        // Direct-URL pages default to a close button and never refresh alerts, feed or other web
        // views.
        return newInstance(args, null, null, ButtonStyle.CLOSE);
    }

    public static MyChartWebViewFragment newInstance(DirectUrlArgs args, MyChartWebViewFragmentManager manager,
                                                     String title, ButtonStyle buttonStyle) {
        MyChartWebViewFragment fragment = new MyChartWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DIRECTURL_ARGS, args);

        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }

        addBasePropertiesToBundle(bundle, manager, title, buttonStyle, false, false);
        fragment.setArguments(bundle);
        fragment._manager = manager;
        return fragment;
    }

    /**
     * This performs setup on the web view that should only be done one time in the fragment's
     * lifecycle, because the state in the web view should be maintained between configurations.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webViewOneTimeSetup() {
        // Needs both the activity and the WebView; called from `onCreateView` only when the
        // fragment is not waiting to close on resume.
        if (getActivity() == null || _webView == null) {
            return;
        }

        _webChromeClient = new MyChartChromeClient<>(this);
        _webView.setWebChromeClient(_webChromeClient);

        _webViewClient = new MyChartWebViewClient(this);
        _webView.setWebViewClient(_webViewClient);
        // The web view client doubles as the download listener, so downloads reach `downloadFile`
        // through it.
        _webView.setDownloadListener(_webViewClient);

        WebSettings webSettings = _webView.getSettings();

        // Enable JavaScript in the WebView.
        webSettings.setJavaScriptEnabled(true);

        // Allow the WebView to get zoom controls.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Use mixed content compatibility mode
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Cache mode defined by system default
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Allow the WebView to create its own domain storage
        webSettings.setDomStorageEnabled(true);

        // Allow video/audio content of the web view to play without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Add the JavaScript to the WebView so we can call app functions from the WebSite.
        if (_args != null && getContext() != null && _javascriptInterface == null) {
            // The bridge is added only for args-based pages and only once; `launchPage` can add it
            // later if args arrive after setup.
            _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
            _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
        }

        // Direct-URL pages take their allowed hosts and optional main host from the args here,
        // since `launchUrlRequest` sets the main host only when args exist.
        if (_urlArgs != null) {
            _webViewClient.setAllowedHosts(_urlArgs.getAllowedHosts());
            if (_urlArgs.getMyChartHost() != null) {
                _webViewClient.setMyChartHost(_urlArgs.getMyChartHost());
            }
        }

        setupH2GView();
    }

    @Override
    public boolean canClose() {
        // Starts the async close and always reports that closing was handled.
        cancelAndClose();
        return true;
    }

    @Override
    public void disableCloseButton() {
        // Only popup hosts have a close button to disable; other hosts ignore this.
        if(getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup) getComponentHost()).disableCloseButton();
        }
    }

    @Override
    public void reenableCloseButton() {
        if (getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup) getComponentHost()).reenableCloseButton();
        }
    }

    @Override
    public void downloadFile(FileDownloadArgs args) {
        // File downloads always go through the confirmation dialog.
        checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action.DOWNLOAD_FILE, null, args, false);
    }

    /**
     * Get all the allowed hosts for the Fragment.
     *
     * @return A list of all the ostensibly allowed hosts.
     */
    public Set<String> getAllowedHosts() {
        // Null before `webViewOneTimeSetup` and after `onDetach` clears the client.
        if (_webViewClient != null) {
            return _webViewClient.getAllowedHosts();
        } else {
            return null;
        }
    }

    /**
     * Get the MyChartWeb args for this WebView Fragment.
     *
     * @return The args for the web view.
     */
    public MyChartWebArgs getArgs() {
        return _args;
    }

    /**
     * A parent fragment acting as host takes precedence over the activity; null when neither is a
     * host.
     */
    protected IComponentHost getComponentHost() {
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getActivity() instanceof IComponentHost) {
            return (IComponentHost) getActivity();
        } else {
            return null;
        }
    }

    public Uri getCurrentUrl() {
        // Needs the WebView, which `onDetach` sets to null.
        return Uri.parse(_webView.getUrl());
    }

    public MyChartWebViewFragmentManager getManager() {
        return _manager;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    public WebView getWebView() {
        return _webView;
    }

    @Override
    public boolean handleBackNavigation() {
        // Tells the manager first, then lets `tryGoBack` move back in history; the event is always
        // reported as consumed.
        _manager.onBackNavigationStarted(this);
        MyChartWebViewFragmentKt.tryGoBack(this);
        return true;
    }

    void hideLoadingView() {
        if (_loadingView != null) {
            _loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * To determine if this fragment was shown by a H2G deep link
     * @return true if fragment is from a H2G deep link
     */
    public boolean isFromH2GDeepLink() {
        // Looks in the hosting activity's intent for the query-parameter list, matching the H2G id
        // name without regard to case.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra(QUERY_PARAMETERS)) {
            List<Parameter> params = getActivity().getIntent().getParcelableArrayListExtra(QUERY_PARAMETERS);

            if (params != null) {
                for (Parameter param : params) {
                    if (param.getName().equalsIgnoreCase(H2G_ORGANIZATION_ID_KEY)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check if the MyChartFragment is currently showing a local html file.
     *
     * @return Whether the current load of MWV is showing a local HTML file.
     */
    @Override
    public boolean isShowingWebBlobHtmlFile() {
        return _isShowingWebBlobHtmlFile;
    }

    @Override
    public void launchAllowedPdf(Uri uri) {
        launchAllowedPdf(uri, NavigationType.NEW_WORKFLOW);
    }

    @Override
    public void launchEpicHttpInMyChart(Uri uri) {
        // A missing deep-link API or an unparsable URI is ignored; otherwise the manager decides
        // what to do with the link, given the current organization.
        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if(deepLinkComponentAPI == null) {
            return;
        }

        IDeepLink deepLink = deepLinkComponentAPI.constructDeepLinkFromUri(uri);
        if (deepLink != null) {
            _manager.onEpicHttpRequest(this, deepLink, _organization);
        }
    }

    @Override
    public void launchInExternalApp(Uri uri, boolean launchWithoutVerification) {
        // Trusted apps skip the confirmation dialog.
        checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action.LAUNCH_APP, uri, null, launchWithoutVerification);
    }

    /**
     * @return true if this WebView will be launched in remote organization context in our application.
     */
    @Override
    public boolean launchesH2GContextLocally() {
        // False while no manager is set.
        if (_manager != null) {
            return _manager.launchesH2GContextLocally();
        } else {
            return false;
        }
    }

    /**
     * Launch a page with the WebArgs passed into this method.
     *
     * @param args The arguments.
     */
    public void launchPage(MyChartWebArgs args) {
        // Swaps in new args, adds the JavaScript bridge if setup ran without one, refreshes the
        // H2G header and restarts the whole login flow.
        _args = args;
        if (getActivity() != null && _webView != null && _javascriptInterface == null) {
            _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
            _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
        }
        setupH2GView();
        loginAndLaunchWebsite();
    }

    @Override
    public void logoutAndClose() {
        // Needs an activity, because the logout steps run on its UI thread.
        if (getActivity() == null) {
            return;
        }

        // Set before any async work so errors raised while closing are ignored.
        _isClosing = true;

        if (_shouldRefreshAlertsAndHomePageFeed) {
            IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (myChartRefComponentAPI != null) {
                myChartRefComponentAPI.invalidateAlertsForPatient(getActivity());
            }
        }

        if (_shouldRefreshWebViews) {
            Optional.ofNullable(getContext()).ifPresent(WebViewUtil::reloadWebViews);
        }

        // Order: the manager's will-close hook, then page logout on the UI thread, then removal
        // from the host; each step waits for the previous callback.
        _manager.onWebViewWillClose(this, v ->
            getActivity().runOnUiThread(() ->
                    logoutOfMyChart(v12 -> {
                        if (getComponentHost() != null) {
                            getComponentHost().closeComponentFragment(getId());
                        }
                     })
            ));
    }

    @Override
    public void onAbandonCurrentLoginRedirect() {
        // Dropping the current login redirect always retries with a login token.
        fallbackToJumpToken();
    }

    @Override
    public void onActivity() {
        if (_javascriptInterface != null) {
            _javascriptInterface.setActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the chooser type value used in `onUserChoseType`. Any unknown code
        // or non-OK result cancels the upload so the page's pending file request is answered.
        super.onActivityResult(requestCode, resultCode, data);
        // Check for a null webchromeclient, this is preferable to having
        // a separate boolean for whether we took in result
        if (_webChromeClient == null) {
            return;
        }

        FileChooserType chooserType = FileChooserType.fromValue(requestCode);
        if (chooserType != null && resultCode == Activity.RESULT_OK) {
            _webChromeClient.onFileReceived(chooserType, data);
        } else {
            _webChromeClient.cancelUpload();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Web contents debugging is turned on for the whole process only when the app is built as
        // debuggable.
        if (context != null && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state first, so `applyFragmentArguments` only fills args that were not restored.
        applySavedInstanceState(savedInstanceState);
        applyFragmentArguments();

        // The reload receiver and deep-link parameters both need the activity; without one they
        // are skipped.
        Optional.ofNullable(this.getActivity()).ifPresent(activity -> {
            BroadcastManager.registerLocalReceiver(activity, webViewReloadBroadcastReceiver, WebViewReloadBroadcastReceiver.getFilter());
            Optional.ofNullable(activity.getIntent())
                    .map(intent -> IntentCompat.getParcelableArrayListExtra(intent, QUERY_PARAMETERS, Parameter.class))
                    .ifPresent(queryParams -> setDeepLinkLaunchParameters(queryParams));
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (_isPrintingSupported) {
            // The find check stops the print item from being added twice when the menu is rebuilt
            // after `invalidateOptionsMenu`.
            if (menu.findItem(R.id.wp_mychartweb_print) == null) {
                inflater.inflate(R.menu.wp_mychart_print, menu);
            }
        }

        // A close button starts visible; finish-later starts hidden until `resetButtonVisibility`
        // learns the page supports continuing later.
        switch (getButtonStyle()) {
            case CLOSE:
                if (menu.findItem(R.id.wp_mychartweb_close) == null) {
                    inflater.inflate(R.menu.wp_mychart_close, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_close);
                _hideButton = false;
                break;
            case FINISH_LATER:
                if (menu.findItem(R.id.wp_mychartweb_finishlater) == null) {
                    inflater.inflate(R.menu.wp_mychart_finishlater, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_finishlater);
                _hideButton = true;
                break;
            case NONE:
                _button = null;
                break;
        }

        if (_button != null) {
            _button.setVisible(!_hideButton);
        }

        UiUtil.applyThemeToMenuItems(getContext(), menu, ContextProvider.getThemeForCurrentOrganization());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views, starts loading unless the fragment is only waiting to close, and
        // installs the toolbar-collapse scroll listener after the first layout.
        View view = inflater.inflate(R.layout.wp_mychart_webview_fragment, container, false);
        _webView = view.findViewById(R.id.wp_mychart_webview);

        webViewReloadBroadcastReceiver.setWebView(_webView);
        _loadingView = view.findViewById(R.id.wp_mychart_loading);
        // Prevent the user from pressing items behind the loading layer while it is visible
        _loadingView.setOnTouchListener((v, event) -> {
            // Intercept all pressed events
            return true;
        });

        _organizationView = view.findViewById(R.id.wp_mychart_orgInfoView);
        _organizationLogo = view.findViewById(R.id.wp_mychart_orgIcon);
        _organizationName = view.findViewById(R.id.wp_mychart_orgName);

        // The options menu is only needed when a button is shown; `togglePrinting` turns it on
        // separately.
        if (getButtonStyle() != ButtonStyle.NONE) {
            setHasOptionsMenu(true);
        }

        // After returning from an outside browser with nothing loaded, the fragment will close in
        // `onResume`, so no new load is started.
        if (!_closeOnResume) {
            // One time setup for the web view.
            webViewOneTimeSetup();

            // Load the page.
            if (_args != null) {
                // Web args take precedence over a direct URL when both are present.
                loginAndLaunchWebsite();
            } else if (_urlArgs != null) {
                launchUrlRequest(_urlArgs.getDirectUrl(), _urlArgs.getAllowedHosts(), false, null);
            }
        }

        _manager.onCreateView(this);

        if(_webView != null) {
            // The layout listener removes itself on first layout and installs a scroll listener on
            // the same observer, saving both for `onDestroyView`.
            _webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (_webView == null) {
                        return;
                    }

                    final ViewTreeObserver viewTreeObserver = _webView.getViewTreeObserver();
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    _scrollObserver = viewTreeObserver;
                    _scrollListener = () -> {
                        if (getComponentHost() == null) {
                            return;
                        }

                        int scrollY = _webView.getScrollY();

                        // Any downward scroll collapses the host toolbar; nothing here expands it
                        // again.
                        if (scrollY > 0) {
                            //noinspection ConstantConditions
                            getComponentHost().setToolBarExpanded(false);
                        }
                    };
                    viewTreeObserver.addOnScrollChangedListener(_scrollListener);
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing from a dead observer would throw, so it is checked first.
        if (_scrollObserver != null && _scrollListener != null && _scrollObserver.isAlive()) {
            _scrollObserver.removeOnScrollChangedListener(_scrollListener);
        }
        _scrollObserver = null;
        _scrollListener = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (_webView != null) {
            // Destroys the WebView while the field still points to it; `onDetach` also destroys it
            // and drops the reference.
            _webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Session cleanup applies only to args-based pages. Without direct-URL support,
        // non-allowed cookies are cleared. With it, and unless skipped, the session is maintained
        // with the full context and base URL if a page finished loading, otherwise with nulls.
        if (_args != null) {
            WebSessionManager.endJumpTokenLaunchLock();
            if (!WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
                clearCookies();
            } else if (!_skipManualSessionMaintenance) {
                if (_loadedAPage) {
                    WebSessionManager.maintainCurrentSessionSetup(getContext(), _args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext(), _baseUrl);
                } else {
                    WebSessionManager.maintainCurrentSessionSetup(getContext(), null, null, null,null);
                }
            }
        }

        _manager.onDetach(this);

        if (_webViewClient != null) {
            // Stops the client's timer so it cannot report a timeout to a detached fragment.
            _webViewClient.stopTimer();
            _webViewClient = null;
        }

        Optional.ofNullable(this.getContext()).ifPresent(context -> BroadcastManager.unregisterReceiver(context, webViewReloadBroadcastReceiver));

        if (_webView != null) {
            _webView.destroy();
        }

        // Dropped so later calls such as `reload` or `stopLoading` find no WebView and do nothing.
        _webView = null;
    }

    @Override
    public void onHttpError() {
        _manager.onHttpError(this);
    }

    @Override
    public void onJavascriptRequestsClose() {
        logoutAndClose();
    }

    @Override
    public void onMyChartError() {
        // Once closing has begun, errors are ignored.
        if (!_isClosing) {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onMyChartLoginRedirect() {
        // Armed only after a direct URL was chosen, and disarmed when a page commits or finishes;
        // while armed, a login redirect gets a login-token retry.
        if (_fallbackToJumpTokenOnFail) {
            fallbackToJumpToken();
        } else {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onNoClicked(Uri uri) {
        // Declining leaves the fragment open only if it already shows a page.
        if (!_didLoadFirstPage && getComponentHost() != null) {
            getComponentHost().closeComponentFragment(getId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finish-later saves through the page hooks, close tries the page's mobile close, and
        // print is ignored once closing has started.
        if (menuItem.getItemId() == R.id.wp_mychartweb_finishlater) {
            saveAndClose();
            return true;
        } else if (menuItem.getItemId() == R.id.wp_mychartweb_close) {
            tryLogoutAndClose();
            return true;
        } else if (menuItem.getItemId() == R.id.wp_mychartweb_print) {
            if (!_isClosing) {
                printPage();
            }
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPageCommitVisible(String url) {
        // A first page is now visible, so a later login redirect reports an error instead of
        // retrying.
        _didLoadFirstPage = true;
        _fallbackToJumpTokenOnFail = false;
    }

    @Override
    public void onPageFinished(String url) {
        _loadedAPage = true;
        _fallbackToJumpTokenOnFail = false;

        IComponentHost componentHost = getComponentHost();
        // Direct URL pages take their title from the web page
        if (_args == null && componentHost != null && _webView != null) {
            getComponentHost().setComponentTitle(_webView.getTitle());
        }

        _manager.onPageFinished(this);
    }

    @Override
    public void onPageStarted(String url) {
        _manager.onPageStarted(this, url);
    }

    @Override
    public void onPause() {
        super.onPause();
        _manager.onPause(this);

        if (_webView != null) {
            // When the activity is finishing, a blank page stops the content; otherwise the
            // WebView is paused and resumed in `onResume`.
            if (getActivity() != null && getActivity().isFinishing()) {
                _webView.loadUrl("about:blank");
            } else {
                _webView.onPause();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // `_args` overrides `_urlArgs`, the same order as in `doFileDownload`; without a user
        // context the permission result is ignored.
        UserContext uc = null;
        if (_urlArgs != null) {
            uc = _urlArgs.getUserContext();
        }
        if (_args != null) {
            uc = _args.getUserContext();
        }
        if (uc == null) {
            return;
        }

        FileUtil.onRequestPermissionsResultForFragment(requestCode, permissions, grantResults, this, uc);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (_webView != null) {
            _webView.onResume();
        }

        _manager.onResume(this);

        // Closing on resume applies only to args-based pages; it invalidates the home feed first
        // so the home page refreshes when it is shown again.
        if (_closeOnResume && _args != null) {
            final Context context = this.getContext();
            final IHomePageComponentAPI homePageAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            if (homePageAPI != null && context != null) {
                homePageAPI.notifyFeedInvalidated(context);
            }

            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
        }
    }

    @Override
    public void onRetainedConfigurationChange() {
        // Do Nothing
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only args, button visibility and close-on-resume are saved; everything else comes back
        // from the arguments.
        outState.putParcelable(KEY_WEBVIEW_ARGS, _args);
        outState.putBoolean(KEY_HIDE_BUTTON, _hideButton);
        outState.putBoolean(KEY_CLOSE_ON_RESUME, _closeOnResume);
    }

    @Override
    public void onTimeout() {
        // Unlike `onMyChartError`, a timeout reaches the manager even while closing.
        _manager.onMyChartError(this);
    }

    @Override
    public void onUserCanceledTypeSelection() {
        if (_webChromeClient != null) {
            _webChromeClient.cancelUpload();
        }
    }

    @Override
    public void onUserChoseType(FileChooserType chooserType) {
        if (_webChromeClient != null) {
            // A null intent gives up without cancelling the upload.
            Intent fileSelectionIntent = _webChromeClient.getUploadIntent(chooserType);
            if (fileSelectionIntent == null) {
                return;
            }

            try {
                // The chooser value is the request code, matched back in `onActivityResult`; a
                // launch failure cancels the upload.
                startActivityForResult(fileSelectionIntent, chooserType.getValue());
            } catch (Exception e) {
                // todo: Show that something failed
                _webChromeClient.cancelUpload();
            }
        }
    }

    @Override
    public void onWebViewCrash(WebView view) {
        // Crashes of any other WebView are ignored.
        if(view != _webView) {
            return;
        }

        // Log out, close fragment and show alert
        logoutAndClose();

        Context context = getContext();
        if(context != null) {
            WebViewGlobals.showWebViewCrashedToast(context);
        }
    }

    @Override
    public void onYesClicked(ExternalJumpDialogFragment.Action action, Uri uri,
                             FileDownloadArgs fileDownloadArgs) {
        // After launching an app, the fragment closes only if it never showed a page.
        switch (action) {
            case LAUNCH_APP:
                launchUriInExternalApp(uri);

                if (!_didLoadFirstPage && getComponentHost() != null) {
                    getComponentHost().closeComponentFragment(getId());
                }
                break;
            case DOWNLOAD_FILE: {
                doFileDownload(fileDownloadArgs);
                break;
            }
        }
    }

    private void printPage() {
        Activity activity = this.getActivity();

        // Printing needs the WebView, activity, activity title and a non-blank brand name; if any
        // is missing, a print error toast is shown instead.
        if (_webView != null && activity != null && activity.getTitle() != null && !StringUtils.isNullOrWhiteSpace(getMyChartBrandName())) {
            CharSequence baseTitle = activity.getTitle();
            // The args' override title replaces the activity title in the job name when it is not
            // blank.
            CharSequence visibleTitle = _args != null && !StringUtils.isNullOrWhiteSpace(_args.getOverridePrintTitle()) ? _args.getOverridePrintTitle() : baseTitle;

            String jobName = getString(R.string.wp_webview_print_job_name, getMyChartBrandName(), visibleTitle);

            PrintUtil.Companion.printWebView(activity, _webView, jobName);
        } else {
            Context context = getContext();

            if (context != null) {
                PrintUtil.displayPrintErrorToast(context);
            }
        }
    }

    /**
     * Continue right away if the user chose to always launch or TalkBack is off; otherwise present
     * an alert about continuing outside the app or cancelling navigation. Choosing "always" saves
     * that choice to SharedPreferences.
     *
     * @param context                     The context to use for the alert.
     * @param onConfirmMyChartAppListener The listener used to handle navigation.
     * @param onCancelListener            The listener used to handle cancellation of navigation.
     * @param onDismissListener           The listener called when the alert is dismissed.
     */
    @SuppressLint("ApplySharedPref")
    public static void promptUserWithLaunchOutsideAlert(final Context context,
                                                        final DialogInterface.OnClickListener onConfirmMyChartAppListener,
                                                        final DialogInterface.OnClickListener onCancelListener,
                                                        final DialogInterface.OnDismissListener onDismissListener) {
        if (context == null) {
            return;
        }

        // The preference file is private to the app; the stored flag is written only by the
        // "always" button below.
        SharedPreferences preferences = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE);

        if ((preferences.contains(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH)
                && preferences.getBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, false))
                || !AccessibilityUtil.isTalkBackEnabled(context)) {
            // Only if talkback is enabled and the preference is not set do we show the alert
            onConfirmMyChartAppListener.onClick(null, 0);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.wp_mychart_feature_to_browser_title)
                   .setMessage(R.string.wp_mychart_feature_to_browser_message)
                   .setPositiveButton(R.string.wp_mychart_feature_to_browser_yes, onConfirmMyChartAppListener);

            builder.setNeutralButton(R.string.wp_mychart_feature_to_browser_yes_always, (dialog, which) -> {
                SharedPreferences.Editor editor = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE).edit();
                editor.putBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, true);
                // A synchronous commit stores the choice before navigation starts.
                editor.commit();

                onConfirmMyChartAppListener.onClick(dialog, which);
            });

            builder.setNegativeButton(R.string.wp_mychart_feature_to_browser_no, onCancelListener)
                   .setOnDismissListener(onDismissListener)
                   .show();
        }
    }

    private void saveAndClose() {

        // Direct-URL pages have no page hooks to ask, so they close at once.
        if (_args == null) {
            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
            return;
        }

        // Without a bridge the button does nothing.
        if (_javascriptInterface == null) {
            return;
        }

        // Order: the page's mobile close, else its continue-later action, else a native logout and
        // close.
        _javascriptInterface.checkIfMobileCloseImplemented(isMobileCloseImplemented -> {
            if (isMobileCloseImplemented) {
                _javascriptInterface.tryCallMobileClose();
            } else {
                _javascriptInterface.checkIfContinueLaterExists(isContinueLaterExists -> {
                    if (isContinueLaterExists) {
                        _javascriptInterface.continueLater();
                    } else {
                        logoutAndClose();
                    }
                });
            }
        });

    }

    private void setDeepLinkLaunchParameters(List<Parameter> queryParams) {
        // A null list changes nothing and does not re-run organization setup.
        if (queryParams != null) {
            for (Parameter param : queryParams) {
                // The H2G id is skipped when the manager launches that context itself, so the
                // organization is not taken from it here.
                if (Objects.equals(param.getName(), H2G_ORGANIZATION_ID_KEY) && _manager.launchesH2GContextLocally()) {
                    // We don't want to parse local h2g context params in parent fragment
                    continue;
                }

                // Keeps the first value seen for each name; for example a=1 then a=2 leaves a=1.
                _queryStringParameters.merge(param.getName(), param.getValue(), (s, s2) -> s);
            }

            // Re-runs so a newly merged H2G id can replace the organization.
            initializeOrganization();
        }
    }

    private void setupH2GView() {
        // Shows the header only for external organizations on args-based pages; it uses the view
        // fields set in `onCreateView`.
        if (getOrganization() != null && getOrganization().isExternal() && getContext() != null && _args != null) {
            _organizationView.setVisibility(View.VISIBLE);
            _organizationView.setOnClickListener(view -> showH2GInformation());
            _organizationView.setContentDescription(getOrganization().getOrganizationName());
            _organizationName.setText(getOrganization().getOrganizationName());

            // The logo loads asynchronously; on failure the icon is left unchanged.
            ImageLoader.loadImage(getContext(), getOrganization(), new IImageLoaderListener() {
                @Override
                public void onImageLoaded(BitmapDrawable drawable, IImageDataSource source) {
                    _organizationLogo.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadFailed(IImageDataSource source) {
                }
            });
        } else {
            _organizationView.setVisibility(View.GONE);
        }
    }

    private void showH2GInformation() {
        if (getOrganization() == null) {
            return;
        }

        // Shows a single-organization info popup, titled from a string resource.
        DialogFragment popUp = H2GDataSourceFragment.newInstance(new ArrayList<>(java.util.Collections.singletonList(getOrganization())), getResources().getString(R.string.wp_generic_h2g_info_for), true, false);

        FragmentManager fm = getActivity() != null ? getActivity().getSupportFragmentManager() : null;

        if (fm != null) {
            popUp.show(fm, "h2g2_pop_up");
        }
    }

    private void togglePrinting(boolean withServerSupport) {
        // Enabling adds the options menu and may show print onboarding for the user. Disabling
        // only clears the flag. The menu is always invalidated so `onCreateOptionsMenu` adds or
        // leaves out the print item.
        _isPrintingSupported = withServerSupport;

        if (withServerSupport && _args != null) {
            setHasOptionsMenu(true);

            Fragment printOnboardingFragment = PrintUtil.Companion.makePrintOnboardingFragmentIfNeeded(_args.getUserContext());

            if (printOnboardingFragment != null && getComponentHost() != null) {
                getComponentHost().launchComponentFragment(printOnboardingFragment, NavigationType.NEW_WORKFLOW);
            }
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void tryLoadInitialPage(final Uri uri, final boolean isMyChart, final boolean isPost, final String ssoPostData) {
        // The manager may take over the load; otherwise the page is loaded and `_didLoadFirstPage`
        // is reset until it becomes visible.
        if (!_manager.shouldOverrideAllowedPageLoad(this, uri, isMyChart)) {
            if (_webView != null) {
                _didLoadFirstPage = false;

                if (_args == null) {
                    // Direct-URL pages load `_baseUrl` plainly, with no session prep or extra
                    // headers.
                    _webView.loadUrl(_baseUrl);
                } else {
                    _manager.showLoadingView(MyChartWebViewFragment.this);
                    // Args-based pages wait for session setup, then POST the SSO data as bytes in
                    // the platform default charset or GET with the shared header fields. This runs
                    // whether setup succeeded or not.
                    WebSessionManager.prepareForWebViewLaunch(sessionSetupSuccessful -> {
                        _manager.hideLoadingView(MyChartWebViewFragment.this);
                        if (isPost) {
                            _webView.postUrl(_baseUrl, ssoPostData.getBytes());
                        } else {
                            Map<String, String> headerFields = HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields();
                            _webView.loadUrl(_baseUrl, headerFields);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callback used for async results here: page logout, the will-close hook and JavaScript
     * evaluation.
     */
    public interface OnAsyncActionCompleteListener<T> {

        /**
         * A callback method that will be made when another thread finishes with a response of type T.
         *
         * @param result The thing that the runnable returned.
         */
        void onActionComplete(T result);
    }

    public void updateActivityTitleBar(String newTitle) {
        final IComponentHost componentHost = getComponentHost();

        if (componentHost != null && newTitle != null) {
            // HTML is stripped before the title reaches the host; nothing happens without a host
            // or title.
            componentHost.setComponentTitle(StringUtils.removeHtml(newTitle));
        }
    }

    public void setActivityTitle(String newTitle) {
        // Stored in the arguments so `setWebViewTitle` can fall back to it and recreation restores
        // it.
        if (getArguments() != null) {
            getArguments().putString(KEY_TITLE, newTitle);
        }

        updateActivityTitleBar(newTitle);
    }

    public void reload() {
        if (_webView != null) {
            _webView.reload();
        }
    }

    /**
     * No-op until `onCreateOptionsMenu` has set the button.
     */
    void resetButtonVisibility() {
        if (_button == null) {
            return;
        }

        ButtonStyle bStyle = getButtonStyle();

        if (bStyle == ButtonStyle.FINISH_LATER) {
            if (_javascriptInterface == null) {
                return;
            }

            // Finish-later follows the page: visible only while it exposes continue-later. The
            // answer arrives asynchronously.
            _javascriptInterface.checkIfContinueLaterExists(isContinueLaterExists -> {
                _hideButton = !isContinueLaterExists;
                _button.setVisible(isContinueLaterExists);
            });
        } else if (bStyle == ButtonStyle.CLOSE) {
            // We always want to show the close button if the way the user is
            // entering this fragment is through the direct close button
            // Other buttons follow their javascript impls to allow for developers to control
            // when or if the  exit buttons can be pressed
            _hideButton = false;
            _button.setVisible(true);
        }
    }

    @Override
    public void resetIdleTimer() {
        // Forwards page activity to the app-wide idle timer when the application API is available.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            applicationComponentAPI.resetIdleTimer();
        }
    }

    public void runJavascript(String jsContent, final OnAsyncActionCompleteListener<String> completeListener) {
        if (_webView != null) {
            // The result string is whatever `evaluateJavascript` returns, which is JSON-encoded;
            // without a WebView, neither the script nor the listener runs.
            _webView.evaluateJavascript(jsContent, result -> {
                if (completeListener != null) {
                    completeListener.onActionComplete(result);
                }
            });
        }
    }

    @Override
    public void setIsShowingWebBlobHtmlFile(boolean isShowingLocalHtmlFile) {
        _isShowingWebBlobHtmlFile = isShowingLocalHtmlFile;
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        if (_webViewClient == null) {
            return;
        }

        // Ignored until the web view client exists.
        _webViewClient.navigationEnabled = isEnabled;
    }

    public void setOverrideManager(final MyChartWebViewFragmentManager _manager) {
        if (getArguments() != null) {
            // Stores the new manager's class and args in the arguments, so recreation rebuilds
            // this manager and not the original one.
            getArguments().putSerializable(KEY_MANAGER_CLASS,_manager.getClass());
            getArguments().putBundle(KEY_MANAGER_ARGS, _manager.getArgs());
        }

        this._manager = _manager;
    }

    @Override
    public void setWebViewStateChanged(String stateAsJson) {
        if (_manager != null) {
            _manager.onWebViewStateChanged(this, stateAsJson);
        }
    }

    @Override
    public void setWebViewTitle(final String title) {
        final Activity activity = getActivity();
        if (null != activity) {
            // Runs on the UI thread; a blank page title falls back to the title stored in the
            // arguments.
            activity.runOnUiThread(() -> {
                if (!StringUtils.isNullOrWhiteSpace(title)) {
                    updateActivityTitleBar(title);
                } else if (getArguments() != null) {
                    updateActivityTitleBar(getArguments().getString(MyChartWebViewFragment.KEY_TITLE));
                }
            });
        }
    }

    @Override
    public boolean shouldAllowNavigation(Uri url) {
        // The manager alone decides which navigations are allowed.
        return _manager.shouldAllowNavigation(url);
    }

    @Override
    public boolean shouldOverrideUrlLoadingInMyChart(Uri uri, boolean isNavigation) {
        return _manager.shouldOverrideAllowedPageLoad(this, uri, isNavigation);
    }

    @Override
    public void shouldWarnBeforeUnload(final OnBeforeUnloadCallback callback) {
        runJavascript("WP.Events.showBeforeUnloadMessage()", result -> {
            // The JSON result of a true boolean is the text "true"; any other result lets the page
            // unload without a warning.
            if (result.equals("true")) {
                callback.showWarning();
            } else {
                callback.continueWithoutWarning();
            }
        });
    }

    void showLoadingView() {
        // Inverse of `hideLoadingView`; it does nothing before the view exists.
        if (_loadingView != null) {
            _loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void skipManualSessionMaintenance() {
        // Must be called before detach to take effect.
        this._skipManualSessionMaintenance = true;
    }

    public void stopLoading() {
        if (_webView != null) {
            _webView.stopLoading();
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        // False without a manager.
        if (_manager != null) {
            return _manager.supportsH2GLaunchContext();
        }

        return false;
    }

    /**
     * Like `cancelAndClose` but without the cancel-workflow step: the page's mobile close if
     * available, otherwise native logout and close.
     */
    protected void tryLogoutAndClose() {
        if(_javascriptInterface == null) {
            logoutAndClose();
        } else {
            _javascriptInterface.checkIfMobileCloseImplemented(isMobileCloseImplemented -> {
                if (isMobileCloseImplemented) {
                    _javascriptInterface.tryCallMobileClose();
                } else {
                    logoutAndClose();
                }
            });
        }
    }

    /**
     * Each style is stored in the arguments as its int value.
     */
    public enum ButtonStyle {
        NONE(0),
        CLOSE(1),
        FINISH_LATER(2);

        private final int _value;

        ButtonStyle(int value) {
            _value = value;
        }

        /**
         * @return the style stored under the given value, or null if there is none.
         */
        private static ButtonStyle fromValue(int value) {
            // Maps a stored int back to its style; any value other than 0, 1 or 2 gives null.
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return CLOSE;
                case 2:
                    return FINISH_LATER;
                default:
                    return null;
            }
        }

        public int getValue() {
            return _value;
        }
    }
}
