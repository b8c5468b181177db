package org.dorredex.methodistmobile.common.adobe

/**
 * The screen an analytics event belongs to, sent by [AnalyticsTracker] as the screen's name and type.
 */
data class AdobeEvent(val screenName: String, val screenType: String)
