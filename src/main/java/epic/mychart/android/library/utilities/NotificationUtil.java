package epic.mychart.android.library.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts the library's notifications on its own channel.
 */
public final class NotificationUtil {

    private static final String CHANNEL_ID = "mychart_library";
    private static final int DEBUG_NOTIFICATION_ID = 50001;

    private NotificationUtil() { }

    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "MyChart", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /** A notification with the title and text that opens the intent when tapped. */
    public static void showNotification(Context context, int id, Intent intent, int pendingIntentFlags, String title, String text) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE);
        manager(context).notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    /** A notification with the message for the organisation, opening the app. */
    public static void showNotification(Context context, String message, String orgId) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("orgId", orgId);
        showNotification(context, (message + orgId).hashCode(), launch, PendingIntent.FLAG_UPDATE_CURRENT,
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), message);
    }

    /** The video visit going on while its waiting room is in the background; tapping it returns there. */
    public static void showCallNotification(Context context, android.os.Parcelable appointment) {
        Intent intent = new Intent().setClassName(context, "epic.mychart.android.library.telemedicine.TelehealthWaitingRoomActivity")
                .putExtra("appointment", appointment).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        showNotification(context, epic.mychart.android.library.R.id.wp_VideoCallNotification, intent, PendingIntent.FLAG_UPDATE_CURRENT,
                context.getString(epic.mychart.android.library.R.string.wp_videovisit_notificationtitle),
                context.getString(epic.mychart.android.library.R.string.wp_videovisit_notificationtext));
    }

    /** A diagnostic message (shown only when the caller's debug setting is on); each replaces the last. */
    public static void showDebugNotification(Context context, String message, String orgId) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        showNotification(context, DEBUG_NOTIFICATION_ID, launch == null ? new Intent() : launch, PendingIntent.FLAG_UPDATE_CURRENT,
                "Debug " + (orgId == null ? "" : orgId), message);
    }

    /**
     * Tells, outside the app, which linked organisations' data came in for the patient and which
     * failed; tapping it opens the app at the visit that the new data belongs to.
     */
    public static void showCommunityUpdateNotification(Context context, String brandName, String successNames, String errorNames,
                                                       String nickname, String visitId, String content) {
        StringBuilder text = new StringBuilder();
        if (successNames != null && !successNames.isEmpty()) {
            text.append(context.getString(epic.mychart.android.library.R.string.wp_community_refresh_banner_success, successNames));
        }
        if (errorNames != null && !errorNames.isEmpty()) {
            text.append(text.length() > 0 ? " " : "").append(context.getString(epic.mychart.android.library.R.string.wp_community_refresh_banner_error, errorNames));
        }
        if (content != null && !content.isEmpty()) {
            text.append(text.length() > 0 ? " " : "").append(content);
        }
        if (text.length() == 0) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("visitId", visitId);
        String title = nickname == null || nickname.isEmpty() ? brandName : brandName + ": " + nickname;
        showNotification(context, ("community" + visitId).hashCode(), launch, PendingIntent.FLAG_UPDATE_CURRENT, title, text.toString());
    }
}
