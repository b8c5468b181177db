package epic.mychart.android.library.appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.deeplink.DeepLinkLaunchParameters
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.appointments.Services.AppointmentService
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.telemedicine.TelehealthWaitingRoomActivity
import epic.mychart.android.library.utilities.SessionManager

/**
 * The details of an upcoming appointment: its page of the portal's web site, hosted in a
 * MyChartWebViewFragment that AppointmentIntents manages. Opened to start its video visit
 * (startVideoVisit), the page loads the visit and opens its waiting room, or tells that it could not.
 */
class FutureAppointmentFragment {
    /** The details page of a visit to start: once shown, it loads the visit (its CSN in the args) and opens the waiting room. */
    class VideoVisitStarter : MyChartWebViewFragmentManager() {
        override fun onCreateView(fragment: MyChartWebViewFragment) {
            val activity = fragment.activity ?: return
            AppointmentService.getAppointment(args?.getString("csn"), object : AppointmentService.AppointmentListener {
                override fun onAppointment(appointment: Appointment) =
                    activity.startActivity(TelehealthWaitingRoomActivity.getStartIntent(activity, appointment))

                // the details page stays, under the host's server error alert
                override fun onError(error: ServerError?) {
                    (activity as? IComponentHost)?.handleWebServiceTaskFailed(null)
                }
            })
        }
    }

    companion object {
        /**
         * The appointment's details page for its CSN ([serviceId]); [fromNotification] marks it opened
         * from a reminder, [extra] and [extraParameters] are sent along as query parameters.
         */
        @JvmStatic
        fun makeIntent(context: Context, serviceId: String?, fromNotification: Boolean, orgInfo: OrganizationInfo?,
                       extra: String?, extraParameters: List<Parameter>?): Intent {
            val parameters = ArrayList<Parameter>()
            if (!serviceId.isNullOrBlank()) parameters.add(Parameter("csn", serviceId))
            if (fromNotification) parameters.add(Parameter("fromnotification", "1"))
            if (!extra.isNullOrBlank()) parameters.add(Parameter("submode", extra))
            extraParameters?.let { parameters.addAll(it) }
            val provider = ContextProvider.get()
            val userContext = provider.getContext(provider.getContext()!!.organization!!, provider.getContext()!!.users!![0])
            val args = MyChartWebArgs(userContext!!, provider.getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess()),
                "appointmentdetails", parameters,
                orgInfo?.let { PEOrganizationInfo(it.organizationID, it.organizationName, it.organizationAlias, it.linkStatus, it.isExternal) } ?: PEOrganizationInfo())
            val startVideoVisit = extraParameters.orEmpty().any { it.name.equals(DeepLinkLaunchParameters.START_VIDEO_VISIT, true) && it.value == "true" }
            val manager = if (startVideoVisit) VideoVisitStarter().apply {
                // an encrypted CSN (ecsn) goes to the server as it is, before a plain one
                setArgs(Bundle().apply { putString("csn", extraParameters.orEmpty().firstOrNull { it.name.equals(DeepLinkLaunchParameters.ECSN, true) }?.value ?: serviceId) })
            } else AppointmentIntents()
            return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(args, manager,
                context.getString(R.string.wp_visit_details), MyChartWebViewFragment.ButtonStyle.CLOSE, true))
        }
    }
}
