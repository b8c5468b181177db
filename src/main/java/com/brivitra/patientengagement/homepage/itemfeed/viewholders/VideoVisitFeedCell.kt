/*
 * Feed cell for a video visit item. It shows the visit type as a semibold title, the visit details
 * through a FeedVisitDetailsControl, and an optional watermark. findViews stores the two views in
 * nullable fields, and bindItem reads them with !!. bindItem therefore throws NullPointerException
 * if findViews has not run or if either id is missing from the layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedVisitDetailsControl
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.VideoVisitFeedItem

class VideoVisitFeedCell : FeedCell {
    private var visitDetailsControl: FeedVisitDetailsControl? = null
    private var watermark: ImageView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bindItem(item: AbstractFeedItem) {
        super.bindItem(item)

        // Items of other types are ignored, so these views keep whatever was last bound to them.
        if (item is VideoVisitFeedItem) {
            titleTextView.setSemiBoldText(item.visitTypeDisplayText)
            visitDetailsControl!!.displayVisitDetails(item.getVisitDetails())
            watermark!!.visibility = if (item.shouldShowWatermark()) View.VISIBLE else View.GONE
        }
    }

    override fun findViews() {
        super.findViews()

        visitDetailsControl = findViewById(R.id.wp_hmp_visit_display)
        watermark = findViewById(R.id.wp_watermark)
    }
}
