/*
 * Builds and sends the telemedicine web-service requests used by the waiting room: video
 * initialization, connection-status updates and provider-status checks. Each request is a SOAP
 * body run by a CustomAsyncTask, whose listener parses the string result and forwards it to a
 * callback supplied by the caller. It also builds the CSN/DAT context parameters shared by feature
 * launches, and it launches the contextual video feature. A failure while building or starting a
 * request is reported synchronously to the caller's onError, and methods that return a task then
 * return null. An unparseable or null result is reported as onError(null), so callbacks must
 * accept a null error. ConnectionStatus maps the integer codes sent in status updates.
 */
package epic.mychart.android.library.telemedicine;

import android.app.Activity;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.ContextParameter;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.AsyncTaskListener;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.SoapRequest;

import java.util.ArrayList;
import java.util.List;

public final class TelemedicineUtil {
    /**
     * Sends TelemedicineInitialize for the appointment's Dat and returns the running task so the
     * caller can cancel it, or null if the request could not be built or started.
     */
    public static CustomAsyncTask initVideo(final Appointment appointment, final InitVideoListener listener) {
        OrganizationInfo orgInfo = appointment.getOrganizationInfo();
        // A missing organization makes orgID null, which drops the IsExternal and OrgID parameters
        // below.
        String orgID = orgInfo == null ? null : orgInfo.getOrganizationID();
        boolean isExternal = appointment.isExternalVisit();

        //Create listener object
        AsyncTaskListener asyncListener = new AsyncTaskListener() {
            @Override
            public void onResult(Object resultObj) {
                String result = (String)resultObj;
                handleResponse(result);
            }

            @SuppressWarnings("WeakerAccess")
            public void handleResponse(String result) {
                // Parses the result under the InitializeResponse key; a result that does not parse
                // becomes onError(null).
                InitVideoResponse response = JsonParser.parseObject(result, "InitializeResponse", InitVideoResponse.class);
                //We received an error
                if(response == null)
                {
                    listener.onError(null);
                }
                else {
                    listener.onVideoInitialized(response);
                }
            }

            @Override
            public void onError(ServerError error) {
                listener.onError(error);
            }
        };

        //Create the new task
        CustomAsyncTask task = new CustomAsyncTask(asyncListener);
        task.setShowProgress(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2013_Service);
        try {
            //Build the SOAP request to send
            SoapRequest request = new SoapRequest(CustomAsyncTask.Namespace.MyChart_2013_Service);
            request.start();
            request.beginMethod("TelemedicineInitialize");
            request.addParameter("Dat", appointment.getDat());
            // Both conditions are required, so an external visit without an organization ID is
            // sent as a plain request. Example: an external visit with orgID "X" adds
            // IsExternal="true" and OrgID="X".
            if (isExternal && orgID != null) {
                request.addParameter("IsExternal", Boolean.toString(true));
                request.addParameter("OrgID", orgID);
            }
            request.endMethod("TelemedicineInitialize");
            request.finish();

            //Send the request!
            task.execute("Telemedicine/Initialize", request.toString(), SessionManager.getSelectedIndex());

            return task;
        } catch (Exception e) {
            // The error is reported before null is returned, so the callback runs before the
            // caller stores the returned task.
            listener.onError(new ServerError(e));
            return null;
        }
    }

    /**
     * Builds a CustomFeature initialized from the video visit key, typed as a contextual feature
     * and enabled, then launches it with the appointment's CSN/DAT parameters and organization.
     * autoLaunch is passed through, and the waiting room passes true.
     */
    public static void launchContextualFeature(Appointment appointment, String videoVisitKey, Activity activity, boolean autoLaunch) {
        List<ContextParameter> arguments = TelemedicineUtil.buildAppointmentFeatureList(appointment);

        CustomFeature customFeature = new CustomFeature();
        customFeature.initialize(videoVisitKey, false);
        customFeature.setType(CustomFeature.WPFeatureType.CONTEXTUAL_FDI);
        customFeature.setEnabled(true);
        customFeature.setAutoLaunch(autoLaunch);

        customFeature.launch(activity, arguments, appointment.getOrganizationInfo());
    }

