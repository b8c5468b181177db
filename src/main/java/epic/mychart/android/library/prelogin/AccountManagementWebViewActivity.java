package epic.mychart.android.library.prelogin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.customobjects.PhonebookList;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.AppSessionController;
import epic.mychart.android.library.utilities.CookieCleaner;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.StatusBarHelper;
import epic.mychart.android.library.utilities.UriUtils;
import epic.mychart.android.library.webapp.WebAppBridge;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Hosts the sign up, password recovery and username recovery web workflows.
 *
 */
public class AccountManagementWebViewActivity extends PreLoginMyChartActivity {

    /***********************
     * Member Variables
     **********************/


    private WebAppBridge bridge;
    private WebView webView = null;
    private WebServer server;
    private IPETheme theme;
    private AcctManagementType acctManagementType;
    private boolean isSignUpFlow;
    private boolean workflowComplete;
    private Uri baseUri;

    private View loadingContainer;

    //The post login deep link url taken from the activation page.
    private String postLoginDeepLinkUrl;

    //Shown while a page is loading and hidden once it has finished.
    private View webViewOverlay;

    private HashMap queryParams;

    private static final String welcomeWizardFeature = DeepLinkFeatureIdentifier.WELCOME_WIZARD.getFeatureString();

    /***********************
     * Protected Methods
     **********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Retrieve data from intent
        if (intent != null) {
            // These extra names must match the ones written in createIntent.
            server = intent.getParcelableExtra("extrasserver");
            acctManagementType = (AcctManagementType)intent.getSerializableExtra("AcctMgmtType");
            queryParams = (HashMap<String, String>)intent.getSerializableExtra("queryparams");

            if (intent.hasExtra("extrasserver_theme")) {
                theme = (IPETheme)intent.getSerializableExtra("extrasserver_theme");
            }
        }

        setContentView(R.layout.wp_web_view_with_loader);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected boolean shouldLoadData() {
        return false;
    }

    @Override
    protected boolean shouldReloadData() {
        return false;
    }

    @Override
    protected void saveState(Bundle outState) {
        // Only server is saved. The type, theme and query parameters are read again from the
        // intent in onCreate.
        outState.putParcelable("extrasserver", server);
    }

    @Override
    protected void restoreSavedState(Bundle savedInstanceState) {
        server = savedInstanceState.getParcelable("extrasserver");
    }

    @Override
    protected Object getRetainedData() {
        return null;
    }


    /**
     * Sets up the title, the theme and the web view, then loads the workflow url.
     */
    @Override
    protected void setupViews() {
        // Before the phonebook is loaded (a fresh install) the branded organisation is not known:
        // it is loaded first, as a login does, and the page set up once it is there.
        if (server == null) {
            PhonebookManager.loadPhonebook(this, new PhonebookManager.PhonebookCallback() {
                @Override
                public void onPhonebookLoaded(@NonNull PhonebookList<WebServer> phonebook, boolean fromCache) {
                    server = WebServer.getBrandedWebServer(AccountManagementWebViewActivity.this);
                    if (server == null) {
                        showServerErrorAndFinish();
                    } else if (!isFinishing()) {
                        setupViews();
                    }
                }

                @Override
                public void onError(@NonNull ServerError error) {
                    showServerErrorAndFinish();
                }
            });
            return;
        }

        /* Set the title for the following actions */
        switch (acctManagementType) {
            // Unknown has no case here, so no title is set for it.
            case SignUp:
                setTitle(getString(R.string.wp_prelogin_signup_title));
                break;
            case PasswordRecovery:
                setTitle(getString(R.string.wp_prelogin_recover_username_or_password, server.getPasswordLabel(this)));
                break;
            case UsernameRecovery:
                setTitle(getString(R.string.wp_prelogin_recover_username_or_password, server.getUsernameLabel(this)));
                break;
            case ResetPasswordOnMaxPasswordAttemptsExceeded:
            case ResetPassword:
                setTitle(getString(R.string.wp_alert_option_reset_password_on_invalid_credentials, server.getPasswordLabel(this)));
                break;
        }

        /* Sets the custom theme */
        if (this.toolbar != null) {
            IPETheme theme = getCurrentTheme();
            int accentColor = theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR);
            this.toolbar.setBackgroundDrawable(new ColorDrawable(accentColor));
            StatusBarHelper.setStatusBarColor(this, theme.getBrandedColor(this, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR));
        }
        
