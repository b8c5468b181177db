/*
 * A process-wide singleton holding arrival flags and listeners that other code sets and reads. Its
 * fields live only in memory and start at their defaults, with location enabled and nothing
 * active, for each new process. disableLocationMonitoring ties it to
 * AppointmentArrivalMonitoringManager's stored appointment. createArrivalIntent builds the arrival
 * web page from the current session and marks the check-in workflow active.
 */
package epic.mychart.android.library.location

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.location.models.CheckInData
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.utilities.SessionManager

/**
 * The state of appointment arrival on this device: which workflows are open, whether location
 * updates may run, and who hears of an arrival; and the arrival check-in page for an appointment.
 */
object AppointmentLocationManager {
    /** Told when the device arrives for a monitored appointment. */
    fun interface ArrivalCallback {
        /**
         * The appointment may be null.
         */
        fun onArrival(context: Context, appointment: MonitoredForArrivalAppointment?)
    }

    /** Told how the arrival check-in workflow ended. */
    interface CheckInWorkflowListener {
        fun didFinishCheckInWorkflow(status: WPAPIAppointmentArrivalStatus)

        fun didCancelCheckInWorkflow()
    }

    /** The mechanisms as the server numbers them. */
    enum class SelfArrivalMechanism(val value: Int) {
        GEOLOCATION(1), BLUETOOTH_BEACONS(2), USER_INITIATED(3);

        companion object {
            /**
             * Matches by constant name, so a mechanism named BLUETOOTH_BEACONS gives 2; a null
             * mechanism or a name with no match gives 0.
             */
            @JvmStatic
            fun getValue(mechanism: WPAPIAppointmentSelfArrivalMechanism?): Int =
                entries.firstOrNull { it.name == mechanism?.name }?.value ?: 0
        }
    }

    /**
     * Public listener slots, one of each; setting one replaces the last.
     */
    @JvmStatic var arrivalCallback: ArrivalCallback? = null
    @JvmStatic var checkInWorkflowListener: CheckInWorkflowListener? = null
    /**
     * Within this object, only stopLocationUpdates clears it.
     */
    @JvmStatic var locationUpdatesEnabled = false
    private var checkInWorkflowActive = false
    private var onMyWayActive = false
    /**
     * Starts true, unlike the other flags.
     */
    private var locationEnabled = true
    private var arrived = false

    @JvmStatic fun setCheckInWorkflowActive(active: Boolean) { checkInWorkflowActive = active }

    @JvmStatic fun isCheckInWorkflowActive() = checkInWorkflowActive

    @JvmStatic fun setOnMyWayActive(active: Boolean) { onMyWayActive = active }

    @JvmStatic fun isOnMyWayActive() = onMyWayActive

    @JvmStatic fun setLocationEnabled(enabled: Boolean) { locationEnabled = enabled }

    @JvmStatic fun isLocationEnabled() = locationEnabled

    @JvmStatic fun setArrivalStatus(arrived: Boolean) { this.arrived = arrived }

    @JvmStatic fun hasArrived() = arrived

    @JvmStatic
    fun stopLocationUpdates(context: Context?) {
        // Clears only the in-memory flag.
        locationUpdatesEnabled = false
    }

    /** Stops watching the appointment for good: it is no longer offered for arrival. */
    @JvmStatic
    fun disableLocationMonitoring(context: Context?, appointmentId: String) {
        // The stored appointment is removed only if its id matches, so a different watched
        // appointment is kept, but updates stop either way.
        AppointmentArrivalMonitoringManager.stopArrivalMonitoring(context, appointmentId)
        stopLocationUpdates(context)
    }

    /** The arrival check-in page of the appointment, or null when there is no signed-in session. */
    @JvmStatic
    fun createArrivalIntent(context: Context, csn: String, displayTime: String, patient: String, isBeaconArrival: Boolean,
                            isUserInitiated: Boolean, fromNotification: Boolean, appointment: MonitoredForArrivalAppointment?): Intent? {
        val contextProvider = ContextProvider.get()
        // Each lookup returns null when missing: no current organisation, no user, or no context
        // for that organisation and the first user.
        val organization = contextProvider.getContext()?.organization ?: return null
        val user = contextProvider.getContext()?.users?.firstOrNull() ?: return null
        val userContext = contextProvider.getContext(organization, user) ?: return null
        // The booleans are sent as "1" or "0" page parameters.
        val parameters = arrayListOf(Parameter("csn", csn), Parameter("beacon", if (isBeaconArrival) "1" else "0"),
            Parameter("userinitiated", if (isUserInitiated) "1" else "0"), Parameter("fromnotification", if (fromNotification) "1" else "0"))
        // Two contexts go in: the first user's context for the organisation, and one built from
        // the SessionManager's current server, user and patient access.
        val args = MyChartWebArgs(userContext, contextProvider.getContext(SessionManager.getWebServer(), SessionManager.getUser(), SessionManager.getSelectedPatientAccess()),
            "appointmentarrival", parameters, PEOrganizationInfo())
        // Set whenever an intent is returned, before the page is shown; nothing here clears it.
        setCheckInWorkflowActive(true)
        // Uses the monitored appointment's id and monitor id, falling back to the csn and "" when
        // no appointment is given.
        val manager = AppointmentArrivalWebViewManager(CheckInData(appointment?.appointmentId ?: csn, appointment?.monitorId ?: ""))
        return ComponentActivity.makeIntent(context, MyChartWebViewFragment.newInstance(args, manager, null, MyChartWebViewFragment.ButtonStyle.CLOSE, true))
    }
}