    /**
     * The same launch, with autoLaunch set to false.
     */
    public static void launchContextualFeatureDefault(Appointment appointment, String videoVisitKey, Activity activity) {
        launchContextualFeature(appointment, videoVisitKey, activity, false);
    }

    /**
     * Both parameters take "1" as their first argument, in the order CSN then DAT; a new list is
     * built on each call, so a caller may change it.
     */
    public static List<ContextParameter> buildAppointmentFeatureList(Appointment appointment) {
        List<ContextParameter> arguments = new ArrayList<>(2);
        ContextParameter csn = new ContextParameter("1", "CSN", appointment.getCsn());
        ContextParameter dat = new ContextParameter("1", "DAT", appointment.getDat());

        arguments.add(csn);
        arguments.add(dat);

        return arguments;
    }

    /**
     * Sends ConnectionStatus Hangup (code 2) with a callback that discards both the response and
     * any error, so callers learn nothing of the outcome.
     */
    public static void sendHangup(Appointment appointment, String videoVisitKey, final HangupListener listener) {
        setConnectionStatus(appointment, videoVisitKey, ConnectionStatus.Hangup, new StatusCallback() {
            @Override
            public void onResponse(String result) {
                // Do nothing
            }

            @Override
            public void onError(ServerError error) {
                // Do nothing
            }
        });
    }

    /**
     * Sends WaitRoom (code 3) and forwards the outcome to listener, which may be null.
     */
    public static void setWaitRoomStatus(Appointment appointment, String videoVisitKey, final WaitRoomListener listener) {
        setConnectionStatus(appointment, videoVisitKey, ConnectionStatus.WaitRoom, new StatusCallback() {
            @Override
            public void onResponse(String result) {
                if (listener != null) {
                    listener.onResponse(result);
                }
            }

            @Override
            public void onError(ServerError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Shared by both status senders. It returns no task, so these requests cannot be cancelled by
     * callers.
     */
    private static void setConnectionStatus(Appointment appointment, String videoVisitKey, final TelemedicineUtil.ConnectionStatus connectionStatus, final StatusCallback callback) {
        //Create listener object
        AsyncTaskListener asyncListener = new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String result) {
                // A null result string is reported as an error that has no ServerError.
                if (result == null) {
                    callback.onError(null);
                } else {
                    callback.onResponse(result);
                }
            }

            @Override
            public void onError(ServerError error) {
                callback.onError(error);
            }
        };

        //Create the new task
        CustomAsyncTask task = new CustomAsyncTask(asyncListener);
        task.setShowProgress(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2013_Service);
        try {
            //Build the SOAP request to send
            SoapRequest request = new SoapRequest(CustomAsyncTask.Namespace.MyChart_2013_Service);
            request.start();
            request.beginMethod("TelemedicineSetConnectionStatus");

            request.addParameter("Dat", appointment.getDat());
            request.addParameter("VideoVisitKey", videoVisitKey);
            // The status is sent as its integer code in text form; for example, Hangup gives "2"
            // and WaitRoom gives "3".
            request.addParameter("ConnectionStatus", connectionStatus.getValue() + "");

            //Always send the operating system ID
            request.addParameter("OperatingSystem", "4");

            OrganizationInfo orgInfo = appointment.getOrganizationInfo();
            String orgID = orgInfo == null ? null : orgInfo.getOrganizationID();
            // Uses the same external-visit rule as initVideo.
            if (appointment.isExternalVisit() && orgID != null) {
                request.addParameter("IsExternal", Boolean.toString(true));
                request.addParameter("OrgID", orgID);
            }

            request.endMethod("TelemedicineSetConnectionStatus");
            request.finish();

            //Send the request!
            task.execute("Telemedicine/SetConnectionStatus", request.toString(), SessionManager.getSelectedIndex());
        } catch (Exception e) {
            // A build or start failure reaches the callback synchronously, before
            // setConnectionStatus returns.
            callback.onError(new ServerError(e));
        }
    }

    /**
     * Sends GetProviderStatus on the 2019 service namespace, keyed by CSN rather than Dat. It
     * returns the task, or null if the request could not be built or started.
     */
    public static CustomAsyncTask fetchProviderStatus(Appointment appointment, final ProviderStatusListener listener) {
        //Create listener object
        AsyncTaskListener asyncListener = new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                handleResponse((String)result);
            }

            public void handleResponse(String result) {
                // Parses under the GetProviderStatusResponse key; a result that does not parse
                // becomes onError(null).
                GetProviderStatusResponse providerStatus = JsonParser.parseObject(result, "GetProviderStatusResponse", GetProviderStatusResponse.class);
                if (providerStatus == null) {
                    listener.onError(null);
                } else {
                    listener.onProviderStatus(providerStatus);
                }
            }

            @Override
            public void onError(ServerError error) {
                listener.onError(error);
            }
        };

        //Create the new task
        CustomAsyncTask task = new CustomAsyncTask(asyncListener);
        task.setShowProgress(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2019_Service);
        try {
            //Build the SOAP request to send
            SoapRequest request = new SoapRequest(CustomAsyncTask.Namespace.MyChart_2019_Service);
            OrganizationInfo orgInfo = appointment.getOrganizationInfo();
            request.start();
            request.beginMethod("GetProviderStatus");
            request.addParameter("CSN", appointment.getCsn());
            // Unlike the other requests, IsExternal and OrgID are always sent and are taken from
            // the organization itself. A null organization throws here and is reported through
            // onError by the catch below.
            request.addParameter("IsExternal", Boolean.toString(orgInfo.isExternal()));
            request.addParameter("OrgID", orgInfo.getOrganizationID());
            request.endMethod("GetProviderStatus");
            request.finish();

            //Send the request!
            task.execute("Telemedicine/GetProviderStatus", request.toString(), SessionManager.getSelectedIndex());

            return task;
        } catch (Exception e) {
            listener.onError(new ServerError(e));
            return null;
        }
    }

