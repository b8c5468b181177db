/*
 * Runs a login-flow web page inside a fragment and decides, for every navigation the page
 * attempts, whether the web view loads it or the app takes over. newInstance packs the settings
 * into arguments, and onCreate unpacks them before onCreateView builds and loads the web view.
 * Each link passes from the web view client into the fragment's shouldOverrideUrlLoading. That
 * method can crash the web view, broadcast a login request, confirm an outside link, open a new
 * web view activity, dispatch a deep link or hand the link to another app. The chrome client
 * handles title, icon, window close, webkit permissions and file uploads.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.compat.getSerializableCompat
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartChromeClient
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.permissions.WebkitPermissionRequestHandler
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.file.FileChooserType
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webview.CoreWebViewClient
import com.brivitra.patientengagement.core.webview.WebViewCrasher
import com.brivitra.patientengagement.core.webview.WebViewGlobals

/**
 * Implements the file chooser listener so that the user's upload type choice, or a cancellation,
 * is passed on to the chrome client.
 */
internal class PreloginInternalWebViewFragment : Fragment(), FileUtil.FileChooserTypeSelectionListener {
    companion object {
        private const val URL_KEY = "URL_KEY"
        @JvmField var ORG_ID_KEY = "ORG_ID_KEY"
        @JvmField var LOGIN_THEME_KEY = "LOGIN_THEME_KEY"
        private const val ALLOWED_HOSTS_KEY = "ALLOWED_HOSTS_KEY"
        private const val IS_PRELOGIN_EXTENSIBILITY = "IS_PRELOGIN_EXTENSIBILITY_KEY"

        /**
         * onCreate reads every value back under the same keys, and the theme travels as a
         * Serializable.
         */
        @JvmStatic fun newInstance(url: String?, allowedHosts: Array<String>?, isPreloginExtensibility: Boolean?, orgId: String?, loginTheme: LoginTheme): PreloginInternalWebViewFragment {
            val fragment = PreloginInternalWebViewFragment()

            val args = Bundle()
            args.putString(URL_KEY, url)
            args.putStringArray(ALLOWED_HOSTS_KEY, allowedHosts)
            args.putBoolean(IS_PRELOGIN_EXTENSIBILITY, isPreloginExtensibility!!)
            args.putString(ORG_ID_KEY, orgId)
            args.putSerializable(LOGIN_THEME_KEY, loginTheme)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var webView: WebView
    private lateinit var loadingView: View
    private lateinit var resultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Replaced on each webkit permission request; resultLauncher's callback forwards the
     * permission result to the latest handler, and nothing is forwarded while it is null.
     */
    private var webkitPermissionInstance: WebkitPermissionRequestHandler? = null
    private var url: String? = null
    /**
     * Set only by the download listener for .pdf downloads and never reset, so afterwards either
     * answer in the outside-link dialog finishes the activity.
     */
    private var isUrlPdf = false
    private var orgId: String? = null
    private var loginTheme = LoginTheme()
    private var actionBar: ActionBar? = null
    /**
     * Stays empty until onCreate reads the arguments; it is checked in shouldLaunchExternalPage
     * and forwarded to any child web view activity.
     */
    private var allowedHosts = emptyArray<String>()
    private var isPreloginExtensibility = false

    /**
     * Lazy, so the client is built once when first used and the web view, file uploads and
     * cancellations all reach the same instance.
     */
    private val webChromeClient: MyChartChromeClient<PreloginInternalWebViewFragment> by lazy {
        makeWebChromeClient()
    }

    private val webViewClient: WebViewClient by lazy {
        makeWebViewClient()
    }

    /**
     * Starts disabled so back presses go to the activity; onPageFinished enables it only while the
     * web view has history, so back first steps through pages and then leaves.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView.goBack()
        }
    }

    /**
     * Asks before opening a link in the browser; declining only finishes the activity when the
     * link came from a PDF download.
     */
    private fun launchOutsideUrl(url: String) {
        val urlLaunch = AlertUtil.makeAlertFragment(
            requireContext(),
            null as IPETheme?,
            null,
            resources.getString(R.string.wp_login_web_gotobrowser, url),
            false
        )
        urlLaunch.addNegativeButton(
            resources.getString(R.string.wp_login_web_no)
        ) { _: DialogInterface?, _: Int ->
            if (isUrlPdf) {
                activity?.finish()
            }
        }
        urlLaunch.addPositiveButton(
            resources.getString(R.string.wp_login_web_yes)
        ) { _: DialogInterface?, _: Int ->
            val launchBrowserIntent = IntentUtil.getBrowserIntent(url)
            // The browser intent is started with NEW_TASK, so it opens in its own task rather than
            // on top of the login screen.
            launchBrowserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(launchBrowserIntent)
            if (isUrlPdf) {
                activity?.finish()
            }
        }
        urlLaunch.show(childFragmentManager, null)
    }

    /**
     * Offers the store page for a package when no installed app could handle an intent; the
     * negative button has no listener and only dismisses the dialog.
     */
    private fun launchUnknownPlayStore(intentPackage: String?) {
        val playStoreREDIRECT = AlertUtil.makeAlertFragment(
            requireContext(),
            null as IPETheme?,
            resources.getString(R.string.wp_login_generic_missingapplicationtitle_noname),
            resources.getString(R.string.wp_login_generic_missingapplication_noname),
            false
        )
        playStoreREDIRECT.addNegativeButton(
            resources.getString(R.string.wp_login_generic_missingapplication_no),
            null
        )
        playStoreREDIRECT.addPositiveButton(
            resources.getString(R.string.wp_login_generic_missingapplication_yes)
        ) { _: DialogInterface?, _: Int ->
            val storeUrl = "market://details?id=$intentPackage"
            val playStore = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
            // Uses NEW_TASK with RESET_TASK_IF_NEEDED, so the store opens as its own task and a
            // leftover one is reset rather than resumed mid-flow.
            playStore.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            startActivity(playStore)
        }
        playStoreREDIRECT.show(childFragmentManager, null)
    }

    private fun makeWebChromeClient(): MyChartChromeClient<PreloginInternalWebViewFragment> {
        return object : MyChartChromeClient<PreloginInternalWebViewFragment>(this) {

            /**
             * A page closing its own window ends the whole host activity, not just the web view.
             */
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                activity?.finish()
            }

            /**
             * Uses resultLauncher from onCreate; requests can only come from a loaded page, which
             * exists only after onCreateView.
             */
            override fun onPermissionRequest(request: PermissionRequest) {
                webkitPermissionInstance =
                    PermissionUtil.handleWebkitPermissionRequest(requireActivity() as AppCompatActivity, request, resultLauncher)
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                // Ignores icons that arrive after the fragment is detached, since resources need
                // an attached context.
                getContext() ?: return
                super.onReceivedIcon(view, icon)
                actionBar?.setIcon(BitmapDrawable(resources, icon))
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                activity?.title = title
            }
        }
    }

    private fun makeWebViewClient(): WebViewClient {
        return object : CoreWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val requestUrl = request.url.toString()
                // When the fragment takes over, stopLoading cancels the navigation and true keeps
                // the web view from loading it; false lets the web view load the URL itself.
                if (this@PreloginInternalWebViewFragment.shouldOverrideUrlLoading(requestUrl)) {
                    view.stopLoading()
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loadingView.visibility = View.GONE
                // Re-evaluated after every finished load, so the back callback follows the current
                // history.
                backPressedCallback.isEnabled = webView.canGoBack()
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                // A crash of some other web view is reported as handled so the app keeps running.
                if (webView != view) {
                    return true
                }
                // When detached, the decision is left to the default handling.
                val activity = activity ?: return super.onRenderProcessGone(view, detail)
                WebViewGlobals.showWebViewCrashedToast(activity)
                // The activity is finished because a web view whose renderer is gone cannot be
                // used again.
                activity.finish()
                return true
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
                // An Enter key the page did not consume hides the soft keyboard and moves focus
                // down from the field.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                    webView.requestFocus(View.FOCUS_DOWN)
                }
                super.onUnhandledKeyEvent(view, event)
            }
        }
    }

    // .txt files always open outside the web view
    private fun shouldLaunchExternalPage(url: String): Boolean =
        allowedHosts.toList().let { allowedHosts ->
            url.endsWith(".txt", ignoreCase = true) || WebUtil.applicationShouldHandleUrlWithAllowedHosts(
                url,
                allowedHosts
            )
        }

    /**
     * Returns true when the app took over the URL, false when the web view should load it; the
     * checks run in order and the first match wins.
     */
    private fun shouldOverrideUrlLoading(url: String): Boolean {
        // crash the web view for URLs flagged by WebViewCrasher
        if (WebViewCrasher.shouldCrashWebView(url)) {
            WebViewCrasher.crashWebView(webView)
            return true
        } else if (isPreloginExtensibility) {
            // The labeled run lets an unmatched host leave with return@loginHost, skipping the
            // broadcast and going on to the scheme checks below.
            run loginHost@{
                val loginIntent = Intent("com.brivitra.patientengagement.authentication.broadcast.OrgFragment#ACTION_START_LOGIN").apply {
                    putExtra("OrgFragment#EXTRA_ORG_ID", orgId)
                }
                // An openlogin host sends the broadcast with only the org ID; the other hosts each
                // add one launch flag.
                if (!WebUtil.doesURLStringContainHost(url, "openlogin")) {
                    if (WebUtil.doesURLStringContainHost(url, "biologin")) {
                        loginIntent.putExtra("OrgFragment#EXTRA_LAUNCH_BIOMETRIC", true)
                    } else if (WebUtil.doesURLStringContainHost(url, "passcode")) {
                        loginIntent.putExtra("OrgFragment#EXTRA_LAUNCH_PASSCODE", true)
                    } else if (WebUtil.doesURLStringContainHost(url, "customloginmethod")) {
                        loginIntent.putExtra("OrgFragment#EXTRA_LAUNCH_CUSTOM_LOGIN", true)
                        // Only a query key equal to methoduri, ignoring case, is copied; if
                        // several match, the last one written wins.
                        val params = WebUtil.queryParametersAsDictionary(url)
                        for ((key, value) in params) {
                            if (StringUtils.isEqualIgnoreCase(key, "methoduri")) {
                                loginIntent.putExtra("OrgFragment#EXTRA_CUSTOM_LOGIN_URI", value)
                            }
                        }
                    } else if (WebUtil.doesURLStringContainHost(url, "userpasslogin")) {
                        loginIntent.putExtra("OrgFragment#EXTRA_LAUNCH_USERNAME_PASSWORD", true)
                    } else {
                        return@loginHost
                    }
                }
                // With no attached context nothing is sent and the URL falls through to the scheme
                // checks.
                if (context != null) {
                    BroadcastManager.sendLocalBroadcast(requireContext(), loginIntent)
                    activity?.finish()
                    return true
                }
            }
        }

        val urlUri = Uri.parse(url) ?: return false
        // A URL without a scheme returns false, so the web view loads it.
        val scheme = urlUri.scheme?.lowercase() ?: return false
        if (scheme.startsWith("http", ignoreCase = true)) {
            if (shouldLaunchExternalPage(url)) {
                launchOutsideUrl(url)
                return true
            }
            // In extensibility mode every http link not opened outside gets a new web view
            // activity, given the allowed hosts, org ID, theme and false.
            if (isPreloginExtensibility) {
                startActivity(PreloginInternalWebViewActivity.getWebViewIntent(context, url, arrayOf<String?>(*allowedHosts), false, orgId, loginTheme))
                return true
            }
            // Outside extensibility mode, http links stay inside this web view.
            return false
        }
        // Besides two fixed schemes, the hosting application's branding scheme also matches; if
        // there is no instance, equals gets null and does not match.
        if ((scheme == "epicmychart" || scheme == "epichttp" || scheme.equals(
                IAuthenticationComponentHostingApplication.getInstance()?.getBrandingLaunchScheme(
                    context
                ),
                true
            ))
        ) {
            // An ORG_SELECT host goes to the general deep link handler; any other host goes to the
            // prelogin handler with the org ID, or "" when there is none.
            if (urlUri.host?.lowercase() == DeepLinkFeatureIdentifier.ORG_SELECT.featureString) {
                PreloginDeeplinkManager.handleDeeplink(context, null, url)
            } else {
                PreloginDeeplinkManager.handlePreloginMyChartDeepLink(context, orgId ?: "", urlUri)
            }
            // After either handler the activity is finished.
            activity?.finish()
            return true
        }
        // Any other scheme, such as tel or mailto, goes to whichever app handles ACTION_VIEW; the
        // method returns true so the web view never loads it.
        val launchBrowserIntent = Intent(Intent.ACTION_VIEW)
        launchBrowserIntent.data = urlUri
        try {
            startActivity(launchBrowserIntent)
        } catch (e: Exception) {
            // If starting it fails, an intent that names a package leads to the store offer, and
            // otherwise a toast says no app was found.
            if (!StringUtils.isNullOrWhiteSpace(launchBrowserIntent.getPackage())) {
                launchUnknownPlayStore(launchBrowserIntent.getPackage())
            } else {
                ToastUtil.makeText(context, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show()
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result registration must happen before the fragment starts, so it is done here,
        // before argument parsing can return early.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                webkitPermissionInstance?.handleResult()
            }
        guard(arguments != null)?.let { return }
        url = requireArguments().getString(URL_KEY)
        orgId = requireArguments().getString(ORG_ID_KEY)
        loginTheme =
            requireArguments().getSerializableCompat(LOGIN_THEME_KEY, LoginTheme::class.java)
                ?: LoginTheme()
        isPreloginExtensibility =
            requireArguments().getBoolean(IS_PRELOGIN_EXTENSIBILITY, false)
        // A missing hosts array becomes empty, so shouldLaunchExternalPage always receives a list.
        allowedHosts = requireArguments().getStringArray(ALLOWED_HOSTS_KEY) ?: emptyArray()

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A blank URL closes the activity and returns no view, leaving webView uninitialized.
        guard(!StringUtils.isNullOrWhiteSpace(url))?.let {
            activity?.finish()
            return null
        }
        val myFragmentView = inflater.inflate(R.layout.wp_login_prelogin_webview_fragment, container, false)
        webView = myFragmentView.findViewById(R.id.wp_webview)
        loadingView = myFragmentView.findViewById(R.id.wp_loading_view)

        actionBar = (activity as? AppCompatActivity)?.supportActionBar
        run {
            run getActionBar@{

                // Runs for any host activity; actionBar stays null when there is no support
                // action bar.
                webView.settings.apply {
                    javaScriptEnabled = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    // Compatibility mode lets the web view load some insecure subresources on
                    // secure pages, as browsers do.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    domStorageEnabled = true
                    // LOAD_NO_CACHE fetches every page from the network instead of the cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                webView.webChromeClient = webChromeClient
                webView.webViewClient = webViewClient
                webView.settings.mediaPlaybackRequiresUserGesture = false
                // Only downloads ending in .pdf, ignoring case, are acted on; all others are
                // ignored.
                webView.setDownloadListener { url: String, _: String?, _: String?, _: String?, _: Long ->
                    if (url.endsWith(".pdf", ignoreCase = true)) {
                        // Set before the dialog opens so that both dialog buttons then finish the
                        // activity.
                        isUrlPdf = true
                        launchOutsideUrl(url)
                    }
                }

                loadingView.visibility = View.VISIBLE
                // The guard above already ended the method when url was blank.
                webView.loadUrl(url!!)
            }
        }
        return myFragmentView
    }

    override fun onDestroy() {
        // the web view is never inflated when onCreateView bails out early
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * The request code is used as a FileChooserType value, so a grant restarts the matching upload
     * chooser.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request was interrupted, does nothing; for example
        // [GRANTED, DENIED] returns at the second entry.
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                // If any permission is not granted, then no further work will be done here
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            FileChooserType.fromValue(requestCode)?.also { type -> onUserChoseType(type) }
        }
    }

    override fun onUserCanceledTypeSelection() {
        // Lets the chrome client end the pending upload when the user dismisses the type choice.
        webChromeClient.cancelUpload()
    }

    private var uploadFileChooserType: FileChooserType? = null

    /**
     * When the chrome client returns no intent, nothing is launched and the stored type stays
     * unchanged.
     */
    override fun onUserChoseType(type: FileChooserType) {
        webChromeClient.getUploadIntent(type)?.also { intent ->
            uploadFileChooserType = type
            fileSelectionLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts; the type is
     * cleared after each result so the next upload starts fresh.
     */
    private val fileSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            webChromeClient.onFileUploadActivityFinished(result, uploadFileChooserType)
            uploadFileChooserType = null
        }
}
