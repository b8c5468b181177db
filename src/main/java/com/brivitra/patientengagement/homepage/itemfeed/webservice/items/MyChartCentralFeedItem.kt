/*
 * Gson-mapped feed item holding four nullable header and summary strings, and naming the layout
 * resource that displays it in the feed.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items

import com.brivitra.patientengagement.homepage.R
import com.google.gson.annotations.SerializedName

data class MyChartCentralFeedItem(
    @SerializedName("HeaderText")
    val headerText: String?  = null,
    @SerializedName("SummaryText")
    val summaryText: String?  = null,
    @SerializedName("OneLoginHeader")
    val oneLoginHeader: String? = null,
    @SerializedName("AutoUpdateHeader")
    val autoUpdateHeader: String? = null
): FeedItem() {

    /**
     * Each FeedItem subclass supplies its own layout; this one returns the MyChart central layout.
     */
    override fun getViewHolderLayoutId() = R.layout.wp_hmp_feed_mychart_central

}
