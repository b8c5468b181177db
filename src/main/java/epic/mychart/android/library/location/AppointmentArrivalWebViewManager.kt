/*
 * Handles the appointment-arrival web workflow shown in a MyChartWebViewFragment. The secondary
 * constructor stores a CheckInData in the manager's args bundle, and the state-change and
 * navigation hooks read it back each time they run. State strings reported by the page become a
 * WPAPIAppointmentArrivalStatus that is passed to the check-in workflow listener, followed by
 * refresh broadcasts. Navigations carrying snooze or cancel query flags end the hosting activity,
 * and closing a completed workflow stops location updates.
 */
package epic.mychart.android.library.location

import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.location.models.CheckInData
import epic.mychart.android.library.utilities.PreferenceUtil

/** This class is responsible for modifying the default behavior of an MyChartWebViewFragment
 * so that it can appropriately handle Appointments WebPages.
 */
internal class AppointmentArrivalWebViewManager : MyChartWebViewFragmentManager {
    companion object {
        /**
         * Bundle key shared by the constructor that writes the check-in data and both hooks that
         * read it, so all three must use the same value.
         */
        private const val ARG_CHECK_IN_DATA = "AppointmentArrivalBundleCheckinData"
    }

    /**
     * No check-in data is stored with this constructor, so the steps below that sit inside
     * checkinData?.let are skipped for instances built this way.
     */
    constructor() : super()
    constructor(checkInData: CheckInData) : this() {
        val args = Bundle()
        args.putParcelable(ARG_CHECK_IN_DATA, checkInData)
        // Replaces args with a new bundle holding only the check-in data.
        this.args = args
    }

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        // Both flags are set before the superclass builds the view, so its setup already sees
        // updates enabled.
        AppointmentLocationManager.setCheckInWorkflowActive(false)

        AppointmentLocationManager.locationUpdatesEnabled = true

        super.onCreateView(fragment)
    }

    override fun onWebViewStateChanged(fragment: MyChartWebViewFragment, state: String?) {
        // The check-in data is read from args on every state change rather than cached in a field.
        val checkinData = args.getParcelableCompat(ARG_CHECK_IN_DATA, CheckInData::class.java)
        // Null, empty and "SelfArrivalNotArrived" states do nothing at all: no listener call, no
        // broadcasts and no superclass call. For example, a null state returns straight away.
        if (!state.equals("SelfArrivalNotArrived") && !state.isNullOrEmpty()) {
            var arrivalStatus: WPAPIAppointmentArrivalStatus

            if (state == "SelfArrivalSignedIn") {
                arrivalStatus = WPAPIAppointmentArrivalStatus.SIGNED_IN
            } else if (state == "SelfArrivalCheckedIn") {
                arrivalStatus = WPAPIAppointmentArrivalStatus.CHECKED_IN
            } else {
                // Any other non-empty state counts as an error, for example an unrecognized string
                // such as "Foo".
                arrivalStatus = WPAPIAppointmentArrivalStatus.ERROR
                // Stop monitoring this appointment and keep it out of further arrival monitoring
                checkinData?.let {
                    AppointmentArrivalMonitoringManager.stopArrivalMonitoring(fragment.context, it.appointmentId)
                    // This reads, modifies and writes back the whole preference set, and adding an
                    // id that is already present leaves the set unchanged.
                    val appointmentsBlacklist: HashSet<String> = PreferenceUtil.getStringSet("wp_arrival_blacklist")
                    appointmentsBlacklist.add(it.appointmentId)
                    PreferenceUtil.setStringSet("wp_arrival_blacklist", appointmentsBlacklist)
                }
            }

            // The listener is optional and receives the status for all three outcomes: signed in,
            // checked in or error.
            AppointmentLocationManager.checkInWorkflowListener?.didFinishCheckInWorkflow(arrivalStatus)
            // Both refresh broadcasts are sent only while the fragment still has a context.
            fragment.context?.let {
                BroadcastManager.sendLocalBroadcast(it, "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_REFRESH_FUTURE_APPOINTMENTS")
                BroadcastManager.sendLocalBroadcast(it, "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED")
            }

            // The superclass sees only the states handled above, never the ignored ones.
            super.onWebViewStateChanged(fragment, state)
        }
    }

    override fun onWorkflowCompleteAndClose(fragment: MyChartWebViewFragment) {
        AppointmentLocationManager.stopLocationUpdates(fragment.context)
        super.onWorkflowCompleteAndClose(fragment)
    }

    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, isRedirect: Boolean): Boolean {
        // Each flag is null when uri is null, so the == true checks below fail and the call falls
        // through to the superclass.
        val workflowCancelled = uri?.getBooleanQueryParameter("workflowCancelled", false)
        val workflowSnoozed = uri?.getBooleanQueryParameter("snoozed", false)
        val workflowSnoozeCancelled = uri?.getBooleanQueryParameter("snoozeCancelled", false)
        val checkinData = args.getParcelableCompat(ARG_CHECK_IN_DATA, CheckInData::class.java)

        // The order of the checks sets priority: a URI carrying both snoozed=true and
        // workflowCancelled=true is only snoozed, and the cancel listener is not called.
        if (workflowSnoozed == true) {
            checkinData?.let {
                AppointmentArrivalMonitoringManager.snoozeArrivalMonitoring(fragment.context, it.monitorId)
            }
            fragment.activity?.finish()
            // Returning true reports the navigation as handled here instead of deferring to the
            // superclass.
            return true
        } else if (workflowSnoozeCancelled == true) {
            // A cancelled snooze notifies the listener and then turns off location monitoring for
            // this appointment, if check-in data is present.
            AppointmentLocationManager.checkInWorkflowListener?.didCancelCheckInWorkflow()
            checkinData?.let {
                AppointmentLocationManager.disableLocationMonitoring(fragment.context, it.appointmentId)
            }
            fragment.activity?.finish()
            return true
        } else if (workflowCancelled == true) {
            // A plain cancel only notifies the listener and closes the activity; monitoring state
            // is left alone.
            AppointmentLocationManager.checkInWorkflowListener?.didCancelCheckInWorkflow()
            fragment.activity?.finish()
            return true
        }

        return super.shouldOverrideAllowedPageLoad(fragment, uri, isRedirect)
    }

    override fun allowPopupInterruption(): Boolean {
        return false
    }
}
