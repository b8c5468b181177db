package epic.mychart.android.library.deeplink

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.general.AuthenticateResponse
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.pushnotifications.CustomFcmListenerService
import epic.mychart.android.library.pushnotifications.GetPushNotificationDetailsResponse
import epic.mychart.android.library.pushnotifications.NotificationActivity
import epic.mychart.android.library.pushnotifications.PushNotification
import epic.mychart.android.library.pushnotifications.PushNotificationDetailsService
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import org.json.JSONObject
import java.io.Serializable

/**
 * An implementation of IDeepLinkLoader that handles MyChart push notifications
 *
 * @param pushNotificationId The push notification ID
 * @param pushNotificationDetails A PushNotificationDetails object, containing details regarding the push notification, if we have them
 * @param callback A ResultCallback, for communication of the PushNotification and DeepLink object.  This object is nullable, so that its reference can be released once it has been used.
 *
 */
class PushNotificationDeepLink(private val pushNotificationId: String, private val pushNotificationDetails: PushNotificationDetails?, @Transient var callback: ResultCallback?) : IDeepLinkLoader, Serializable
{
    // The loaded notification, containing the deeplink URL and focusWPR
    private var notification: PushNotification? = null

    companion object {
        /**
         * Parses a RemoteMessage into a DeepLink.
         */
        fun fromRemoteMessage(remoteMessage: RemoteMessage): DeepLink?
        {
            try
            {
                // A missing payload, malformed JSON or a missing customerID or notificationID
                // throws, and the catch below turns that into a null result rather than a partly
                // built DeepLink.
                val payload = JSONObject(remoteMessage.data.getOrElse("payload", { "" }) as String)
                val customerId = payload.getString("customerID") ?: throw Exception()
                val notificationId = payload.getString("notificationID") ?: throw Exception()

                val orgId = NotificationActivity.resolveOrgId(CustomFcmListenerService.getOrgId(customerId))

                // The loader is built with a null ResultCallback, so its getData reports only
                // through the Boolean callBack.
                val deepLinkParams = mutableMapOf<DeepLinkParam, Any>(
                    DeepLinkParam.Context to DeepLinkContext.PushNotification.withId(notificationId),
                    DeepLinkParam.DataLoader to PushNotificationDeepLink(notificationId, PushNotificationDetails.fromPayload(payload), null),
                    DeepLinkParam.AlertProvider to PushNotificationOrgAlertProvider(orgId),
                    DeepLinkParam.OrgId to (orgId ?: "")
                )

                val deepLinkOptions = mutableSetOf(DeepLinkOption.PreventSwitchOrgsOnLoginPage, DeepLinkOption.RetrieveExtraDataFromServer, DeepLinkOption.ShowAlertForMismatchedOrg, DeepLinkOption.ExternalDeepLink, DeepLinkOption.AwaitSecurity)

                // The person context may be switched only when some user is signed in, that is,
                // when the status is anything other than NOT_AUTHENTICATED.
                if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED)
                {
                    deepLinkOptions.add(DeepLinkOption.SwitchPersonContext)
                }

                // The URL starts empty. modify supplies the real one once the notification has
                // been loaded.
                return DeepLink("", deepLinkParams, deepLinkOptions)
            }
            catch (e: Exception)
            {
                return null
            }
        }

