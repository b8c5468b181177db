package epic.mychart.android.library.api.classes

import androidx.annotation.Keep
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.pushnotifications.CustomFcmListenerService

/**
 * The MyChart-specific class to parse incoming push notifications.
 *
 * NOTE: This class should only be extended once in an app.
 */
@Keep
abstract class WPAPIFirebaseMessagingService : CustomFcmListenerService() {

    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Checking to see if the class was extended more than once.
        // If it was, resume normal behavior.
        var instances = 0
        // Every stack frame whose class name contains this runtime class's simple name counts
        // once, so nested or inner classes sharing that name prefix count too.
        for (s in Thread.currentThread().stackTrace) {
            if (s.className.contains(this::class.java.simpleName)) {
                instances++
            }
        }

        // Assuming there will never be 100 subclasses of WPAPIFirebaseMessagingService.
        if (instances > 100) {
            // Past 100 matching frames, deep-link lookup is skipped and the message goes straight
            // to the base handler.
            super.onMessageReceived(remoteMessage)
            return
        }

        try {
            // Extract the message payload
            val payload = getJsonObjectPayload(remoteMessage.data["payload"])
            // Any exception from reading the payload or starting the fetch is caught below, and
            // the message is still delivered without a deep link.
            PushNotificationDeepLink.fetchNotificationDetails(payload.getString("notificationID"), PushNotificationDeepLink.PushNotificationDetails.fromPayload(payload), { response ->
                if (response?.pushNotification?.deepLinkUrl != null) {
                    PushNotificationDeepLink.fromRemoteMessage(remoteMessage)?.let {
                        it.copyWithNewUrl(response.pushNotification!!.deepLinkUrl!!)?.let { updatedDeepLink ->
                            updatedDeepLink.launchOptions.remove(DeepLinkOption.RetrieveExtraDataFromServer)
                            onMessageReceived(remoteMessage, DeepLink(updatedDeepLink))
                            return@fetchNotificationDetails
                        }
                    }
                }

                deliverWithoutDeepLink(this, remoteMessage)
            }, {
                deliverWithoutDeepLink(this, remoteMessage)
            })
        } catch (e: Exception) {
            // Invalid payload, deliver anyway
            deliverWithoutDeepLink(this, remoteMessage)
        }
    }

    companion object {
        private fun deliverWithoutDeepLink(that: WPAPIFirebaseMessagingService, message: RemoteMessage) {
            that.onMessageReceived(message, null)
        }
    }

    /**
     * Override this method on how to handle incoming push notifications.
     *
     * This function, as well as the super implementation should always be called.
     * @param remoteMessage The RemoteMessage object containing the message contents
     * @param deepLinkIfAvailable The DeepLink object containing a destination if one is available with this notification.
     * Can be null if not available.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage, deepLinkIfAvailable: IWPDeepLink?) {
        // Subclasses that override this still need the base service to handle the message.
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
