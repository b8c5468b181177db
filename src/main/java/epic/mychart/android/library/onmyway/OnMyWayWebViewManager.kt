package epic.mychart.android.library.onmyway

import android.content.Context
import android.content.Intent

import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext

import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.SessionManager

/**
 * Class that interacts between the feature container + web view and the rest of the on my way feature.
 */
internal class OnMyWayWebViewManager : MyChartWebViewFragmentManager() {

    override fun onWebViewWillClose(fragment: MyChartWebViewFragment, listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>?) {
        // Once the webview has been closed, it will no longer be active, so update this value in AppointmentLocationManager.
        AppointmentLocationManager.setOnMyWayActive(false)
        // The flag is cleared before the base class handles the close.
        super.onWebViewWillClose(fragment, listener)
    }

    companion object {
        /**
         * Creates an intent to start the on my way web view.
         *
         * @param context The calling activity context.
         * @param parameters The parameters to be sent to the web server.
         * @return The intent.
         */
        @JvmStatic
        fun createIntent(context: Context, parameters: List<NameValuePair>): Intent {
            return createWebViewIntent(context, parameters)
        }

        /**
         * Return an intent to display the on my way web fragment with the provided arguments.
         *
         * @param srcActivity The calling activity context.
         * @param parameterList Parameter key/value list.
         * @return The intent that will contain the web view.
         */
        private fun createWebViewIntent(srcActivity: Context, parameterList: List<NameValuePair>): Intent {
            // Needs a current context with an organization and at least one user; it throws
            // otherwise. Only the first user is used.
            val userContext: UserContext? = ContextProvider.get().getContext(ContextProvider.get().getContext()!!.organization!!, ContextProvider.get().getContext()!!.users!![0])
            // May be null; it is passed to the web args unchanged.
            val patientContext: PatientContext? = ContextProvider.get().getContext(SessionManager.getWebServer(),
                        SessionManager.getUser(), SessionManager.getSelectedPatientAccess())
            val orgInfo = PEOrganizationInfo()
            val webFragment = MyChartWebViewFragment.newInstance(
                MyChartWebArgs(
                    userContext!!,
                    patientContext,
                    "OnMyWay",
                    parameterList,
                    orgInfo
                ),
                OnMyWayWebViewManager(),
                BaseFeatureType.ONMYWAY.getName(srcActivity),
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true
            )

            // Hosts the fragment in a ComponentActivity started by the returned intent.
            return ComponentActivity.makeIntent(srcActivity, webFragment)
        }
    }
}
