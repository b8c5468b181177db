/*
 * Binds a FeedItem's display text, in semi-bold, to the title, and binds its actions to an
 * optional button row. The person and listener come from the holder the feed attached to the
 * cell's root. bind passes through to bindItem, which subclasses can override. findViews runs
 * after inflation, so the title view must exist in every layout that uses this cell.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem

/**
 * A feed cell with a title and the item's action buttons; subclasses add what their item shows.
 */
open class FeedCell : BaseFeedCell {
    protected lateinit var titleTextView: TextView
    private var actionButtons: FeedActionButtonsControl? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bind(content: AbstractFeedItem) {
        super.bind(content)
        bindItem(content)
    }

    open fun bindItem(item: AbstractFeedItem) {
        // A non-FeedItem is ignored, leaving whatever a recycled cell showed before.
        val feedItem = item as? FeedItem ?: return
        titleTextView.setSemiBoldText(feedItem.displayText)
        val holder = containerViewHolder
        // The FeedItem is both the action provider and the item handed back on a tap; all actions
        // are shown, and the organization ID is null when the item carries no such information.
        actionButtons?.bind(feedItem, feedItem.careEverywhereInformation?.organizationID, holder?.getPerson(), holder?.featureSelectionListener, feedItem, true)
    }

    override fun findViews() {
        titleTextView = findViewById(R.id.wp_hmp_feed_title)
        actionButtons = findViewById(R.id.wp_feed_buttons_control)
    }
}

/**
 * Shows the text in the semi-bold (medium) face.
 */
fun TextView.setSemiBoldText(text: CharSequence?) {
    this.text = text
    // A new typeface is created on each call.
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
