package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.AsyncTaskListener;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.SoapRequest;

/** What the signed-in patient may do with appointments, and the loading of one appointment. */
public final class AppointmentService {
    private AppointmentService() { }

    /** Scheduling on the web needs the selected patient's MAKEAPPT security point. */
    public static boolean hasWebSchedulingAccess() {
        return SessionManager.hasFeatureForSelected("MAKEAPPT");
    }

    /**
     * Loads the selected patient's appointment with the CSN, as the telemedicine requests are
     * sent. An answer without an appointment is reported as onError(null).
     */
    public static CustomAsyncTask getAppointment(String csn, final AppointmentListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                Appointment appointment = JsonParser.parseObject((String) result, "Appointment", Appointment.class);
                if (appointment == null) {
                    listener.onError(null);
                } else {
                    listener.onAppointment(appointment);
                }
            }

            @Override
            public void onError(ServerError error) {
                listener.onError(error);
            }
        });
        task.setShowProgress(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2013_Service);
        try {
            SoapRequest request = new SoapRequest(CustomAsyncTask.Namespace.MyChart_2013_Service);
            request.start();
            request.beginMethod("GetAppointment");
            request.addParameter("CSN", csn);
            request.endMethod("GetAppointment");
            request.finish();
            task.execute("Appointments/GetAppointment", request.toString(), SessionManager.getSelectedIndex());
            return task;
        } catch (Exception e) {
            listener.onError(new ServerError(e));
            return null;
        }
    }

    public interface AppointmentListener {
        void onAppointment(Appointment appointment);
        void onError(ServerError error);
    }
}
