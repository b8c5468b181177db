/*
 * App bar behavior that one mutable flag switches between normal scrolling and a frozen state:
 * when isShouldScroll is false, neither nested scrolls from content nor drags on the bar itself
 * move it.
 */
package org.dorredex.scheduling.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class CustomAppBarLayoutBehavior(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {

    var isShouldScroll = true

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Returns the flag directly, without the parent's own start checks.
        return isShouldScroll
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        return if (isShouldScroll) super.onTouchEvent(parent, child, ev) else isShouldScroll
    }
}
