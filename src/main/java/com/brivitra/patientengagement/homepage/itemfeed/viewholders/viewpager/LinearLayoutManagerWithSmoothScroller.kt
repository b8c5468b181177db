/*
 * Replaces the default smooth scroll behind smoothScrollToPosition with a new LinearSmoothScroller
 * per call, aimed at the given position. Horizontally, the target item's start edge lines up with
 * the list's start; vertical alignment keeps the scroller's default.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose scrollToPosition requests scroll smoothly, snapping the page to the start.
 */
class LinearLayoutManagerWithSmoothScroller(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getHorizontalSnapPreference() = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
