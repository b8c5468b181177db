package epic.mychart.android.library.scheduling

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager
import epic.mychart.android.library.appointments.Models.JustScheduledDetails
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.CookieCleaner
import epic.mychart.android.library.utilities.SessionManager

/**
 * A class managing the behaviors and appearance of the MyChartWebViewFragment in regards to scheduling an appointment in a web view from the app.
 */
class SchedulingWebViewFragmentManager : MyChartWebViewFragmentManager {

    /**
     * The values of this enum represent the different web view requests for scheduling.
     */
    enum class SchedulingType(val value: Int, val mode: String){
        /**
         * This SchedulingType is invalid.
         */
        Unknown(0, ""),

        /**
         * Request for a new appointment with a provider.
         */
        Scheduling(1, "Scheduling"),

        /**
         * Request to reschedule an appointment with a provider.
         */
        Reschedule(2, "Reschedule"),

        /**
         * Request to schedule with a specific provider from the Care Teams feature.
         */
        CareTeamDirectScheduling(3, "CareTeamDirectScheduling"),

        /**
         * Request for an appointment with a specific provider from the Care Teams feature.
         */
        CareTeamApptRequest(4, "CareTeamApptRequest"),

        /**
         * Request for an appointment with a specific provider from the Messages feature.
         */
        MessageScheduling(5, "MessageAppointmentMake"),

        /**
         * Request for an on-demand telehealth appointment call.
         */
        OnDemandTelehealth(6, "Scheduling"),

        /**
         * Request to schedule from an alert.
         */
        CampaignsScheduling(7, "Scheduling"),

        /**
        * Request to schedule from the Active Tickets feature.
        */
        TicketScheduling(8, "Ticket");

       /**
        * Only Reschedule and OnDemandTelehealth get their own titles. Every other type, Unknown
        * included, uses the web-schedule feature name.
        */
       fun getViewTitle(context: Context): String {
           return when(this) {
               Reschedule -> context.getString(R.string.wp_scheduling_reschedule_title)
               OnDemandTelehealth -> BaseFeatureType.QUICKSCHEDULE.getName(context)
               else -> BaseFeatureType.WEB_SCHEDULE_APPOINTMENT.getName(context)
           }
       }

        companion object {
            fun findByValue(value: Int): SchedulingType {
                // Values with no matching entry fall back to Scheduling, not Unknown.
                // Bundle.getInt returns 0 for a missing key, which does match Unknown.
                return SchedulingType.values().find { it.value == value } ?: Scheduling
            }
        }
    }

    /**
     * This form sets no arguments here. The workflowcomplete handling reads schedulingType from
     * the arguments with !!.
     */
    constructor(): super()

    /**
     * Constructor to specify our schedulingType.
     */
    constructor(schedulingType: SchedulingType): this() {
        val args = Bundle()
        // This key must match the one read when a workflowcomplete URL arrives.
        args.putInt("schedulingType", schedulingType.value)
        setArgs(args)
    }

    /**
     * Constructor to specify our schedulingType.
     */
    constructor(schedulingType: SchedulingType, csn: String?): this() {
        val args = Bundle()
        args.putInt("schedulingType", schedulingType.value)
        // A blank or whitespace-only csn is left out of the arguments rather than stored.
        if (!StringUtils.isNullOrWhiteSpace(csn)) {
            args.putString("csn", csn)
        }
        setArgs(args)
    }