    /**
     * Returns true when the current session reports the XORG_TELEHEALTH feature as available.
     */
    public static boolean isTelehealthAvailable() {
        return SessionManager.hasFeature2018(AuthenticateResponse.Available2018Features.XORG_TELEHEALTH);
    }

    /**
     * Only static members are used, so no instances are created.
     */
    private TelemedicineUtil() {}

    /**
     * Internal callback through which setConnectionStatus reports to sendHangup and
     * setWaitRoomStatus.
     */
    private interface StatusCallback {
        void onResponse(String result);
        void onError(ServerError error);
    }

    /**
     * Integer codes for the connection states sent to the server; Unknown (-1) marks a code that
     * is not recognized.
     */
    public enum ConnectionStatus {
        Unknown(-1),
        Joined(1),
        Hangup(2),
        WaitRoom(3);

        private final int value;

        ConnectionStatus(int value) {
            this.value = value;
        }

        /**
         * Maps a code back to its constant; any code other than 1, 2 or 3, including -1, gives
         * Unknown.
         */
        public static ConnectionStatus getEnum(int id) {
            switch (id) {
                case 1:
                    return Joined;
                case 2:
                    return Hangup;
                case 3:
                    return WaitRoom;
                default:
                    return Unknown;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Parses the text, then maps it: "3" gives WaitRoom, while "abc" or null make
         * Integer.valueOf throw NumberFormatException and give Unknown.
         */
        public static ConnectionStatus getEnum(String id) {
            try {
                return getEnum(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                return Unknown;
            }
        }
    }

    public interface ProviderStatusListener {
        void onProviderStatus(GetProviderStatusResponse response);
        void onError(ServerError error);
    }

    public interface InitVideoListener {
        void onVideoInitialized(InitVideoResponse response);
        void onError(ServerError error);
    }

    /**
     * Declares no methods, so an implementation receives no calls.
     */
    @SuppressWarnings("EmptyMethod")
    public interface HangupListener {
        // Empty
    }

    public interface WaitRoomListener {
        void onResponse(String result);
        void onError(ServerError error);
    }
}
