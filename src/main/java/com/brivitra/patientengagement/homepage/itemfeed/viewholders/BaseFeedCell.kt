package com.brivitra.patientengagement.homepage.itemfeed.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem

/**
 * The root view of a feed cell's layout. The feed hands it the holder it sits in (person and listener), then binds
 * items to it.
 */
abstract class BaseFeedCell : FrameLayout {

    var containerViewHolder: FeedContainerViewHolder? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()
    }

    /**
     * Looks up the cell's views once, after inflation.
     */
    abstract fun findViews()

    open fun bind(content: AbstractFeedItem) {
    }
}
