/*
 * Feed cell that shows a header, a summary and two point lines from a MyChartCentralFeedItem.
 * findViews stores the four text views in lateinit fields, and bindItem fills them after the base
 * class has bound its own parts. findViews must therefore run before bindItem, or the first field
 * access throws UninitializedPropertyAccessException.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.MyChartCentralFeedItem

class MyChartCentralFeedCell : FeedCell {
    private lateinit var headerText: TextView
    private lateinit var summaryText: TextView
    private lateinit var pointOneText: TextView
    private lateinit var pointTwoText: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bindItem(item: AbstractFeedItem) {
        super.bindItem(item)

        (item as? MyChartCentralFeedItem)?.let {
            headerText.text = it.headerText
            summaryText.text = it.summaryText
            pointOneText.text = it.oneLoginHeader
            pointTwoText.text = it.autoUpdateHeader
        }
    }

    override fun findViews() {
        super.findViews()

        headerText = findViewById(R.id.wp_feed_mychart_central_header_text)
        summaryText = findViewById(R.id.wp_feed_mychart_central_summary_text)
        pointOneText = findViewById(R.id.wp_feed_mychart_central_point_one_text)
        pointTwoText = findViewById(R.id.wp_feed_mychart_central_point_two_text)
    }
}
