package epic.mychart.android.library.appointments

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.utilities.SessionManager

/**
 * MyChartWebViewFragmentManager used for the appointment web pages whose intents are built in the companion object.
 */
class AppointmentIntents: MyChartWebViewFragmentManager() {
    companion object {
        /**
         * Returns an intent that directs the user to their appointment After Visit Summary.
         * The page handled by this intent depends on whether the user's case is an admission case and on whether
         * the visit summary should be shown.
         *
         * @param context  Context used to access resources and theme
         * @param orgInfo OrganizationInfo object with information about the organization that this AVS belongs to
         * @param csn a String representing the case serial number for the care episode to be displayed by the intent
         * @param aftersvsactive whether after visit summary is active
         * @param showFullAvs whether the full AVS should be displyed
         * @param isvisitcomplete whether the visit is complete
         * @param markavsplus the submode to pass to the page, if any
         * @return Intent the intent that will navigate the user to the after visit summary
         */
        @JvmStatic
        fun afterVisitSummaryIntent(context: Context, orgInfo: OrganizationInfo, csn: String, aftersvsactive: Boolean, showFullAvs: Boolean, isvisitcomplete: Boolean, markavsplus:String?): Intent {
            // aftersvsactive takes priority: when it is true, the admission page is used whatever
            // showFullAvs and isvisitcomplete are.
            val pageName: String = if(aftersvsactive) "admissionsavs" else if (AppointmentDisplayManager.shouldShowVisitSummary(showFullAvs, isvisitcomplete)) "avsvisitsummary" else "avsvisitdetails"

            val parameters = ArrayList<Parameter>()
            // Blank values are left out rather than sent as empty query parameters.
            if (csn.isNotBlank()) {
                parameters.add(Parameter("csn", csn))
            }
            if (!markavsplus.isNullOrBlank()){
                parameters.add(Parameter("submode", markavsplus))
            }

            val title = context.getString(R.string.wp_after_visit_summary)
            return buildWebViewIntent(context, pageName, parameters, title, orgInfo)
        }

        /**
         * Returns an intent that directs the user to the after-visit summary web page for the specified encounter.
         * @param context  Context used to access resources and theme
         * @param csn      The CSN for the encounter to view.
         * @param orgInfo OrganizationInfo representing the organization that handled the encounter.
         * @param showFullAvs whether the after visit summary should be full or not
         * @param aftersvsactive whether the after visit summary is active
         * @return          Intent that navigates the user to the after-visit summary web page.
         */
        @JvmStatic
        fun notesIntent(context: Context, orgInfo: OrganizationInfo, csn: String, showFullAvs: Boolean, aftersvsactive: Boolean): Intent {
            val parameters = java.util.ArrayList<Parameter>()

            if (csn.isNotBlank()) {
                parameters.add(Parameter("csn", csn))
            }

            // hidetabs=1 is sent only for the full AVS. Otherwise the parameter is absent.
            if (showFullAvs) {
                parameters.add(Parameter("hidetabs", "1"))
            }
            val pageName = if (aftersvsactive) "admissionsnotes" else "notes"

            val title = context.getString(R.string.wp_after_visit_summary)
            return buildWebViewIntent(context, pageName, parameters, title, orgInfo)
        }

        /**
         * Returns an intent that directs the user to their visit details page.
         * @param context  Context used to access resources and theme
         * @param referenceID The reference id of the visit
         * @param dxoID The DXO id of the visit
         * @return Intent that navigates the user to the visit details page
         */
        @JvmStatic
        fun visitDetailsIntent(context: Context, referenceID: String, dxoID: String): Intent {
            val parameters = ArrayList<Parameter>()
            // Unlike the AVS intents, both IDs are always added, even when blank.
            parameters.add(Parameter("refID", referenceID))
            parameters.add(Parameter("dxoID", dxoID))

            val title = context.getString(R.string.wp_visit_details)

            // With no orgInfo, buildWebViewIntent falls back to a default PEOrganizationInfo.
            return buildWebViewIntent(context, "dxrvisits", parameters, title, null)
        }

        private fun buildWebViewIntent(context: Context, pageKey:String, parameters: List<Parameter>, headerTitle: String, orgInfo: OrganizationInfo?): Intent {
            val appContextProvider: ContextProvider = ContextProvider.get()
            // Requires a current context with an organization and at least one user. The !! calls
            // and [0] throw otherwise. The first user is the one taken.
            val anonymousContext = appContextProvider.getContext(
                    ContextProvider.get().getContext()!!.organization!!,
                    ContextProvider.get().getContext()!!.users!![0])

            // The second context comes from the signed-in session's web server, user and selected
            // patient. When orgInfo is null, a default-constructed PEOrganizationInfo is used.
            val myChartWebArgs = MyChartWebArgs(anonymousContext!!, ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess()), pageKey, parameters, orgInfo?.let { PEOrganizationInfo(orgInfo.organizationID, orgInfo.organizationName, orgInfo.organizationAlias, orgInfo.linkStatus, orgInfo.isExternal) } ?: PEOrganizationInfo())

            // Each intent gets its own AppointmentIntents instance as the fragment manager, with a
            // close button style.
            return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(myChartWebArgs, AppointmentIntents(), headerTitle, MyChartWebViewFragment.ButtonStyle.CLOSE, true))
        }
    }
}
