/*
 * Supplies a horizontally paged feed cell with its data and its page views, taking every value
 * from an ExploreMoreGroupItem. The pager base class asks for the page count, the items, the title
 * and the header image, and it creates and binds one ExploreMoreItemViewHolder per page. Each page
 * view holder gets this cell as its FeatureSelectionListener, so a button tap on a page comes back
 * here. From here it is passed on to the container view holder's listener. That container holder
 * must be attached before any button is pressed.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.exploremore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.homepage.FeatureSelectionListener
import com.brivitra.patientengagement.homepage.ImageDataSourceHelper
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerItem
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager.PagerFeedCell.PagerViewHolder
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreGroupItem
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem

internal class ExploreMoreGroupFeedCell : PagerFeedCell, FeatureSelectionListener {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region Overrides
    override fun createViewHolder(itemView: View): PagerViewHolder {
        return ExploreMoreItemViewHolder(itemView)
    }

    /**
     * Passing this cell as the listener makes page buttons route through openFeature and openLink
     * below. The person is null when no container holder is attached.
     */
    override fun bindItem(itemViewHolder: PagerViewHolder, itemData: PagerItem) {
        val viewHolder: ExploreMoreItemViewHolder = itemViewHolder as ExploreMoreItemViewHolder
        viewHolder.bind(itemData, containerViewHolder?.person, this)
    }

    /**
     * The cast throws for a null feed item or for any type other than ExploreMoreGroupItem, so
     * this cell must only receive that type. There is one page per explore-more item: three items
     * give three pages.
     */
    override fun getPageCount(feedItem: AbstractFeedItem?): Int {
        return (feedItem as ExploreMoreGroupItem).getExploreMoreItems().size
    }

    override fun getItems(feedItem: AbstractFeedItem?): List<*> {
        return (feedItem as ExploreMoreGroupItem).getExploreMoreItems()
    }

    override fun getTitle(feedItem: AbstractFeedItem?): String {
        return (feedItem as ExploreMoreGroupItem).headerDisplayText
    }

    override fun getTitleImageSource(feedItem: AbstractFeedItem?): IImageDataSource {
        return ImageDataSourceHelper.getImageDataSourceFromImageDescriptor(context, (feedItem as ExploreMoreGroupItem).imageDescriptor)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.wp_hmp_explore_more_item
    }

    /**
     * The !! throws a NullPointerException if the container view holder is not attached when a
     * page action fires; openLink below has the same requirement.
     */
    override fun openFeature(context: Context?, person: IPEPerson?, feature: HomePageMenuItem?) {
        containerViewHolder!!.featureSelectionListener.openFeature(context, person, feature)
    }

    override fun openLink(context: Context?, person: IPEPerson?, link: String?, organizationId: String?) {
        containerViewHolder!!.featureSelectionListener.openLink(context, person, link, organizationId)
    }
    //endregion
}
