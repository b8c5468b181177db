package org.dorredex.methodistmobile.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

import epic.mychart.android.library.api.classes.WPAPIFirebaseMessagingService
import epic.mychart.android.library.api.interfaces.IWPDeepLink

import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Service for running background processes in response to Firebase push messages.
 */
class PushNotificationService : WPAPIFirebaseMessagingService() {

    companion object {

    }

    private fun showNotification(notification: RemoteMessage) {
        // The channel ID is fixed per package. Creating a channel whose ID already exists does not
        // add a second channel, so this is safe to repeat on every message.
        val channelId = "${packageName}55555"
        val channel = NotificationChannel(
            channelId,
            "virtual_visit_notification",
            NotificationManager.IMPORTANCE_HIGH
        )
        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        val title = notification.data["title"]
        val message = notification.data["message"]
        // Once the app has been created, the URL is blanked. The text then shows the message
        // followed by a space and nothing else.
        var visitURL = notification.data["visitURL"] ?: ""
        val lifecycleObserver = this@PushNotificationService.get<AppLifecycleObserver>()
        if (lifecycleObserver.isCreated) {
            visitURL = ""
        }
        // Nothing is shown without a message. A missing title is allowed.
        if (message.isNullOrEmpty()) {
            return
        }
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setColor(Color.WHITE)
                .setContentTitle(title)
                .setContentText("$message $visitURL")
                .setSmallIcon(R.drawable.hmh_logo_shield)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setTimeoutAfter(0)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
        // The fixed ID 8080 makes each new notification replace the previous one rather than
        // stack.
        NotificationManagerCompat.from(this).notify(8080, notificationBuilder.build())
    }

    /**
     * Parses a push notification to determine if it should be displayed to the user. If the
     * notification should be displayed, this handles displaying the notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage, deepLinkIfAvailable: IWPDeepLink?) {

        try {
            // When a deep link is supplied, the base class handles the message unchanged.
            if (deepLinkIfAvailable != null) {
                super.onMessageReceived(remoteMessage, deepLinkIfAvailable)
                return
            }
            // If the notification has a payload, it's a MyChart notification that needs to be
            // forwarded to the MyChart SDK. Otherwise, it is a virtual care notification to be
            // handled by this app.
            val isMyChartNotification =
                remoteMessage.data["payload"] != null && remoteMessage.data["payload"]?.isEmpty() == false
            if (isMyChartNotification) {
                Timber.d("MyChart push notification")
                super.onMessageReceived(remoteMessage, null)
                return
            }
            // isCreated only affects logging here. The display decision below depends on
            // foreground state alone.
            val lifecycleObserver = get<AppLifecycleObserver>()
            if (lifecycleObserver.isCreated) {
                Timber.d("App status running")
            } else {
                Timber.d("App status closed")
            }
            // Messages are shown only while the app is in the background. In the foreground they
            // are logged and dropped.
            if (!lifecycleObserver.isForeground) {
                Timber.d("App status background")
                showNotification(remoteMessage)
            } else {
                Timber.d("App status foreground")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Passes the new push notification token on to the token provider.
     *
     * @param token
     * the push notification token
     */
    override fun onNewToken(token: String) {
        // The base class handling of the token runs before the token is stored for the app.
        super.onNewToken(token)
        val tokenProvider = this@PushNotificationService.get<TokenProvider>()
        tokenProvider.setToken(token)
    }
}
