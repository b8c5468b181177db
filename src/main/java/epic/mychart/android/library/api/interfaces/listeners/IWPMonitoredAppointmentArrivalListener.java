package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;

import androidx.annotation.Keep;

import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;

/**
 * Told when the patient arrives for an appointment whose arrival the library monitors.
 */
@Keep
public interface IWPMonitoredAppointmentArrivalListener {
    void didArriveForMonitoredAppointment(Context context, MonitoredForArrivalAppointment appointment);
}
