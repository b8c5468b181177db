package epic.mychart.android.library.appointments

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import com.brivitra.patientengagement.core.mychartweb.Parameter

/**
 * Manager for the eCheckin web view fragment.
 */
class EcheckinWebViewManager : MyChartWebViewFragmentManager() {
    companion object helper {
        /**
         * This function is used to create an intent that shows the eCheckin web view.
         *
         * @param context - The context of the application.
         * @param queryParams - A list of parameters which should be passed into the URL when the page loads within the web view fragment.
         * @param isEVisit - A boolean representing whether the appointment is an eVisit (telehealth).
         * @param isInpatient - A boolean representing whether the appointment is a hospital admission.
         * @param organizationInfo - An optional parameter. If null, then the app is likely associated to an internal (on-prem) organization.
         */
        @JvmStatic
        fun makeEcheckinIntent(
            context: Context,
            queryParams: List<Parameter>,
            isEVisit: Boolean,
            isInpatient: Boolean,
            organizationInfo: OrganizationInfo?
        ): Intent {
            // Reads the current session context and its first user. The !! calls throw if there is
            // no context, organization or user list, and [0] throws if the list is empty.
            val webContext = ContextProvider.get().getContext(
                ContextProvider.get().context!!.organization!!,
                ContextProvider.get().context!!.users!![0]
            )
            val patientContext =
                ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess())

            // A null organizationInfo falls back to a default PEOrganizationInfo, so the web args
            // always get an organization object.
            val peOrganizationInfo = organizationInfo?.let {
                PEOrganizationInfo(
                    it.organizationID,
                    it.organizationName,
                    it.getLogoUrl(),
                    it.linkStatus,
                    it.isExternal
                )
            } ?: PEOrganizationInfo()

            // This manager instance is passed in so that closing the page and loading URLs go
            // through the overrides below.
            val webViewFragment = MyChartWebViewFragment.newInstance(
                MyChartWebArgs(
                    webContext!!,
                    patientContext,
                    "Echeckin",
                    queryParams,
                    peOrganizationInfo
                ),
                EcheckinWebViewManager(),
                getEcheckinTitle(context, isEVisit, isInpatient),
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true
            )
            return ComponentActivity.makeIntent(context, webViewFragment)
        }

        /**
         *
         * This function is used to build the Hashmap of query parameters for the eCheckin module.
         *
         * @param csn - A string representing the appointment's CSN
         * @param isCsnEncrypted - A boolean representing whether the appointment's CSN is encrypted.
         * @param organizationInfo - An optional parameter. If null, then the app is likely associated to an internal (on-prem) organization.
         * @param isEVisit - A boolean representing whether the appointment is an eVisit (telehealth).
         * @param isInpatient - A boolean representing whether the appointment is a hospital admission.
         */
        @JvmStatic
        fun buildQueryParams(
            csn: String,
            isCsnEncrypted: Boolean,
            organizationInfo: OrganizationInfo?,
            isEVisit: Boolean,
            isInpatient: Boolean
        ): HashMap<String, String> {
            // csn and isCsnEncrypted ("1" or "0") are always present. isEVisit and isInpatient are
            // added only when true and are never sent as "0". For example, csn "123", unencrypted,
            // eVisit, non-external org gives {csn=123, isCsnEncrypted=0, isEVisit=1}.
            val queryParams = hashMapOf("csn" to csn)

            if (isCsnEncrypted) queryParams["isCsnEncrypted"] = "1"
            else queryParams["isCsnEncrypted"] = "0"

            if (isEVisit) queryParams["isEVisit"] = "1"

            if (isInpatient) queryParams["isInpatient"] = "1"

            // External organizations pass their organization ID along
            if (organizationInfo != null && organizationInfo.isExternal && !StringComparer.isNullOrEmpty(organizationInfo.organizationID)) {
                queryParams["h2g_org_id"] = organizationInfo.organizationID
            }

            return queryParams
        }