    /**
     * Special method for handling the close instead of immediately closing the web view.
     */
    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>?
    ) {
        val fragmentContext = fragment.requireContext()
        // Refresh future appointments
        BroadcastManager.sendLocalBroadcast(
            fragmentContext,
            "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_REFRESH_FUTURE_APPOINTMENTS"
        )

        // The refresh broadcast goes out before the base close handling runs.
        super.onWebViewWillClose(fragment, listener)
    }

    /**
     * Special method for checking URLs and specifying which ones should be handled.
     */
    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        uri: Uri?,
        shouldOverride: Boolean
    ): Boolean {
        // A null uri or an absent parameter yields false here. Only the exact lowercase value
        // "true" opens the provider bio.
        if (uri?.getQueryParameter("providerbio").equals("true")) {
            // This is requesting to open the provider bio show
            val fragmentContext = fragment.requireContext()
            val urlString = CookieCleaner.addQueryParameter(uri, "providerbio", "true").toString()
            val parameters = HashMap<String, String?>()
            parameters["url"] = urlString
            parameters["mode"] = "mychart"
            val deepLinkUrl = DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.OPEN_URL, parameters)
            DeepLinkManager.executeUrl(fragmentContext, deepLinkUrl)
            // Returning true keeps the web view from loading the bio URL itself, because the deep
            // link opens it instead.
            return true
        }

        // The match ignores case and looks at the whole URL string, so "workflowcomplete" in the
        // path or the query both count.
        if (uri?.toString()?.contains("workflowcomplete", true) == true) {
            // This is attempting to send the completion notice
            val schedulingType = SchedulingType.findByValue(getArgs()!!.getInt("schedulingType"))

            // Pull the parameters out of the URL
            val mode = uri.getQueryParameter("mode")
            val appointmentCount = uri.getQueryParameter("apptcount")
            val csn = uri.getQueryParameter("eCSN")
            val xorgId = uri.getQueryParameter("xorgid")

            // A missing or non-numeric apptcount both fall back to 1, so "3" gives 3 while "" or
            // "abc" gives 1.
            val count = (appointmentCount ?: "1").toIntOrNull() ?: 1

            val isTelehealth = "OnDemandTelehealth".equals(mode, true)
                    || uri.toString().contains("ondemandvideovisits")
            // isTelehealth only affects the result by keeping an "apptsched" mode from becoming
            // ApptRequest.
            val pageMode = resolveScheduleMode(mode, schedulingType, isTelehealth)

            // Set the justScheduled details
            val justScheduledDetails = JustScheduledDetails(true, pageMode, count)

            // The just-scheduled details are broadcast before handleScheduleCompletion navigates
            // away and logs out.
            sendJustScheduledBroadcast(fragment, justScheduledDetails)

            // The csn and xorgid passed here come from the completion URL, not from this manager's
            // arguments.
            handleScheduleCompletion(fragment, csn, xorgId, justScheduledDetails)

            // Don't actually load this URL
            return true
        }

        return super.shouldOverrideAllowedPageLoad(fragment, uri, shouldOverride)
    }

    private fun sendJustScheduledBroadcast(
        fragment: MyChartWebViewFragment,
        justScheduledDetails: JustScheduledDetails
    ) { // We just scheduled, invalidate any locations.
        // Locations are disabled before the web views reload and the details are broadcast.
        AppointmentLocationManager.setLocationEnabled(false)

        // End the web view and reload
        val fragmentContext = fragment.requireContext()
        WebViewUtil.reloadWebViews(fragmentContext)
        val intent = Intent(
            "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_SET_JUST_SCHEDULED_DETAILS"
        )
        intent.putExtra(
            "JustScheduledDetails#EXTRA_JUST_SCHEDULED_DETAILS",
            justScheduledDetails
        )
        BroadcastManager.sendLocalBroadcast(fragmentContext, intent)
    }

    private fun handleScheduleCompletion(
        fragment: MyChartWebViewFragment,
        csn: String?,
        xorgId: String?,
        justScheduledDetails: JustScheduledDetails
    ) {
        // We're going to be routing to an appointment or appointment review screen
        // So stop loading this web view
        fragment.stopLoading()

        // First, open up the appointment or the appointment review screen
        val appointmentParameters = justScheduledDetails.toParameters()
        // Appointment details need both a non-blank csn and the APPTDETAILS feature. Otherwise
        // review is tried, and the toast is the last resort.
        if (!StringUtils.isNullOrWhiteSpace(csn) && SessionManager.hasFeatureForSelected(
                "APPTDETAILS"
            )
        ) {
            // Attempt to show the appointment
            BroadcastManager.sendLocalBroadcast(
                fragment.requireContext(),
                "epic.mychart.android.library.broadcast.FutureAppointmentFragment#ACTION_CLOSE_APPOINTMENT_DETAILS"
            )

            // The csn cannot be null here, because the check above rejects null and blank values.
            appointmentParameters["ecsn"] = csn!!
            if (!StringUtils.isNullOrWhiteSpace(xorgId)) {
                // The org id is added only when it is non-blank. Otherwise the deep link carries
                // just the csn.
                appointmentParameters["h2g_org_id"] = xorgId!!
            }

            val appointmentDeepLinkUrl = DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT, appointmentParameters)
            DeepLinkManager.executeUrl(fragment.requireContext(), appointmentDeepLinkUrl)
        } else if (SessionManager.hasFeatureForSelected("APPTREVIEW")) {
            // Attempt to show the appointment review if available
            BroadcastManager.sendLocalBroadcast(fragment.requireContext(), "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_CLOSE_APPOINTMENT_LIST")

            val reviewDeepLinkUrl = DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.VISITS, appointmentParameters)
            DeepLinkManager.executeUrl(fragment.requireContext(), reviewDeepLinkUrl)
        } else {
            // If not available, show a toast to let the user know that their appointment was scheduled

            val displayMode = AppointmentDisplayManager.getDisplayResult(justScheduledDetails, false)
            // The toast is shown only when the text resolves to something non-blank, so an empty
            // message is never displayed.
            if (displayMode.localizedText != null && !StringUtils.isNullOrWhiteSpace(
                    displayMode.localizedText!!.getText(
                        fragment.requireContext()
                    )
                )) {
                ToastUtil.makeText(
                    fragment.requireContext(),
                    displayMode.localizedText!!.getText(fragment.requireContext()),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // This runs on every branch, after any deep link has been started.
        fragment.logoutAndClose()
    }

    /**
     * Reduces various parameters to determine the appropriate schedule mode.
     */
    private fun resolveScheduleMode(mode: String?, schedulingType: SchedulingType?, isTelehealth: Boolean): JustScheduledDetails.ScheduleWebViewMode {
        // An "apptsched" mode, matched ignoring case, wins over a Reschedule type unless the visit
        // is telehealth. A null mode never matches, so it falls through to the type check.
        return if (mode.equals("apptsched", true) && !isTelehealth) {
            JustScheduledDetails.ScheduleWebViewMode.ApptRequest
        } else if (schedulingType == SchedulingType.Reschedule) {
            JustScheduledDetails.ScheduleWebViewMode.Reschedule
        } else {
            JustScheduledDetails.ScheduleWebViewMode.Schedule
        }
    }

    companion object {
        @JvmStatic
        @Suppress("UNUSED")
        fun createIntent(context: Context, type: SchedulingType, extraParameters: List<Parameter>?, orgInfo: OrganizationInfo?): Intent {
            // This overload passes no csn, so the manager's arguments hold only the type.
            return createIntent(context, type, extraParameters, null, orgInfo)
        }

        @JvmStatic
        fun createIntent(context: Context, type: SchedulingType, extraParameters: List<Parameter>?, csn: String?, orgInfo: OrganizationInfo?): Intent {
            // This requires a current context with a non-null organization and at least one user.
            // Only the first user is used.
            val userContext = ContextProvider.get().getContext(ContextProvider.get().context!!.organization!!, ContextProvider.get().context!!.users!![0])
            val patientContext = ContextProvider.get().getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess())
            // This falls back to a default PEOrganizationInfo when no orgInfo is given.
            var peOrgInfo = PEOrganizationInfo()

            if (orgInfo != null) {
                peOrgInfo = PEOrganizationInfo(
                    orgInfo.organizationID,
                    orgInfo.organizationName,
                    orgInfo.organizationUrl,
                    orgInfo.linkStatus,
                    orgInfo.isExternal
                )
            }

            // The type's mode selects the web page, so Scheduling, OnDemandTelehealth and
            // CampaignsScheduling all open the same "Scheduling" mode. The csn travels to the
            // manager's arguments.
            return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(
                    MyChartWebArgs(
                        userContext!!,
                        patientContext,
                        type.mode,
                        addDefaultParameters(extraParameters),
                        peOrgInfo
                    ), SchedulingWebViewFragmentManager(type, csn), type.getViewTitle(context), MyChartWebViewFragment.ButtonStyle.CLOSE, true, true))
        }

        private fun addDefaultParameters(extraParameters: List<Parameter>?): List<Parameter> {
            val parameters: MutableList<Parameter> = ArrayList()
            extraParameters?.let { parameters.addAll(it) }
            // The defaults are appended after the caller's parameters without removing duplicates.
            // A caller passing skipmobilelogout ends up with two entries.
            parameters.add(Parameter("supportsmobilebannerlinks", "1"))
            parameters.add(Parameter("skipmobilelogout", "1"))
            return parameters
        }
    }
}
