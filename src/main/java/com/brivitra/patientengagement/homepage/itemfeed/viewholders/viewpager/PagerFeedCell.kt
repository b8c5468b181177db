/*
 * Shows a titled, horizontally scrolling strip of pages whose content, item layout and binding
 * come from subclasses. bind sets the title, tinted title image, page indicator dots and outlined
 * background, and registers a layout listener. Once the cell has a nonzero width, populateItems
 * measures every item at the page width, sizes the RecyclerView to the tallest one, and installs a
 * fixed-size PagerAdapter. cachedWidth, selectedPage and layoutChangeListener carry state between
 * bind, the layout callback and scrolling, and findViews must run before bind because the view
 * fields are lateinit.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.color.ColorUtil
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.BaseFeedCell
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem

/**
 * A feed item that contains repeated, variable length items in a horizontally scrolling format.
 */
abstract class PagerFeedCell : BaseFeedCell {

    private lateinit var title: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var pageIndicator: LinearLayout
    private lateinit var titleImage: ImageLoaderImageView
    private lateinit var containerLayout: LinearLayout

    /**
     * Width the items were last laid out for. Zero means not laid out yet, which lets the layout
     * listener repopulate on the next nonzero width.
     */
    private var cachedWidth: Int = 0
    /**
     * Kept so a rebind can detach the previous listener, which still captures the previous
     * content.
     */
    private var layoutChangeListener: OnLayoutChangeListener? = null
    /**
     * -1 means no dot is selected, so the next setPageIndicatorColor call always repaints.
     */
    private var selectedPage: Int = -1


    /**
     * Does nothing when the same page is reported again. Otherwise it repaints every dot in the
     * person's color, with the selected dot at full alpha and the others at half.
     */
    private fun setPageIndicatorColor(position: Int) {
        if (position != selectedPage) {
            selectedPage = position

            for (i in 0 until pageIndicator.childCount) {
                // mutate gives each dot its own drawable state, so setting its color does not
                // alter other drawables loaded from the same resource.
                val drawable = (recyclerView.resources.getDrawable(R.drawable.wp_tutorial_page_indicator_selected, null).mutate() as GradientDrawable)
                drawable.setColor(containerViewHolder!!.getPerson()!!.getColor(context))

                pageIndicator.getChildAt(i).background = drawable
                pageIndicator.getChildAt(i).alpha = (if (position == i) 1f else .5f)
            }
        }
    }

    /**
     * Clears earlier scroll listeners first, so repopulating at a new width leaves one listener
     * that uses the current item width.
     */
    private fun setScroll(itemWidth: Int) {
        val pagerSnapHelper = PagerScrollListener(recyclerView, { position -> setPageIndicatorColor(position) }, itemWidth)

        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(pagerSnapHelper)
    }

    override fun findViews() {
        title = findViewById(R.id.wp_pager_title)
        recyclerView = findViewById(R.id.wp_pager_recyclerview)
        pageIndicator = findViewById(R.id.wp_pager_page_indicator)
        titleImage = findViewById(R.id.wp_pager_image)
        containerLayout = findViewById(R.id.wp_container_layout)
    }


    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Populates the PagerFeedCell RecyclerView with variable numbers of items
     *
     * @param content This is an instance of a specific feed item, that has all the values this feed cell needs.
     */
    override fun bind(content: AbstractFeedItem) {
        super.bind(content)


        title.text = getTitle(content)
        containerViewHolder?.getPerson()?.let { person ->
            title.setTextColor(person.getTextColor(context))
        }
        title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        titleImage.setImage(getTitleImageSource(content), null, null, null, { bitmap ->
            containerViewHolder?.getPerson()?.let { person ->
                UiUtil.colorifyDrawable(bitmap, person.getColor(context))
            }
            bitmap
        })

        // Cleared so this bind repopulates even if the width matches the previous content's width.
        cachedWidth = 0

        if (layoutChangeListener != null) {
            removeOnLayoutChangeListener(layoutChangeListener)
            layoutChangeListener = null
        }

        // Reacts only to width changes. Repopulation runs 10 ms later instead of inside the layout
        // callback, because it changes the RecyclerView's layout params.
        layoutChangeListener = OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val newWidth = v.width
            if (newWidth != cachedWidth) {
                cachedWidth = newWidth
                postDelayed({
                    populateItems(content, newWidth)
                }, 10)
            }
        }

        addOnLayoutChangeListener(layoutChangeListener)

        // Width is 0 before the first layout, and then only the listener populates. populateItems
        // stores this width, so the listener skips the same width afterwards.
        if (width > 0) {
            populateItems(content, width)
        }

