/*
 * Sends analytics through the Adobe Experience Platform Edge SDK. Each method nests the screen
 * name and type under appInformation.appStateDetails and wraps that in a map with an eventType and
 * a fixed top-level key. It then builds an ExperienceEvent from that map and sends it. Every
 * method runs inside runCatching, so a failure while building or sending is only logged and never
 * reaches the caller. The send callback only writes a debug log.
 */
package org.dorredex.methodistmobile.common.adobe

import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import timber.log.Timber

class AdobeEventTracker : AnalyticsTracker {

    override fun trackScreenView(screen: AdobeEvent) {
        runCatching {
            // Screen views carry a screenView counter of 1 inside appStateDetails, which the other
            // two methods do not send.
            val screenView = hashMapOf("value" to 1);
            val screenDetails = hashMapOf(
                "screenName" to screen.screenName,
                "screenType" to screen.screenType,
                "screenView" to screenView)

            val appDetails = hashMapOf("appStateDetails" to screenDetails)
            val appInformation = hashMapOf("appInformation" to appDetails)
            val eventHolder = hashMapOf("eventType" to "screen_view", "_themethodisthospitalhouston" to appInformation)

            // Create an event instance with the specified event data
            val event = ExperienceEvent.Builder().setXdmSchema(eventHolder).build()

            Edge.sendEvent(event) {
                Timber.d("adobe event callback")
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * Track an event
     * User has performed an action worth tracking.
     */
    override fun trackEvent(data: AdobeEvent, eventName: String) {
        runCatching {
            val screenDetails = hashMapOf<String, Any>(
                "screenName" to data.screenName,
                "screenType" to data.screenType)

            val appDetails = hashMapOf("appStateDetails" to screenDetails)
            // The event name is used twice, as eventType and as a key with value 1 next to
            // appInformation. For example, eventName "login" yields eventType "login" and
            // appInformation["login"] = 1.
            val appInformation = hashMapOf<String, Any>("appInformation" to appDetails, eventName to 1)
            val eventHolder = hashMapOf("eventType" to eventName, "_themethodisthospitalhouston" to appInformation)

            // Create an event instance with the specified event data
            val event = ExperienceEvent.Builder().setXdmSchema(eventHolder).build()

            Edge.sendEvent(event) {
                Timber.d("adobe event callback")
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * Track an event
     * User has pressed an element in the application
     */
    override fun trackElementClick(data: AdobeEvent?, elementName: String) {
        runCatching {
            val appInformation = hashMapOf<String, Any>()
            // With null data the appInformation block is left out entirely, and only the click
            // flag and element name are sent.
            data?.let {
                val screenDetails = hashMapOf<String, Any>(
                    "screenName" to data.screenName,
                    "screenType" to data.screenType)
                appInformation["appInformation"] = hashMapOf("appStateDetails" to screenDetails)
            }
            // The click flag and name sit at the same level as appInformation, not inside
            // appStateDetails.
            appInformation["element_click"] = 1
            appInformation["element_click_name"] = elementName
            val eventHolder = hashMapOf("eventType" to "element_click", "_themethodisthospitalhouston" to appInformation)

            // Create an event instance with the specified event data
            val event = ExperienceEvent.Builder().setXdmSchema(eventHolder).build()

            Edge.sendEvent(event) {
                Timber.d("adobe event callback")
            }
        }.onFailure {
            Timber.e(it)
        }
    }
}
