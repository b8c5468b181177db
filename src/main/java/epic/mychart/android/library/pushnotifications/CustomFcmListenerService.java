package epic.mychart.android.library.pushnotifications;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import epic.mychart.android.library.utilities.NotificationUtil;

/**
 * Receives the portal's push messages: each one is shown as a notification that, when tapped,
 * opens what it is about through {@link NotificationActivity}. The device's push token is kept for
 * registering with the portal.
 */
public class CustomFcmListenerService extends FirebaseMessagingService {
    public static final String PUSH_PREFERENCES = "mychart_push";
    public static final String PUSH_TOKEN_KEY = "CustomFcmListenerService#pushToken";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        JSONObject payload;
        try {
            payload = getJsonObjectPayload(remoteMessage.getData().get("payload"));
        } catch (JSONException e) {
            // Not a portal message
            return;
        }
        String message = payload.optString("message", remoteMessage.getNotification() == null ? "" : remoteMessage.getNotification().getBody());
        if (message == null || message.isEmpty()) {
            return;
        }
        String title = payload.optString("title", getApplicationInfo().loadLabel(getPackageManager()).toString());
        String notificationId = payload.optString("notificationID");
        NotificationUtil.showNotification(this, notificationId.hashCode(), NotificationActivity.createIntent(this, remoteMessage),
                PendingIntent.FLAG_UPDATE_CURRENT, title, message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        getSharedPreferences(PUSH_PREFERENCES, MODE_PRIVATE).edit().putString(PUSH_TOKEN_KEY, token).apply();
    }

    /**
     * The JSON object of a message's payload.
     *
     * @throws JSONException when the payload is missing or is not a JSON object
     */
    protected static JSONObject getJsonObjectPayload(String payload) throws JSONException {
        if (payload == null) {
            throw new JSONException("no payload");
        }
        return new JSONObject(payload);
    }

    /**
     * The organization that a message's customer ID names: "orgId" or "orgId:account".
     */
    public static String getOrgId(String customerId) {
        if (customerId == null) {
            return null;
        }
        int separator = customerId.indexOf(':');
        return (separator < 0 ? customerId : customerId.substring(0, separator)).trim();
    }
}