        webView = (WebView)findViewById(R.id.WebView_WebView);
        loadingContainer = findViewById(R.id.Loading_Container);
        webViewOverlay = findViewById(R.id.wp_webview_overlay);

        webView.setVisibility(View.VISIBLE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setBuiltInZoomControls(false);
        s.setDomStorageEnabled(true);
        // Consuming long presses stops the WebView from starting text selection or a context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebChromeClient webChromeClient = createWebChromeClient();
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }

        WebViewClient webViewClient = createWebViewClient();
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }

        bridge = new WebAppBridge(this);
        // The logout script calls this interface by the name "Android".
        webView.addJavascriptInterface(bridge, "Android");

        // Cookies are cleared before the first load, so the workflow starts without an earlier web
        // session.
        clearCookies();

        this.loadWorkflowUrl();
    }

    /**
     * Alert the user that leaving this workflow has a different meaning.  If the workflow is completed, performs logout.  Otherwise, discards
     * this attempt at the workflow
     *
     * @return True if the event is processed
     */
    @Override
    public boolean handleBackNavigation() {
        AlertDialog alertDialog;
        if (server == null) {
            // still loading the phonebook: nothing of the workflow is open yet
            finish();
            return true;
        }
        // Back asks before leaving only while the workflow is open. After "complete" it logs out
        // instead. The event is always reported as handled.
        if (!workflowComplete) {
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.wp_prelogin_leave_workflow_title));
            switch (acctManagementType) {
                case SignUp:
                    alertDialog.setMessage(getString(R.string.wp_prelogin_leave_signup));
                    break;
                case PasswordRecovery:
                case ResetPasswordOnMaxPasswordAttemptsExceeded:
                case ResetPassword:
                    alertDialog.setMessage(getString(R.string.wp_prelogin_leave_password_recovery, server.getPasswordLabel(this)));
                    break;
                case UsernameRecovery:
                    alertDialog.setMessage(getString(R.string.wp_prelogin_leave_username_recovery, server.getUsernameLabel(this)));
                    break;
            }
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.wp_prelogin_workflow_stay_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.wp_prelogin_workflow_leave_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    closeActivity();
                }
            });
            alertDialog.show();
        } else {
            performLogout();
        }
        return true;
    }

    @Override
    protected boolean usesCustomBackNavigation() {
        return true;
    }


    @Override
    protected boolean restoreRetainedData(Object data) {
        return false;
    }
    /***********************
     * Other Methods
     **********************/

    /**
     * Create an anonymous implementation of WebChromeClient here so we can override specific functions
     * @return An overridden implementation of WebChromeClient
     */
    protected WebChromeClient createWebChromeClient(){
        return new WebChromeClient() {
            @Override
            public void onCloseWindow (WebView window){
                super.onCloseWindow(window);

                // A window.close() from the page ends the activity.
                AccountManagementWebViewActivity.this.closeActivity();
            }

            /**
             * Error pages are detected by the page's title.
             * title is the webpage's title.
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view,title);

                //This regex matches if a 4xx or 5xx code such as "404" is anywhere in the title.
                if (title.matches("(^|.*\\D)[45]\\d\\d(\\D.*|$)") || title.equalsIgnoreCase("Service Unavailable")) {
                    showServerErrorAndFinish();
                }
            }
        };
    }

    /**
     * @return an anonymous implementation of WebViewClient that we will build upon.
     */
    protected WebViewClient createWebViewClient(){
        return new CoreWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // shouldNavigate shows dialogs, launches apps and closes the activity. It is also
                // called from onPageStarted, so its handlers can see the same url more than once.
                // Returning false lets the WebView load the url; returning true cancels it.
                Uri uri = Uri.parse(url);

                //Only let the web view load pages the workflow allows.
                if (shouldNavigate(uri)) {
                    //We will navigate, so we need to show the web overlay again.
                    webViewOverlay.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.VISIBLE);
                    return false;
                }

                //If we shouldn't navigate, don't navigate.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page hides the overlay and the spinner, whatever showed them.
                webViewOverlay.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // For a dropped url, neither super nor the loading views are touched.
                Uri uri = Uri.parse(url);

                //Only show the loading views for pages the workflow allows.
                if (shouldNavigate(uri)) {
                    super.onPageStarted(view, url, favicon);
                    webViewOverlay.setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                // This overload also reports failures of subresources, but only a main frame
                // failure ends the activity with the server error toast. The int overload below
                // does the same on older platform levels.
                if (request.isForMainFrame()) {
                    showServerErrorAndFinish();
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showServerErrorAndFinish();
            }
        };
    }

    /**
     * Returns if the passed in url should be loaded.
     * Our workflow includes a lot of strange redirects, so we must be smart about
     * which pages we choose to load.
     *
     * @return True if the workflow should navigate to the specified path, false otherwise.
     */
    private boolean shouldNavigate(Uri uri)
    {
        // A null uri is let through without any of the workflow checks below.
        if (uri == null) {
            return true;
        }

        //If we have a sign up flow, we need to watch for the deep link url from the activation page
        if (isSignUpFlow) {
            // This runs before any check that can drop the url, so the deep link is captured even
            // from pages that are never loaded.
            extractPostLoginUrl(uri);
        }

        //If we have a external scheme, the url is an email, phone number, or SMS.  So launch the external handler code, and drop the request.
        if (handleExternalScheme(uri)) {
            return false;
        }

        //Check if the url refers to an error page
        if (handleErrorPage(uri)) {
            return false;
        }

        //Handle any special WorkFlow params
        //If we handled it, don't navigate since we handled it.
        return !handleWorkflowParam(uri);

    }

    /**
     * Handles work flow navigation control parameters.
     * @param uri the URI from the last attempted pageload.
     * @return True if we need to handle moWorkflow param.
     */
    private boolean handleWorkflowParam(Uri uri) {
        // Parameter names match case-sensitively. A blank or unknown moworkflow value lets the
        // page load.
        if (uri.getQueryParameterNames().contains("moworkflow")) {
            String workflow_status = uri.getQueryParameter("moworkflow");

            if (StringUtils.isNullOrWhiteSpace(workflow_status)) {
                return false;
            }

            switch (workflow_status) {
                 // "complete" does not consume the url, so the page still loads. From now on Back
                 // logs out instead of asking to leave.
                 case "complete": {
                     workflowComplete = true;
                     return false;
                 }

                // The page is dropped. Dismissing the dialog logs out through showAlertDialog's
                // dismiss listener. The restricted access session is cleared only when the
                // Authentication component is available.
                case "passwordresetcomplete": {
                    // Alert the user that their password has been reset.
                    showAlertDialog(getString(R.string.wp_prelogin_password_recover_complete_title),
                            getString(R.string.wp_prelogin_password_recover_complete_message, server.getPasswordLabel(this)));

                    IAuthenticationComponentAPI authentication = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
                    if (authentication != null) {
                        authentication.clearCurrentRestrictedAccessSession();
                    }

                    return true;
                }

                case "signupcomplete": {
                    handleSignupComplete(uri);
                    return true;
                }

                case "completeandclose": {
                    performLogout();
                    return true;
                }

                default: return false;

            }
        } else {
            return false;
        }
    }

    private void handleSignupComplete(Uri uri) {

        // When a token is provided, it is broadcast so the Authentication component can sign the user in.
        String token = uri.getQueryParameter("token");

        // fall back to showing the alert dialog version of signup complete if we didn't get the token we were hoping for.
        if (StringUtils.isNullOrEmpty(token)) {
            // Without a token, only the dialog is shown and nothing is broadcast. Its dismissal
            // logs out.
            showAlertDialog(getString(R.string.wp_prelogin_signup_complete_title),
                    getString(R.string.wp_prelogin_signup_complete_message, server.getUsernameLabel(this), server.getPasswordLabel(this)));
            return;
        }

        // The action and extra names must match what the Authentication component listens for.
        Intent signupIntent = new Intent("com.brivitra.patientengagement.authentication.broadcast.POST_SIGNUP_AUTH");
        signupIntent.putExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_ORG_ID", server.getOrgId());
        signupIntent.putExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_TOKEN", token);

        // Reroute to welcome wizard by default if this was a signup flow.
        if (isSignUpFlow && StringUtils.isNullOrWhiteSpace(postLoginDeepLinkUrl)) {
            // Only a sign-up flow gets the welcome wizard as its default deep link. Other flows
            // send a link only if one was captured.
            postLoginDeepLinkUrl = welcomeWizardFeature;
        }

        // Include the deep link url that we parsed earlier if it was non-empty.
        if (!StringUtils.isNullOrWhiteSpace(postLoginDeepLinkUrl)) {
            signupIntent.putExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_DEEP_LINK_URL", postLoginDeepLinkUrl);
        }

        // The broadcast goes out before the logout, which can finish the activity.
        BroadcastManager.sendLocalBroadcast(this, signupIntent);
        performLogout();
    }

    /**
     * Returns if this uri represents one of the known postLogins modes
     */
    private boolean isPostLoginIntent(Uri uri) {
        // Values are compared ignoring case, but the parameter names must match exactly.
        String postLoginMode = uri.getQueryParameter("postloginmode");
        String postLogoutMode = uri.getQueryParameter("postlogoutmode");

        if (postLoginMode != null
                && (postLoginMode.equalsIgnoreCase("myccsignupintent") || postLoginMode.equalsIgnoreCase("autolinkintent"))) {
            return true;
        } else if (postLogoutMode != null
                && (postLogoutMode.equalsIgnoreCase("intentredirect")
                || postLogoutMode.equalsIgnoreCase("welcomewizardoverview")
                || postLogoutMode.equalsIgnoreCase("activationcomplete")
                || postLogoutMode.equalsIgnoreCase("centralsignup"))) {
            return true;
        }

        return false;
    }

    /**
     * Launches the appropriate mail/phone/text apps for mailto:, tel: and sms:
     *
     * @return True if the scheme was external, false otherwise.
     */
    private boolean handleExternalScheme(Uri uri) {
        String scheme = uri.getScheme();

        if (StringUtils.isNullOrWhiteSpace(scheme)) {
            return false;
        }

        // The scheme match is exact, so "MAILTO" is not treated as external. Returning true drops
        // the load.
        if (scheme.equals("mailto") || scheme.equals("tel") || scheme.equals("sms")) {
            AppSessionController.launchExternalUri(this, UriUtils.sanitize(uri, null), "UNKNOWN", false, 0, CustomFeature.WPFeatureType.UNKNOWN);
            return true;
        }

        return false;
    }

    /**
     * Loads a workflow url based on the AcctManagmentType
     */
    private void loadWorkflowUrl() {
        String workflow_url = "";
        // Unknown matches no case and leaves the url empty.
        switch (acctManagementType) {
            case SignUp:
                workflow_url = server.getSignUpUrl();
                // isSignUpFlow is set only here, and only when the sign-up url contains the
                // welcome wizard feature string. It enables deep link capture and the post-login
                // exceptions in handleErrorPage.
                if (workflow_url.contains(welcomeWizardFeature)) {
                    isSignUpFlow = true;
                }
                break;
            case PasswordRecovery:
                workflow_url = server.getPasswordRecoveryUrl();
                break;
            case UsernameRecovery:
                workflow_url = server.getUsernameRecoveryUrl();
                break;
            case ResetPasswordOnMaxPasswordAttemptsExceeded:
            case ResetPassword:
                workflow_url = server.getPasswordRecoveryUrl();
                break;
        }

        if (StringUtils.isNullOrWhiteSpace(workflow_url)) {
            this.showServerErrorAndFinish();
            return;
        }

        String choppedUrl = CookieCleaner.prepareUrl(workflow_url);

        //Make sure we have the right locale
        String locale = LocaleUtil.getDisplayLocale().getCommandCode();

        Uri url = Uri.parse(choppedUrl);
        // baseUri is taken before any query parameter is added. performLogout uses only its scheme
        // and host.
        baseUri = url;

        if (queryParams != null) {
            // Extra parameters come first, in HashMap order, followed by lang and AppVersion. For
            // ResetPasswordOnMaxPasswordAttemptsExceeded the query ends in maxpassfail=1, then
            // lang, then AppVersion.
            for (Object o : queryParams.keySet()) {
                String key = (String)o;
                url = url.buildUpon().appendQueryParameter(key,(String)queryParams.get(key)).build();
            }
        }
        url = url.buildUpon().appendQueryParameter("lang", locale).build();
        url = url.buildUpon().appendQueryParameter("AppVersion", "10.9.2").build();

        webView.loadUrl(url.toString());
    }


    private boolean handleErrorPage(Uri uri) {
        String path = uri.getPath();
        if (StringUtils.isNullOrWhiteSpace(path)) {
            return false;
        }

        String errorPageTitle = getString(R.string.wp_generic_alert_title);
        String action = uri.getQueryParameter("action");
        // pageName is the text after the last '/', so "/x/default.asp" gives "default.asp". This
        // match is case-sensitive, unlike the bye.asp check.
        String pageName = path.substring(path.lastIndexOf('/') + 1);

        // default.asp is always consumed unless it carries a sign-up post-login intent or a
        // non-blank token.
        if (pageName.equals("default.asp")) {
            // if we have postLoginMode and for sign up, then let it go through
            if (isSignUpFlow && this.isPostLoginIntent(uri)) {
                return false;
            }

            if (!StringUtils.isNullOrWhiteSpace(uri.getQueryParameter("token"))) {
                return false;
            }

            String moActionValue = uri.getQueryParameter("moaction");
            if (!StringUtils.isNullOrWhiteSpace(moActionValue)) {
                int action_num;
                try {
                    // "4" shows the inactive-login dialog. "99" maps to Unknown and closes the
                    // activity. "abc" throws and also closes. Every dialog here logs out once
                    // dismissed.
                    action_num = Integer.parseInt(moActionValue);

                    LoginResult loginResultCode = LoginResult.getEnum(action_num);
                    switch (loginResultCode) {
                        case LoginInactive:
                            showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_recover_password_error_login_inactive));
                            break;
                        case LoginDeleted:
                            showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_recover_password_error_login_deleted));
                            break;
                        case LoginExpired:
                            showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_recover_password_error_login_expired));
                            break;
                        case UnauthWebsite:
                            showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_recover_password_error_unauth));
                            break;
                        case ProxyOnly:
                            showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_recover_password_error_login_proxy_only));
                            break;
                        default:
                            this.closeActivity();
                            break;
                    }
                    return true;
                } catch (NumberFormatException e) {
                    this.closeActivity();
                    return true;
                }
            } else {
                // if we don't understand the error from the default.asp page, close the activity
                this.closeActivity();
                return true;
            }
        } else if (!StringUtils.isNullOrWhiteSpace(action)) {
            if (action.equalsIgnoreCase("novalidoptions")) {
                showAlertDialog(errorPageTitle, getString(R.string.wp_prelogin_no_valid_options, server.getMyChartBrandName()));
                return true;
            }
        }
        // bye.asp closes the activity, unless a sign up post login intent is being followed
        else if (path.toLowerCase().contains("bye.asp")) {
            if (isSignUpFlow && this.isPostLoginIntent(uri)) {
                return false;
            }

            // The activity finishes, but false is returned, so this load is not cancelled.
            this.closeActivity();
        }

        return false;
    }

    private IPETheme getCurrentTheme() {
        // A null theme, when createIntent got none or a non-Serializable one, uses the default
        // theme.
        return theme == null ? DefaultThemeProvider.getDefaultTheme() : theme;
    }

    /**
     * Logs out of the web session through the page's JavaScript, which then closes the window.
     */
    private void performLogout() {
        if (baseUri == null || StringUtils.isNullOrWhiteSpace(baseUri.toString())) {
            this.closeActivity();
        }

        // The callback has to be in place before the script below runs, because the script's calls
        // land on it.
        if (bridge != null) {
            bridge.setCallback(new WebAppBridge.WebAppBridgeCallback()
                {
                    private void loadUrl(String url)
                    {
                        final WebView webView = AccountManagementWebViewActivity.this.webView;
                        if (webView != null)
                        {
                            webView.loadUrl(url);
                        }
                    }

                    @Override
                    public void onClose()
                    {
                        closeActivity();
                    }

                    @Override
                    public void onNavigate(String path)
                    {
                        // Only the scheme and host of baseUri are kept. The reported path is
                        // joined straight after the host, so a path "/p/Home/Logout" becomes
                        // scheme, "://", host, then "/p/Home/Logout".
                        final String url = baseUri.getScheme() + "://" + baseUri.getHost() + path;
                        // WebView may only be driven from the UI thread, so the load is posted
                        // there.
                        AccountManagementWebViewActivity.this.runOnUiThread(() -> loadUrl(url));
                    }
                });
            }

        // The script first probes for makeLink. If the page lacks it, the catch asks the bridge to
        // close the window. Otherwise the page reports the logout path through Android.getUriPath,
        // and the callback set above loads it. "Android" is the bridge name registered in
        // setupViews, so the two names must stay in step.
        AccountManagementWebViewActivity.this.runOnUiThread(() -> AccountManagementWebViewActivity.this.runJavascript("javascript:(function(){" +
                "try{" +
                "makeLink('Home/Logout');" +
                "}catch(err){" +
                "Android.closeWindow();" +
                "}" +
                "Android.getUriPath(makeLink('Home/Logout'));" +
                "})()"));
    }

    private void runJavascript(String js) {
        final WebView webView = AccountManagementWebViewActivity.this.webView;
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    /**
     * Remembers the post login deep link url passed to the activation page.
     */
    private void extractPostLoginUrl(Uri url) {
        String fullPath = url.getLastPathSegment();
        // This matches only when the last path segment is "activation", ignoring case. A later
        // activation page overwrites the stored url. An empty postloginurl leaves the stored url
        // unchanged.
        if (fullPath != null && fullPath.equalsIgnoreCase("activation")) {
            // The post activation url is encoded into the url itself, so lets unpack that.
            String postLoginUrl = url.getQueryParameter("postloginurl");

            try {
                if (!StringUtils.isNullOrEmpty(postLoginUrl)) {
                    // getQueryParameter has already decoded the value once, so this second decode
                    // expects a double-encoded url. For example, "%252F" arrives here as "%2F" and
                    // becomes "/". URLDecoder also turns '+' into a space.
                    postLoginUrl = URLDecoder.decode(postLoginUrl, "UTF-8");
                    postLoginDeepLinkUrl = postLoginUrl;
                }
            } catch (UnsupportedEncodingException e) {
                // fall back to the Welcome Wizard Feature.
                postLoginDeepLinkUrl = welcomeWizardFeature;
            }
        }
    }

    private void closeActivity() {
        webView.setVisibility(View.INVISIBLE);
        webViewOverlay.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);

        finish();
    }

    private void showAlertDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Outside touches cannot dismiss the dialog. Any dismissal, whether by the OK button or by
        // Back, runs performLogout.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(
                R.string.wp_generic_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAlertAcknowledged();
            }

        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                performLogout();
            }
        });
        alertDialog.show();

        // hide web view
        webView.setVisibility(View.INVISIBLE);
        webViewOverlay.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
    }

    private void showServerErrorAndFinish() {
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        // Unlike closeActivity, this finishes without hiding the views first.
        this.finish();
    }

    /**
     * Removes all web view cookies and flushes the cookie store.
     */
    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
         // Flushing writes the cookie removal to persistent storage.
         CookieManager.getInstance().flush();
    }

    /***********************
     * Public Methods
     **********************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The check stops a repeated call from adding a second close item.
        if (menu.findItem(com.brivitra.patientengagement.core.R.id.wp_mychartweb_close) == null) {
            getMenuInflater().inflate(com.brivitra.patientengagement.core.R.menu.wp_mychart_close, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.wp_mychartweb_close)
        {
            // The close item goes through backPressedCallback instead of finishing directly.
            backPressedCallback.handleOnBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * @param context The context that is being used
     * @param server The server that is being used
     * @param type The workflow type selected
     * @param theme The theme to use for the activity.
     * @return An {@link Intent} to start this Activity.
     */
    public static Intent createIntent(Context context, WebServer server, AcctManagementType type, IPETheme theme)
    {
        Intent intent = new Intent(context,AccountManagementWebViewActivity.class);
        intent.putExtra("extrasserver", (android.os.Parcelable) server);
        intent.putExtra("AcctMgmtType", type);

        // A theme that is not Serializable is dropped, and getCurrentTheme then falls back to the
        // default theme.
        if (theme != null && theme instanceof Serializable) {
            intent.putExtra("extrasserver_theme", (Serializable) theme);
        }

        // Tell the server that the password has to be reset.
        if (type == AcctManagementType.ResetPasswordOnMaxPasswordAttemptsExceeded) {
            HashMap<String, String> queryParams = new HashMap<>();
            // Only this type adds query parameters. loadWorkflowUrl appends them to the workflow
            // url.
            queryParams.put("maxpassfail", "1");
            intent.putExtra("queryparams", queryParams);
        }

        return intent;
    }

    public enum AcctManagementType {
        // An unknown type of workflow
        Unknown( 0),

        /** An account sign up **/
        SignUp( 1),

        /** Password recovery **/
        PasswordRecovery( 2),

        /** Username Recovery **/
        UsernameRecovery( 3),

        /** Password reset **/
        ResetPassword( 4),

        /** Password reset after too many failed password attempts **/
        ResetPasswordOnMaxPasswordAttemptsExceeded( 5);


        /***********************
         * Member Variables
         **********************/
        private final int _value;

        /**
         * Constructor
         */
        AcctManagementType(int value) {
            this._value = value;
        }

        /**
         * @return The value of this enum
         */
        public int getValue() {
            return _value;
        }

        /**
         * @return The corresponding enum for the given value, or {@link #Unknown} if none is found
         */
        public static AcctManagementType getEnum(int value) {
            // This is a linear search over the values. An unmatched value gives Unknown, for
            // example getEnum(9).
            for (AcctManagementType a : AcctManagementType.values()) {
                if (a.getValue() == value) {
                    return a;
                }
            }
            return AcctManagementType.Unknown;
        }
    }

    /**
     * We will use these to determine what we should do based on the last attempted login.
     */
    enum LoginResult {
        /**
         * moaction is parsed to these numbers in handleErrorPage. Any other number maps to Unknown
         * and closes the activity.
         */
        Unknown( 0),
        LoginInactive( 4),
        LoginDeleted( 5),
        LoginExpired( 6),
        UnauthWebsite( 7),
        ProxyOnly( 15);


        /***********************
         * Member Variables
         **********************/
        private final int _value;

        /**
         * Constructor
         */
        LoginResult(int value) {
            this._value = value;
        }

        /**
         * @return The value of this enum
         */
        public int getValue() {
            return _value;
        }

        /**
         * @return The corresponding enum for the given value, or {@link #Unknown} if none is found
         */
        public static LoginResult getEnum(int value) {
            for (LoginResult a : LoginResult.values()) {
                if (a.getValue() == value) {
                    return a;
                }
            }
            return LoginResult.Unknown;
        }
    }
}
