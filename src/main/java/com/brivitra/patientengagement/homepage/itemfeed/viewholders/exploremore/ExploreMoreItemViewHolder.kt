/*
 * Fills one explore-more page from an ExploreMoreItem and sets up how a screen reader moves
 * through it. The subviews are looked up once in init. bind then shows the item's image only when
 * one can be resolved, sets the title and body, colours the title with the organization's branded
 * tint, and binds the action buttons to the person and listener passed in by the owning cell.
 * Finally it makes the title the single focus stop that speaks both texts.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.exploremore

import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.homepage.FeatureSelectionListener
import com.brivitra.patientengagement.homepage.ImageDataSourceHelper
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerItem
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerViewHolder
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreItem

internal class ExploreMoreItemViewHolder(view: View) : PagerViewHolder(view) {
    private val imageView: ImageLoaderImageView
    private val titleView: TextView
    private val bodyView: TextView
    private val actionButtons: FeedActionButtonsControl

    /**
     * The cast throws unless the pager item is an ExploreMoreItem.
     */
    fun bind(pagerItem: PagerItem, person: IPEPerson?, listener: FeatureSelectionListener?) {
        val exploreMoreItem: ExploreMoreItem = pagerItem as ExploreMoreItem
        val imageDataSource: IImageDataSource? = ImageDataSourceHelper.getImageDataSourceFromImageDescriptor(itemView.context, exploreMoreItem.getImageDescriptor())
        // A null image source sets the image view to GONE rather than INVISIBLE, so a page without
        // an image takes up no space for it.
        if (imageDataSource != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImage(imageDataSource, null, null, null, null)
        } else {
            imageView.visibility = View.GONE
        }
        titleView.text = exploreMoreItem.getTitle()
        // This requires a current context with an organization; either !! throws if one is
        // missing. The tint is looked up again on every bind.
        titleView.setTextColor(ContextProvider.get().context!!.getOrganization()!!.theme.getBrandedColor(titleView.context, IPETheme.BrandedColor.TINT_COLOR))
        bodyView.text = exploreMoreItem.getBody()
        actionButtons.bind(exploreMoreItem, null, person, listener, exploreMoreItem, true)

        // The title carries both texts, for example "Flu shots.  Book today". Because the body is
        // then marked not important, a screen reader reads the body once, as part of the title.
        // Making the item view neither focusable nor important leaves the title and the action
        // buttons as the only stops.
        titleView.contentDescription = exploreMoreItem.getTitle() + ".  " + exploreMoreItem.getBody()
        titleView.isFocusable = true
        bodyView.isFocusable = false
        itemView.isFocusable = false
        titleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        bodyView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        actionButtons.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * The ids must exist in the inflated item layout. A lookup that fails would put null into a
     * non-null property and fail at that point.
     */
    init {
        imageView = view.findViewById(R.id.wp_hmp_explore_more_item_image)
        titleView = view.findViewById(R.id.wp_hmp_expre_more_item_title)
        bodyView = view.findViewById(R.id.wp_hmp_explore_more_item_body)
        actionButtons = view.findViewById(R.id.wp_feed_buttons_control)
    }
}
