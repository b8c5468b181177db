/*
 * Works with a fixed page width: the page is the scroll offset rounded to the nearest multiple of
 * itemWidth. A width of zero or less turns the listener off.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager

import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal pager to whole pages when a scroll ends, and reports the page shown.
 */
class PagerScrollListener(
    private val recyclerView: RecyclerView,
    private val onPageSelected: (Int) -> Unit,
    private val itemWidth: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || itemWidth <= 0) {
            return
        }
        val offset = recyclerView.computeHorizontalScrollOffset()
        // Example: with width 100, offset 250 gives page 3 and a 50-pixel scroll forward, and
        // offset 240 gives page 2 and 40 back.
        val page = (offset + itemWidth / 2) / itemWidth
        val target = page * itemWidth - offset
        // The snap scroll ends idle again with a zero target, so it doesn't repeat.
        if (target != 0) {
            this.recyclerView.smoothScrollBy(target, 0)
        }
        onPageSelected(page)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (itemWidth > 0) {
            // Reported on every scroll step, so the same page may be reported many times.
            onPageSelected((recyclerView.computeHorizontalScrollOffset() + itemWidth / 2) / itemWidth)
        }
    }
}
