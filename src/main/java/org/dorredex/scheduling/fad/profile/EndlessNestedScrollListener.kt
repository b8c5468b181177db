package org.dorredex.scheduling.fad.profile

import androidx.core.widget.NestedScrollView

/**
 * Asks for the next page each time a downward scroll reaches the end of the scroll view's content.
 * The first page is the one already shown, so the first request is for page 2.
 */
abstract class EndlessNestedScrollListener : NestedScrollView.OnScrollChangeListener {
    private var currentPage = 1

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val child = v.getChildAt(0) ?: return
        if (scrollY > oldScrollY && scrollY >= child.measuredHeight - v.measuredHeight) {
            currentPage++
            onLoadMore(currentPage)
        }
    }

    abstract fun onLoadMore(currentPage: Int)
}
