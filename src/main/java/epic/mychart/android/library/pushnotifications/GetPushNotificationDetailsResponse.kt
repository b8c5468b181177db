package epic.mychart.android.library.pushnotifications

import com.google.gson.annotations.SerializedName

/** The server's answer to reading one push notification. */
class GetPushNotificationDetailsResponse(@SerializedName("PushNotification") val pushNotification: PushNotification? = null)