        pageIndicator.removeAllViews()
        val pageCount = getPageCount(content)
        // With zero or one page the dots are hidden and no selection is kept.
        if (pageCount <= 1) {
            pageIndicator.visibility = View.GONE
            selectedPage = -1
        } else {
            selectedPage = -1

            pageIndicator.visibility = View.VISIBLE
            val size = resources.getDimensionPixelOffset(R.dimen.wp_explore_more_page_indicator_size)
            val spacing = resources.getDimensionPixelSize(R.dimen.wp_general_margin_half)

            // One LayoutParams instance is shared by every dot, so all dots get the same size and
            // margins.
            val layoutParams = LinearLayout.LayoutParams(size, size)
            layoutParams.marginStart = spacing
            layoutParams.marginEnd = spacing

            for (i in 0 until pageCount) {
                val image = ImageView(context)
                pageIndicator.addView(image, layoutParams)
            }

            // selectedPage was just reset to -1, so this call always paints the dots, with dot 0
            // selected.
            setPageIndicatorColor(0)
        }

        containerViewHolder?.getPerson()?.let { person ->
            val outlineColorInt = person.getColor(context)
            val backgroundColorInt = ColorUtil.applyTransparency(outlineColorInt, Color.WHITE, 0.1f)

            val shape = GradientDrawable()

            shape.setColor(backgroundColorInt)
            // The stroke width is 2 pixels in the person's color.
            shape.setStroke(2, outlineColorInt)
            shape.shape = GradientDrawable.RECTANGLE

            containerLayout.background = shape
        }
    }

    /**
     * Works out one common item height, then rebuilds the layout manager and adapter for the given
     * width.
     */
    private fun populateItems(content: AbstractFeedItem, width: Int) {

        cachedWidth = width

        var finalWidth = width
        val pageCount = getPageCount(content)

        // we only want to show a margin for multiple pages
        if (pageCount > 1) {
            // Pages get 87.5% of the width so the next page peeks in; for example, 1080 px becomes
            // 945 px.
            finalWidth = (finalWidth * .875f).toInt()
        }

        val inflater = LayoutInflater.from(context)
        // One detached holder is inflated and rebound for every item only to measure it. It is
        // never shown.
        val vh = createViewHolder(inflater.inflate(getItemLayoutId(), null, false))

        var height = 0

        for (pagerItem in getItems(content).filterIsInstance<PagerItem>()) {
            bindItem(vh, pagerItem)
            // A height spec of 0 is UNSPECIFIED, so each item reports its natural height at the
            // fixed width. If items measure 300, 420 and 360 px, the height becomes 420.
            vh.itemView.measure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), 0)
            val itemHeight = vh.itemView.measuredHeight
            if (itemHeight > height) {
                height = itemHeight
            }
        }

        val layoutManager = LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager

        // The same filter as the measuring loop, so entries that are not PagerItem are skipped in
        // both places and the measured height matches the shown items.
        val adapter = PagerAdapter(getItems(content).filterIsInstance<PagerItem>(), finalWidth, height, this)
        recyclerView.adapter = adapter

        val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
        // Adds the half margin above and below. With a 420 px item and an 8 px half margin, the
        // RecyclerView becomes 436 px tall.
        layoutParams.height = height + (resources.getDimensionPixelSize(R.dimen.wp_general_margin_half) * 2)

        recyclerView.layoutParams = layoutParams

        // The scroll listener, which drives the dots, is attached only when there is more than one
        // page.
        if (pageCount > 1) {
            setScroll(finalWidth)
        }
    }

    /**
     * @return The number of pages that will end up being created.
     */
    abstract fun getPageCount(content: AbstractFeedItem?) : Int

    /**
     * @return A list of items that are represented by pages.
     */
    abstract fun getItems(content: AbstractFeedItem?) : List<*>

    /**
     * Binds the provided item for display.
     */
    abstract fun bindItem(holder: PagerViewHolder, item: PagerItem)

    /**
     * @return A ViewHolder which should hold references to the appropriate views for this item.
     */
    abstract fun createViewHolder(view: View) : PagerViewHolder

    /**
     * @return The layout that each page should consist of.
     */
    @LayoutRes
    abstract fun getItemLayoutId(): Int

    /**
     * @return The title that should be shown.
     */
    abstract fun getTitle(content: AbstractFeedItem?): String

    /**
     * @return The image that should be shown next to the title.
     */
    abstract fun getTitleImageSource(content: AbstractFeedItem?): IImageDataSource


    /**
     * The provided container that holds the view for a PagerViewHolder.
     */
    abstract class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Every page gets the same width and height, which populateItems computed beforehand.
     */
    class PagerAdapter(private val items: List<PagerItem>, private val itemWidth: Int, private val itemHeight: Int, private val feedCell: PagerFeedCell) : RecyclerView.Adapter<PagerViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            feedCell.bindItem(holder, items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflating against the parent without attaching makes sure layoutParams is set before
            // its size is overwritten.
            val view = inflater.inflate(feedCell.getItemLayoutId(), parent, false)
            val layoutParams = view.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            view.layoutParams = layoutParams
            return feedCell.createViewHolder(view)
        }
    }

    /**
     * Marker type. Entries returned by getItems appear only if they implement it.
     */
    interface PagerItem
}
