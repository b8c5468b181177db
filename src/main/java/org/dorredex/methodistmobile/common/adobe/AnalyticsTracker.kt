package org.dorredex.methodistmobile.common.adobe

/**
 * Only trackElementClick accepts null event data. The other two methods always send screen
 * details.
 */
interface AnalyticsTracker {

    fun trackScreenView(screen: AdobeEvent)

    /**
     * Track an event
     * User has performed an action worth tracking.
     */
    fun trackEvent(data: AdobeEvent, eventName: String)

    /**
     * Track an event
     * User has pressed an element in the application
     */
    fun trackElementClick(data: AdobeEvent?, elementName: String)
}
