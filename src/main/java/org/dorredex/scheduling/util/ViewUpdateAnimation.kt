/*
 * Animates a view's height from its last measured height to a target with ease-in-out timing, one
 * second by default.
 */
package org.dorredex.scheduling.util

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.slideView(newHeight: Int, duration: Long = 1000) {
    ValueAnimator.ofInt(measuredHeight, newHeight).apply {
        setDuration(duration)
        addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            // Each frame writes the height into layoutParams, which must be non-null, and requests
            // layout to apply it.
            layoutParams.height = height
            requestLayout()
        }
    }.run {
        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(this@run)
            start()
        }
    }
}
