/*
 * Manages the e-visit web view. Before closing, it runs a JavaScript hook in the page and only
 * then lets the base close go ahead. It intercepts page loads, turning a finished status, or links
 * to eCheckin, the visits list or visit details, into a toast or a native deep link, then logs out
 * and closes. Its companion builds the intent that hosts the fragment with this manager.
 */
package epic.mychart.android.library.evisit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.EcheckinWebViewManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer

internal class EVisitWebViewManager : MyChartWebViewFragmentManager()
{
    override fun onWebViewWillClose(fragment: MyChartWebViewFragment, listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>?)
    {
        // The base close runs only in the script's completion callback, so the page's
        // before-unload work finishes before the fragment closes.
        fragment.runJavascript("\$\$WP.EVisit.EVisitWorkflowController.triggerBeforeUnload()") {
            super.onWebViewWillClose(fragment, listener)
        }
    }

    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, isAllowed: Boolean): Boolean {
        // A status of "finished" is checked before everything else: it shows the submitted toast,
        // logs out, closes and returns true so the load is not performed.
        uri?.getQueryParameter("status")?.apply {
            if (this == "finished") {
                Toast.makeText(fragment.context, R.string.wp_appointment_evisit_submitted, Toast.LENGTH_SHORT).show()
                fragment.logoutAndClose()
                return true
            }
        }

        // Matching is a case-insensitive substring test on the whole URI, checked in the order
        // eCheckin, visits list, visit details, so a URI matching several takes the first; a null
        // URI matches none.
        val lowerCaseUri = uri?.toString()?.lowercase()
        val isEcheckinRequest = lowerCaseUri?.contains("echeckin") ?: false
        val isVisitsListRequest = lowerCaseUri?.contains("visitslist") ?: false
        val isVisitDetailsRequest = lowerCaseUri?.contains("visitdetails") ?: false
        // A missing csn becomes an empty string, passed to eCheckin and tested for visit details.
        val ecsn = uri?.getQueryParameter("csn") ?: ""

        if (isEcheckinRequest) {
            // The built eCheckin deep link is executed before the web view is logged out and
            // closed.
            val params = EcheckinWebViewManager.helper.buildQueryParams(ecsn, true, null, true, false)
            DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.ECHECKIN, params))
            fragment.logoutAndClose()
            return true
        }
        if (isVisitsListRequest) {
            DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.VISITS, null))
            fragment.logoutAndClose()
            return true
        }
        if (isVisitDetailsRequest) {
            // With a csn, opens the appointment deep link keyed by "ecsn"; without one, only shows
            // a toast naming the e-visit title, and the fragment closes either way.
            if (!StringComparer.isNullOrEmpty(ecsn)) {
                val params = hashMapOf<String, String>()
                params["ecsn"] = ecsn
                DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT, params))
            }
            else {
                Toast.makeText(
                    fragment.context, fragment.context?.getString(
                        R.string.wp_cross_deployment_evisit_toast,
                        CustomStrings.getString(fragment.requireContext(), CustomStrings.StringType.EVISIT_TITLE)
                    ), Toast.LENGTH_LONG
                ).show()
            }
            fragment.logoutAndClose()
            return true
        }
        // Any URI that matched none of the cases above falls back to the base decision.
        return super.shouldOverrideAllowedPageLoad(fragment, uri, isAllowed)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent
        {
            val contextProvider: ContextProvider = ContextProvider.get()
            // Uses the first user of the current context; each `!!` throws if the context,
            // organization or users is null, and an empty users list throws at index 0.
            val userContext = contextProvider.getContext(
                ContextProvider.get().getContext()!!.organization!!,
                ContextProvider.get().getContext()!!.users!![0]
            )
            // The patient context is built from the session's web server, user and selected
            // patient access.
            val patientContext = ContextProvider.get().getContext(
                SessionManager.getWebServer(),
                SessionManager.getUser(),
                SessionManager.getSelectedPatientAccess()
            )
            val myChartWebArgs = MyChartWebArgs(userContext!!, patientContext, "evisit", null, PEOrganizationInfo())
            return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(
                myChartWebArgs,
                EVisitWebViewManager(),
                BaseFeatureType.EVISIT.getName(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true
            ))
        }
    }
}
