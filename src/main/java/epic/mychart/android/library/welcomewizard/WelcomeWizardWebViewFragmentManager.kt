package epic.mychart.android.library.welcomewizard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.CommunityUtil
import epic.mychart.android.library.utilities.SessionManager

/**
 * The custom WebViewFragmentManager for MyChart Central's Welcome Wizard.
 */
class WelcomeWizardWebViewFragmentManager : MyChartWebViewFragmentManager() {

    /** Whether the welcome wizard has requested the list of available phonebook partners. */
    private var phonebookRequested = false

    /** The Org ID for the chosen item in the Phonebook, only applicable when requested. */
    private var centralOrgId = ""

    /** The full text of the oauth token returned from the welcome wizard. */
    private var authCode = ""

    /** The full jump URL returned from the welcome wizard. */
    private var jumpUrl = ""

    override fun onWebViewStateChanged(fragment: MyChartWebViewFragment, state: String?) {
        super.onWebViewStateChanged(fragment, state)

        // While the user is taking some action on the first step of the welcome wizard, the state will look like...
        // myccH2GLinkCreated - A link was created
        // isCustomerPhonebookRequest - The welcome wizard asks whether this is a branded app or a customer phonebook
        // all other states - A state object with the auth code, org ID and jump URL, after which the webview is closed
        if (state?.lowercase() == "myccH2GLinkCreated".lowercase()) {
            linkCreated = false
        } else if (SessionManager.getWebServer()?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) != true) {
            // Case-insensitive substring match, answered once per manager instance because
            // phonebookRequested is never reset.
            if (state?.lowercase()?.contains("isCustomerPhonebookRequest".lowercase()) == true
                && !phonebookRequested
            ) {
                phonebookRequested = true
                if (MyChartManager.isBrandedApp()) {
                    // WebView calls belong on the UI thread, and the response is skipped if the
                    // fragment has no activity.
                    fragment.activity?.runOnUiThread { respondIsBrandedApp(fragment) }
                } else {
                    fragment.activity?.runOnUiThread { respondIsCustomerPhonebook(fragment) }
                }
            } else {
                // A state that is not valid JSON leaves the stored values unchanged and keeps the
                // webview open.
                try {
                    val wizardState = GsonUtil.getGson().fromJson(
                        state,
                        WelcomeWizardState::class.java
                    ) ?: return
                    authCode = wizardState.authCode
                    centralOrgId = wizardState.centralOrgId
                    jumpUrl = wizardState.jumpUrl
                    // The captured values are consumed later in onDetach, once the webview has
                    // closed.
                    fragment.logoutAndClose()
                } catch (exception: JsonSyntaxException) {
                    // Do nothing
                }
            }
        }
    }

    /**
     * A null uri is checked as the string "null".
     */
    override fun shouldAllowNavigation(uri: Uri?): Boolean = CommunityUtil.isNavigationAllowed(uri.toString())

    /**
     * Override to return true when the webview is attempting to load the already logged in homepage.
     */
    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        url: Uri?,
        isRedirect: Boolean
    ): Boolean {
        // Redirects always go to the default handling. Returning true means this method handled
        // the load by closing the webview.
        if (!isRedirect && url != null) {
            if (isHomePage(url)) {
                fragment.logoutAndClose()
                return true
            } else if (url.lastPathSegment.equals("bye.asp", ignoreCase = true)) {
                val postLogoutMode = url.getQueryParameter("postlogoutmode")
                val postLoginMode = url.getQueryParameter("postloginmode")
                if ((postLogoutMode.isNullOrEmpty() && postLoginMode.isNullOrEmpty())) {
                    fragment.logoutAndClose()
                    return true
                }
            }
        }
        return super.shouldOverrideAllowedPageLoad(fragment, url, isRedirect)
    }

    /**
     * Acts on the state returned by the welcome wizard once the webview is closed.
     */
    override fun onDetach(fragment: MyChartWebViewFragment) {
        // Runs before super.onDetach with the values captured from the wizard state; if no state
        // arrived they are still "", and the request stops at its guard.
        handlePhonebookRequest(
            fragment,
            fragment.context,
            authCode,
            centralOrgId,
            jumpUrl
        )
        super.onDetach(fragment)

        // A true value from createIntent forces a logout; otherwise full feature access
        // information is requested with the application context.
        if (linkCreated) {
            super.onForcedLogout(fragment)
        } else {
            ComponentAPIProvider.getComponentAPIProvider()
                .get(
                    ComponentAPIKey.Authentication,
                    IAuthenticationComponentAPI::class.java
                )
                ?.getFullFeatureAccessInformation(
                    ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                        ?.getAppContext(),
                    null
                )
        }
    }

    private class WelcomeWizardState {
        @SerializedName("authCode")
        val authCode = ""

        @SerializedName("centralOrgId")
        val centralOrgId = ""

        /**
         * The JSON key is "jumpURL", not "jumpUrl", so this annotation must match the wizard's
         * casing.
         */
        @SerializedName("jumpURL")
        val jumpUrl = ""
    }

    class PhonebookLoadListener(
        private val authCode: String?,
        private val context: Context?,
        private val centralOrgId: String?
    ) : OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>> {
        override fun onWebServiceComplete(data: List<IAuthenticationComponentAPI.IPhonebookEntry>?) {
            val phonebookEntryList = data

            // Matches the chosen org by dxoId, and only the first match is used.
            val targetEntry = phonebookEntryList?.firstOrNull { it.dxoId == centralOrgId }

            val applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            guard(targetEntry != null, applicationAPI != null)?.let { return }

            if (!StringUtils.isNullOrWhiteSpace(authCode) && !StringUtils.isNullOrWhiteSpace(targetEntry?.orgId)) {
                applicationAPI?.logout(context, null, false, false)
                MyChartOrgToOrgJumpManager.setJumpUri("epichttp://tokenlogin?oauthtoken=${Uri.encode(authCode)}&orgid=${targetEntry?.orgId}")
            } else if (!StringUtils.isNullOrWhiteSpace(targetEntry?.orgId) && applicationAPI != null) {
                // Without an auth code, the logout goes straight to the target org.
                applicationAPI.logout(
                    context,
                    targetEntry?.orgId,
                    false,
                    false
                )
            }
        }
    }

    private fun handlePhonebookRequest(
        fragment: MyChartWebViewFragment,
        context: Context?,
        authCode: String?,
        centralOrgId: String?,
        jumpUrl: String?
    ) {
        val refApi = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

        val applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

        // Continues only with both APIs and a context, when MyChart Central is unavailable, and
        // with either a chosen org ID or a branded app that has a jump URL.
        guard(
            refApi != null,
            applicationAPI != null,
            context != null,
            (!StringUtils.isNullOrEmpty(centralOrgId)) || (applicationAPI?.isBrandedApp() == true && !StringUtils.isNullOrEmpty(
                jumpUrl
            )),
            (SessionManager.getWebServer()?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) != true)
        )?.let {
            return
        }

        if (applicationAPI?.isBrandedApp() == true) {
            // A branded app opens the jump URL outside the app and closes the webview instead of
            // loading the phonebook.
            fragment.launchInExternalApp(Uri.parse(jumpUrl), true)
        } else {
            refApi?.loadAllPhonebookEntries(
                context,
                PhonebookLoadListener(
                    authCode,
                    context,
                    centralOrgId
                )
            )
        }

    }

    /**
     * @param url The url of the page with which to check.
     *
     * @return `true` if this provided URL is actually the top level patient home page, otherwise
     * `false`.
     */
    private fun isHomePage(url: Uri): Boolean {
        val endPath = url.lastPathSegment
        var stepType: MyChartWebWorkflowStep = MyChartWebWorkflowStep.NONE
        // The workflow step is read only from hierarchical URIs, and stays NONE otherwise.
        if (url.isHierarchical) {
            stepType = MyChartWebWorkflowStep.fromUrl(url)
        }

        var isHoMo = false
        if (!StringUtils.isNullOrWhiteSpace(endPath)) {
            // A last path segment of "Home" counts as the home page unless the step is
            // COMPLETE_AND_CLOSE.
            if (endPath.equals("home", ignoreCase = true)) {
                isHoMo = stepType != MyChartWebWorkflowStep.COMPLETE_AND_CLOSE
            }
        }

        return isHoMo
    }

    companion object {
        /** Whether the fragment is force-logged out on detach; cleared when the welcome wizard reports a created link. */
        private var linkCreated = false

        /**
         * Create an Intent that will open the Welcome Wizard webview.
         *
         * @param context The context that should be used to create the intent.
         *
         * @return A newly constructed Intent object.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            isLinkCreated: Boolean,
            queryParams: List<Parameter>?
        ): Intent {
            // Requires a current context with an organization and at least one user; otherwise the
            // !! operators throw.
            val userContext = ContextProvider.get().getContext(
                ContextProvider.get().context!!.organization!!,
                ContextProvider.get().context!!.users!![0]
            )
            val patientContext = ContextProvider.get()
                .getContext(
                    SessionManager.getWebServer(),
                    SessionManager.getUser(),
                    SessionManager.getUser()?.patient
                )

            val info = PEOrganizationInfo()

            val fragment = MyChartWebViewFragment.newInstance(
                MyChartWebArgs(
                    userContext!!,
                    patientContext,
                    "welcomewizard",
                    queryParams,
                    info
                ),
                WelcomeWizardWebViewFragmentManager(),
                "",
                MyChartWebViewFragment.ButtonStyle.CLOSE
            )

            // Stored in the companion, so the most recently created intent sets the flag for every
            // manager instance.
            linkCreated = isLinkCreated
            return ComponentActivity.makeIntent(context, fragment)
        }

        // Answers to the welcome wizard's JavaScript requests
        private fun onBrandedAppResult(result: String?) {}
        private fun onPhonebookResult(result: String?) {}
        private fun respondIsBrandedApp(fragment: MyChartWebViewFragment) {
            fragment.runJavascript("if (window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsBrandedAppResponse) { window.EpicPx.MobileIntegration.onIsBrandedAppResponse(true) }") {
                onBrandedAppResult(it)
            }
        }

        private fun respondIsCustomerPhonebook(fragment: MyChartWebViewFragment) {
            fragment.runJavascript("if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse) { window.EpicPx.MobileIntegration.onIsCustomerPhonebookResponse(true) }") {
                onPhonebookResult(it)
            }
        }
    }
}