        /**
         * Fetches the title for the Echeckin Web View Fragment
         */
        private fun getEcheckinTitle(context: Context, isEVisit: Boolean, isInpatient: Boolean): String {
            // An eVisit title wins over the inpatient title when both flags are set. The !! calls
            // throw if the string lookup returns null.
            return if (isEVisit) {
                CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE)!!
            } else if (isInpatient) {
                CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN_FOR_INPATIENT)!!
            } else {
                CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN)!!
            }
        }
    }

    //region Overriden Functions
    /**
     * This function is called before the web view fragment will close
     *
     * @param fragment - the web view fragment that is about to close
     * @param listener - the listener passed on to the default close handling
     */
    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>?
    ) {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        val context = fragment.requireContext()
        // The status is cleared before the broadcast so that receivers read the new arrival
        // status.
        AppointmentLocationManager.setArrivalStatus(false)
        BroadcastManager.sendLocalBroadcast(
            context,
            "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED"
        )
        WebViewUtil.reloadWebViews(context)
        // Default close handling runs last, after the status change, the broadcast and the web
        // view reload.
        super.onWebViewWillClose(fragment, listener)
    }

    /**
     * This function is called before a URL is opened within the current web view fragment. It determines whether the loading should be blocked and whether
     * the default behavior should be continued.
     *
     * @param fragment - The web view fragment opening the requested URL.
     * @param requestedURL - The URL that is being loaded.
     * @param isPageFinished - A boolean indicating whether the pageload is finished.
     * @return - true if the page load was handled here by opening a deep link and closing the web view, otherwise the result of the default
     *           handling.
     */
    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        requestedURL: Uri?,
        isPageFinished: Boolean
    ): Boolean {
        // Creating a boolean to determine whether the eVisit links should be redirected.
        val shouldRedirectLinks: Boolean = requestedURL?.getQueryParameter("isEVisit").equals("1")

        if (shouldRedirectLinks) {
            // The page's csn is forwarded as "ecsn". A missing csn becomes an empty string rather
            // than dropping the parameter.
            val appointmentCsn = requestedURL?.getQueryParameter("csn") ?: ""
            val orgInfo = fragment.organization
            val queryParams = hashMapOf("ecsn" to appointmentCsn)

            // External organizations pass their organization ID along
            if (orgInfo != null && orgInfo.isExternal && !StringComparer.isNullOrEmpty(orgInfo.organizationID)) {
                queryParams["h2g_org_id"] = orgInfo.organizationID
            }

            // This check runs before the visit details check, so an eVisit URL that is also a
            // confirmed visit details page always goes to the future appointment deep link.
            DeepLinkManager.executeDeepLinkObject(
                fragment.requireContext(),
                DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT, queryParams)
            )
            // The web view is closed only after the deep link has been opened. Returning true
            // stops the default load.
            fragment.logoutAndClose()
            return true

        // A visit details page confirming eCheckin sends the user to the remaining eCheckin steps
        } else if (requestedURL.toString().lowercase().contains("visitdetails") &&
            requestedURL?.getQueryParameter("eCheckInConfirm").equals("1")) {
            // "visitdetails" is matched case-insensitively anywhere in the URL, but
            // getQueryParameter matches "eCheckInConfirm" case-sensitively and only the value "1"
            // passes. A null URL stringifies to "null" and never matches.
            val appointmentCsn = requestedURL?.getQueryParameter("csn") ?: ""
            val orgInfo = fragment.organization
            val queryParams = hashMapOf("ecsn" to appointmentCsn)

            // External organizations pass their organization ID along
            if (orgInfo != null && orgInfo.isExternal && !StringComparer.isNullOrEmpty(orgInfo.organizationID)) {
                queryParams["h2g_org_id"] = orgInfo.organizationID
            }

            DeepLinkManager.executeDeepLinkObject(
                fragment.requireContext(),
                DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.ECHECKIN_ADDITIONAL_STEPS, queryParams)
            )
            fragment.logoutAndClose()
            return true
        }

        // Any URL that matches neither redirect falls through to the default handling.
        return super.shouldOverrideAllowedPageLoad(fragment, requestedURL, isPageFinished)
    }
    //endregion
}
