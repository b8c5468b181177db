package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.utilities.SessionManager;

/** What the signed-in patient may do with appointments. */
public final class AppointmentService {
    private AppointmentService() { }

    /** Scheduling on the web needs the selected patient's MAKEAPPT security point. */
    public static boolean hasWebSchedulingAccess() {
        return SessionManager.hasFeatureForSelected("MAKEAPPT");
    }
}
