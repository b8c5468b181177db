package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;

import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.utilities.AsyncTaskListener;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DeviceStorage;
import epic.mychart.android.library.utilities.JsonParser;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * The account settings kept on the server for this device: registering the device for passcode
 * or biometric login and syncing its login token, the push notification registration, and whether
 * location is on for the features that need it.
 */
public final class AccountSettingsManager {
    private AccountSettingsManager() { }

    /** Gets the raw reply to registering the device. */
    public interface AddDeviceListener {
        default void onResponse(String response) {
            onSuccess(response);
        }

        default void onSuccess(String response) { }

        void onError(ServerError error);
    }

    /** Told how syncing the device's login token ended. */
    public interface SyncListener {
        void OnServerError(ServerError error);

        void onFailSave();

        void onSave();
    }

    /** Passcode and biometric login need a signed-in organisation that registers devices. */
    public static boolean isSecondaryLoginSupported() {
        return SessionManager.getWebServer() != null;
    }

    public static boolean isSecondaryLoginEnabled() {
        return isSecondaryLoginSupported();
    }

    public static boolean supportsPushNotifications() {
        return SessionManager.getWebServer() != null;
    }

    private static CustomAsyncTask task(AsyncTaskListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(listener);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        return task;
    }

    private static String request(String root, String... namesAndValues) {
        StringBuilder xml = new StringBuilder(JsonParser.openRootTag(root, CustomAsyncTask.Namespace.MyChart_2016_Service));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            xml.append(JsonParser.valueTag(namesAndValues[i], namesAndValues[i + 1]));
        }
        return xml.append(JsonParser.closeTag(root)).toString();
    }

    /** Registers this device for the user after checking the password again; the reply is an AddDeviceResponse. */
    public static void addDevice(String username, String password, String deviceId, final AddDeviceListener listener) {
        task(new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                listener.onResponse(result == null ? "" : result.toString());
            }

            @Override
            public void onError(ServerError error) {
                listener.onError(error);
            }
        }).executeXmlRequest("device/register", request("AddDeviceRequest", "Username", username, "Password", password, "DeviceId", deviceId));
    }

    /** Gets a new login token for the registered device and stores it. */
    public static void syncDevice(String deviceId, boolean isRetry, final SyncListener listener) {
        task(new AsyncTaskListener() {
            @Override
            public void onResult(Object result) {
                AddDeviceResponse response = JsonParser.parse(result == null ? "" : result.toString(), "SyncDeviceResponse", AddDeviceResponse.class);
                if (response == null || response.getStatus() != AddDeviceResponse.Status.ADD_DEVICE_SUCCEEDED || response.getToken().isEmpty()) {
                    listener.onFailSave();
                    return;
                }
                DeviceStorage.saveDeviceToken(response.getToken());
                listener.onSave();
            }

            @Override
            public void onError(ServerError error) {
                listener.OnServerError(error);
            }
        }).executeXmlRequest("device/sync", request("SyncDeviceRequest", "DeviceId", deviceId));
    }

    /** Registers (or clears, with empty IDs) this device's push notification IDs on the server. */
    public static AsyncTask saveNotificationPreferences(String epicPnId, String osPnToken, AsyncTaskListener listener) {
        CustomAsyncTask task = task(listener);
        task.executeXmlRequest("device/savenotificationpreferences",
                request("SaveNotificationPreferencesRequest", "DeviceId", DeviceStorage.getDeviceId(), "EpicPnId", epicPnId, "PnToken", osPnToken));
        return task;
    }

    /** Tells the server whether this device stays registered for the user (false on logout: its push registration ends). */
    public static void updateDeviceRegistration(Context context, boolean registered, AsyncTaskListener listener) {
        if (!registered) {
            saveNotificationPreferences("", "", listener);
        }
    }

    /**
     * True when the device's location is on. Otherwise, when asked to prompt, opens the system's
     * location settings and returns false.
     */
    public static boolean ensureLocationEnabled(Activity activity, boolean prompt) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled && prompt) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        return enabled;
    }
}