        /**
         * Loads the push notification, from the given details if they have a deep link URL, otherwise from the server.
         */
        internal fun fetchNotificationDetails(pushNotificationId: String?, details: PushNotificationDetails?, onSuccess: (GetPushNotificationDetailsResponse?) -> Unit, onFailure: (e: WebServiceFailedException) -> Unit) {
            // If we were given details with a deep link URL, use them instead of asking the server
            if (details != null && !StringComparer.isNullOrEmpty(details.getDeepLinkUrl())) {
                // The callbacks run on the main thread 100 ms later, never before this method
                // returns.
                Handler(Looper.getMainLooper()).postDelayed({
                    when {
                        // Details that carry a URL but are flagged with an error still fail, as a
                        // WebUnknownError.
                        details.hasError() ->
                            onFailure(
                                    WebServiceFailedException(
                                            WebServiceExceptionType.WebUnknownError,
                                            this::class.simpleName
                                    )
                            )
                        else -> {
                            val notification = PushNotification()
                            notification._pushNotificationId = pushNotificationId
                            notification._deepLinkUrl = details.getDeepLinkUrl()

                            // When the details carry no focus WPR, the signed-in account's id is
                            // used instead.
                            if (!StringComparer.isNullOrEmpty(details.getFocusWpr())) {
                                notification._focusWpr = details.getFocusWpr()
                            } else {
                                notification._focusWpr = SessionManager.getUserAccountId()
                            }

                            onSuccess(GetPushNotificationDetailsResponse(notification))
                        }
                    }
                }, 100)
            } else {
                // Without details that hold a deep link URL, the notification is fetched from the
                // server for the current user context.
                PushNotificationDetailsService.getInstance()
                        .getPushNotificationDetails(SessionManager.getUserContext(), pushNotificationId)
                        .setCompleteListener {
                            onSuccess(it)
                        }
                        .setErrorListener {
                            onFailure(it!!)
                        }
                        .run()
            }
        }
    }

    /**
     * Invoke the `callback` property to communicate the PushNotification and new DeepLink to the caller
     */
    override fun getData(deepLink: IDeepLink, callBack: (Boolean) -> Unit) {
        // For an empty id or an unavailable feature, the ResultCallback gets a null notification
        // and the unmodified link, and callBack reports false.
        if (StringComparer.isNullOrEmpty(pushNotificationId) || !isFeatureAvailable) {
            callback?.let {
                it.onResult(null, deepLink)
                // The ResultCallback is cleared after one use, so onResult fires at most once and
                // its reference is released.
                callback = null
            }
            callBack(false)
            return
        }

        fetchNotificationDetails(
                pushNotificationId,
                pushNotificationDetails,
                {
                    // The notification is stored first because modify reads it to build the new
                    // link.
                    notification = it?.pushNotification
                    // With a ResultCallback set, the caller receives the modified link there and
                    // callBack is not invoked. callBack(true) runs only when no ResultCallback is
                    // set.
                    callback?.let { cb ->
                        val deepLinkModified = DeepLink.copyFromDeepLink(modify(deepLink))
                        cb.onResult(
                                notification,
                                deepLinkModified
                        )
                        callback = null
                    } ?: run {
                        callBack(true)
                    }
                },
                {
                    callback?.let {
                        it.onResult(null, deepLink)
                        callback = null
                    }
                    callBack(false)
                }
        )
    }

    /**
     * Copies the deep link with the deep link URL of the loaded notification and adds its focus WPR
     */
    override fun modify(deepLink: IDeepLink): IDeepLink {
        // The URL comes from the loaded notification. It is an empty string when there is no
        // notification or its URL is empty.
        val deepLinkModified = notification?.let {
            if (!StringComparer.isNullOrEmpty(it.deepLinkUrl))
                deepLink.copyWithNewUrl(it.deepLinkUrl)
            else
                deepLink.copyWithNewUrl("")
        } ?: run {
            deepLink.copyWithNewUrl("")
        }

        notification?.let {
            if (!StringComparer.isNullOrEmpty(it._focusWpr))
                deepLinkModified.params[DeepLinkParam.WprId] = it._focusWpr
        }

        deepLinkModified.launchOptions.plus(DeepLinkOption.RetrieveExtraDataFromServer)

        // No DataLoader on modified deepLink
        deepLinkModified.params.remove(DeepLinkParam.DataLoader)

        return deepLinkModified
    }

    /** Check whether the Push Notification DeepLink feature is available. */
    private val isFeatureAvailable: Boolean by lazy {
        // This is evaluated on first access and then kept for the life of this object, so later
        // changes to the session's features are not seen.
        SessionManager.hasFeature2019(AuthenticateResponse.Available2019Features.PushNotificationDeepLink)
    }

    /**
     * A callback to be invoked from the getData method, to communicate the PushNotification
     * and DeepLink back to the caller.
     */
    interface ResultCallback: Serializable
    {
        /** Called when data has been loaded. */
        fun onResult(notification: PushNotification?, deepLink: IDeepLink)
    }

    /**
     * An object representing push notification details
     *
     * @param deepLinkUrl The deep link url associated with a push notification
     */
    class PushNotificationDetails(private var deepLinkUrl: String, private var focusWPR: String, private var error: Boolean) : Serializable
    {
        /**
         * @return The deep link url associated with this push notification
         */
        fun getDeepLinkUrl(): String = deepLinkUrl

        /**
         * @return The focus wpr associated with this push notification
         */
        fun getFocusWpr(): String = focusWPR

        /**
         * @return True if these details had errors, false otherwise
         */
        fun hasError(): Boolean = error

        companion object {
            /** The details that a message's payload carries, or null when it names no deep link. */
            @JvmStatic
            fun fromPayload(payload: JSONObject): PushNotificationDetails? {
                val deepLinkUrl = payload.optString("deepLinkUrl")
                if (deepLinkUrl.isEmpty()) {
                    return null
                }
                return PushNotificationDetails(deepLinkUrl, payload.optString("focusWPR"), payload.optBoolean("error", false))
            }
        }
    }
}
