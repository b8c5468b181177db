package epic.mychart.android.library.location

import android.content.Context
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment

/**
 * The appointment that this device watches for arrival, kept encrypted in the preferences; a
 * snoozed appointment is not offered again until its snooze ends.
 */
object AppointmentArrivalMonitoringManager {
    private const val PREFS = "wp_arrival_monitoring"
    private const val KEY = "monitored"
    private const val SNOOZE_MILLIS = 15 * 60 * 1000L

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun startArrivalMonitoring(context: Context, appointment: MonitoredForArrivalAppointment) {
        prefs(context).edit().putString(KEY, appointment.encrypt()).apply()
    }

    /** The watched appointment, or null when there is none or it is snoozed. */
    @JvmStatic
    fun getMonitoredAppointment(context: Context?): MonitoredForArrivalAppointment? {
        val stored = context?.let { prefs(it).getString(KEY, null) } ?: return null
        val appointment = MonitoredForArrivalAppointment(stored)
        return if (appointment.csn.isEmpty() || appointment.snoozedUntil > System.currentTimeMillis()) null else appointment
    }

    @JvmStatic
    fun stopArrivalMonitoring(context: Context?, appointmentId: String) {
        val stored = context?.let { prefs(it).getString(KEY, null) } ?: return
        if (MonitoredForArrivalAppointment(stored).appointmentId == appointmentId) {
            prefs(context).edit().remove(KEY).apply()
        }
    }

    @JvmStatic
    fun snoozeArrivalMonitoring(context: Context?, monitorId: String) {
        val stored = context?.let { prefs(it).getString(KEY, null) } ?: return
        val appointment = MonitoredForArrivalAppointment(stored)
        if (appointment.monitorId == monitorId) {
            appointment.snoozedUntil = System.currentTimeMillis() + SNOOZE_MILLIS
            startArrivalMonitoring(context, appointment)
        }
    }
}
