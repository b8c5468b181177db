/*
 * Builds intents that open the symptom checker web page in a MyChartWebViewFragment hosted by
 * ComponentActivity, and manages that fragment. Both factory methods gather query parameters and a
 * title, then hand them to buildIntent. buildIntent resolves the user and patient contexts and
 * gives the fragment a new manager whose args record whether a tree was requested.
 * shouldOverrideAllowedPageLoad tests each URL in a fixed order. A match is routed to a native
 * deep link or ends the session. Any other URL gets the base class decision. On close, a page
 * script runs before the default close.
 */
package epic.mychart.android.library.symptomchecker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.appointments.EcheckinWebViewManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.telemedicine.TelemedicineUtil
import epic.mychart.android.library.utilities.CookieCleaner
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import java.util.Locale

class SymptomCheckerWebFragmentManager() : MyChartWebViewFragmentManager() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val parameters = mutableListOf<Parameter>()
            // The telehealth flag is sent as the string "true" or "false".
            parameters.add(Parameter("isXorgFeatureAvailable", TelemedicineUtil.isTelehealthAvailable().toString()))

            val title = BaseFeatureType.SYMPTOMCHECKER.getName(context)
            return buildIntent(context, parameters, title, false)
        }

        @JvmStatic
        fun createIntentForTree(
            context: Context,
            treeID: String?,
            eTreeID: String?,
            title: String?
        ): Intent {
            val parameters = mutableListOf<Parameter>()
            parameters.add(Parameter("isXorgFeatureAvailable", TelemedicineUtil.isTelehealthAvailable().toString()))
            // A null tree ID is left out of the parameters rather than sent empty. The same
            // applies to eTreeID below.
            if (treeID != null) {
                parameters.add(Parameter("treeid", treeID))
            }
            if (eTreeID != null) {
                parameters.add(Parameter("eTreeId", eTreeID))
            }

            // A null title falls back to the feature's display name.
            val titleToUse = title ?: BaseFeatureType.SYMPTOMCHECKER.getName(context)
            return buildIntent(context, parameters, titleToUse, true)
        }

        private fun buildIntent(context: Context, parameters: List<Parameter>, title: String, isTree: Boolean): Intent {
            // Uses the first user of the current organization. The !! operators throw if there is
            // no current context, organization or user list, and [0] throws on an empty list.
            val userContext = ContextProvider.get().getContext(
                ContextProvider.get().getContext()!!.getOrganization()!!,
                ContextProvider.get().getContext()!!.getUsers()!![0]
            )
            // The patient context comes from the current SessionManager web server, user and
            // selected patient access.
            val patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess())
            val orgInfo = PEOrganizationInfo()
            // The manager is a new instance carrying isTree, because the page-load rules read that
            // flag from its args.
            val fragment = MyChartWebViewFragment.newInstance(
                MyChartWebArgs(userContext!!, patientContext,"symptomchecker", parameters, orgInfo),
                SymptomCheckerWebFragmentManager(isTree),
                title,
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true
            )

            return ComponentActivity.makeIntent(context, fragment)

        }
    }

    /**
     * The flag goes into a Bundle through setArgs so that shouldOverrideAllowedPageLoad can read
     * it back under the same key.
     */
    constructor(launchedWithTree: Boolean) : this() {
        var args = Bundle()
        args.putBoolean("launchedWithTree", launchedWithTree)
        setArgs(args)
    }

    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>?,
    ) {
        // super runs inside the script callback, so the default close happens only after the page
        // script has been given the chance to run.
        val js = "\$\$WPSelfTriageUtil.OnMobileClose()"
        fragment.runJavascript(js) {
            super.onWebViewWillClose(fragment, listener)
        }
    }

    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        uri: Uri?,
        isLoadToTheSamePage: Boolean,
    ): Boolean {
        // getBoolean returns false when the key is absent. A manager built with the no-argument
        // constructor therefore behaves as a non-tree launch.
        val launchedWithTree: Boolean = args.getBoolean("launchedWithTree")

        // Checked first, so a provider bio link opens through the OPEN_URL deep link in "mychart"
        // mode even if it also matches a later rule.
        if (uri?.getQueryParameter("providerbio") == "true") {
            val updatedUri = CookieCleaner.appendQueryParam(uri, "providerbio", "true")
            val queryParams = hashMapOf<String, String>()
            queryParams.put("url", updatedUri.toString())
            queryParams.put("mode", "mychart")
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.OPEN_URL,
                    queryParams
                )
            )
            return true
        }

        // For a null uri, toString gives "null". That string matches none of the path checks, so
        // stringUri is never null here.
        val stringUri: String? = uri.toString().lowercase(Locale.ROOT);
        // The contains checks run against the whole lowercased URL, query string included.
        val containsEcheckin = stringUri?.contains("echeckin")
        val containsVisitsList =  stringUri?.contains("visitslist")
        val containsVisitDetails =  stringUri?.contains("visitdetails")
        val hasModeParamMessages = uri?.getQueryParameter("mode") == "messages"
        // A missing csn becomes an empty string, so the visit details and eCheckin links below
        // always get a value.
        val csn = uri?.getQueryParameter("csn") ?: ""
        // The order decides overlapping URLs. For example, a URL containing both "visitdetails"
        // and "echeckin" opens FUTURE_APPOINTMENT, not ECHECKIN.
        if (containsVisitsList == true)
        {
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.VISITS,
                    null
                )
            )
            return true
        }
        if (containsVisitDetails == true)
        {
            val queryParams = hashMapOf<String, String>()
            // The csn query value is forwarded under the key "ecsn".
            queryParams.put("ecsn", csn)
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT,
                    queryParams
                )
            )
            return true
        }
        if (containsEcheckin == true)
        {
            val queryParams = EcheckinWebViewManager.helper.buildQueryParams(csn, true, null, true, false)
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.ECHECKIN,
                    queryParams
                )
            )
            return true
        }
        // This check only runs after the visits and eCheckin matches have failed. The tree logout
        // rules below run only when this does not match.
        if (hasModeParamMessages)
        {
            // A missing emid is sent as an empty string.
            val emid = uri?.getQueryParameter("emid") ?: ""
            val queryParams = hashMapOf<String, String>()
            queryParams.put("emid", emid)
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.MESSAGE_DETAILS,
                    queryParams
                )
            )
            return true
        }
        else if (launchedWithTree) {
            // if the user reaches the non-tree symptom checker page, log out and close the fragment
            if (uri?.lastPathSegment?.lowercase(Locale.ROOT) == "symptomchecker") {
                fragment.logoutAndClose()
                return true
            }
            // if the user reaches the mobile home tab, log out and close the fragment
            if (uri?.lastPathSegment?.lowercase(Locale.ROOT) == "inside.asp" && StringComparer.isLaunchMode(uri?.getQueryParameter("mode"))) {
                fragment.logoutAndClose()
                return true
            }
        }
        // Any URL not matched above, including every URL in a non-tree launch that reaches this
        // point, gets the base class decision.
        return super.shouldOverrideAllowedPageLoad(fragment, uri, isLoadToTheSamePage)
    }
}
