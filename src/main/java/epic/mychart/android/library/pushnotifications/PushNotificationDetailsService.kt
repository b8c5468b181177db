/*
 * Builds the portal request that reads a single push notification's details, through one shared
 * instance. The service is returned without being run.
 */
package epic.mychart.android.library.pushnotifications

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.IWebService
import epic.mychart.android.library.billing.portalServiceCall

/** The web service call that reads what a push notification opens. */
class PushNotificationDetailsService private constructor() {

    fun getPushNotificationDetails(userContext: UserContext?, pushNotificationId: String?): IWebService<GetPushNotificationDetailsResponse> {
        val service = portalServiceCall(userContext, "2019", "PushNotifications/GetPushNotificationDetails", GetPushNotificationDetailsResponse::class.java)
        // The notification is identified to the server by the NotificationID parameter.
        service.addParameter("NotificationID", pushNotificationId)
        return service
    }

    companion object {
        /**
         * The private constructor keeps this the only instance.
         */
        private val instance = PushNotificationDetailsService()

        @JvmStatic
        fun getInstance() = instance
    }
}
