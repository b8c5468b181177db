package epic.mychart.android.library.appointments.DisplayManagers

import android.content.Context
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.appointments.Models.JustScheduledDetails
import epic.mychart.android.library.customobjects.LocalizedText
import java.text.DateFormat

/** Decides how an appointment is shown: which summary page, its reason and time texts, and the message after scheduling. */
object AppointmentDisplayManager {
    /** What to tell the patient after the scheduling page closed; no text means nothing is shown. */
    class DisplayResult(val localizedText: LocalizedText?)

    /** The full visit summary is shown only for a completed visit whose full summary is released. */
    @JvmStatic
    fun shouldShowVisitSummary(showFullAvs: Boolean, isVisitComplete: Boolean): Boolean = showFullAvs && isVisitComplete

    @JvmStatic
    fun shouldShowReason(appointment: Appointment): Boolean = appointment.description.isNotBlank()

    @JvmStatic
    fun getReasonText(context: Context, appointment: Appointment): String = appointment.description

    /** The start time in the appointment's own time zone; empty when the time is hidden or unknown. */
    @JvmStatic
    fun getTimeText(context: Context, appointment: Appointment): String {
        if (appointment.isTimeHidden || appointment.isTimeUnknown) {
            return ""
        }
        val format = DateFormat.getTimeInstance(DateFormat.SHORT)
        format.timeZone = appointment.timeZone
        return format.format(appointment.date)
    }

    /** A request for an appointment gets the "requested" message; a booked one needs none, its page said so. */
    @JvmStatic
    fun getDisplayResult(details: JustScheduledDetails, isReschedule: Boolean): DisplayResult =
        if (details.justScheduled && details.mode == JustScheduledDetails.ScheduleWebViewMode.ApptRequest) {
            DisplayResult(LocalizedText(R.string.wp_webscheduling_requested))
        } else {
            DisplayResult(null)
        }
}
