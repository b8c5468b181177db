/*
 * Feed cell for a result group item, showing a semibold title, an optional details line, an
 * optional comment chip tinted with the organization's informational color, and an optional
 * watermark. findViews fills the lateinit view fields, and bindItem updates those fields after the
 * base class has bound its own parts, so bindItem must not run before findViews. Every bind sets
 * each optional view to VISIBLE or GONE, so a reused cell shows only what the new item asks for.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ResultGroupFeedItem

class ResultGroupFeedCell : FeedCell {
    private lateinit var resultGroupText: TextView
    private lateinit var waterMark: ImageView
    private lateinit var chipHolder: FrameLayout
    private lateinit var chipText: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns without any change when the current organization has no theme or the chip background
     * is not a GradientDrawable. Otherwise setColor replaces the drawable's fill color.
     */
    private fun updateChipColor() {
        // Tint the chip background with the organization's informational color
        val chipTheme = ContextProvider.getThemeForCurrentOrganization() ?: return
        val drawable = chipHolder.background as? GradientDrawable ?: return
        drawable.setColor(chipTheme.getBrandedColor(context, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR))
    }

    override fun bindItem(item: AbstractFeedItem) {
        super.bindItem(item)

        (item as? ResultGroupFeedItem)?.let {
            titleTextView.setSemiBoldText(it.titleDisplayText)
            val resultGroupDetailsText = it.resultGroupDetailsText
            // Null, empty or whitespace-only details count as absent. The text is cleared as well
            // as hidden, so text from an earlier item does not stay in the view.
            if (!StringUtils.isNullOrWhiteSpace(resultGroupDetailsText)) {
                resultGroupText.text = resultGroupDetailsText
                resultGroupText.visibility = View.VISIBLE
            } else {
                resultGroupText.text = null
                resultGroupText.visibility = View.GONE
            }

            if (it.shouldShowNewCommentText()) {
                chipHolder.visibility = View.VISIBLE
                chipText.text = it.newCommentText
                // The chip is tinted only when it is shown, which keeps the theme lookup off the
                // path for items without new comments.
                updateChipColor()
            } else {
                chipHolder.visibility = View.GONE
            }

            if (it.shouldShowWatermark()) {
                waterMark.visibility = View.VISIBLE
            } else {
                waterMark.visibility = View.GONE
            }
        }
    }

    override fun findViews() {
        super.findViews()

        resultGroupText = findViewById(R.id.wp_hmp_feed_result_group_text)
        waterMark = findViewById(R.id.wp_watermark)
        chipHolder = findViewById(R.id.wp_hmp_feed_result_group_chip)
        chipText = findViewById(R.id.wp_hmp_feed_result_group_chip_text)
    }
}
