/*
 * Grows a map marker's icon by animating a dp size across a range and re-rendering the icon
 * through LocationClusterRenderer at each frame. One animator field is shared, so starting a new
 * animation stops the previous one. Height is always 1.3 times width. The optional callback runs
 * when the animation ends.
 */
package org.dorredex.methodistmobile.locations.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Application
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import org.dorredex.methodistmobile.common.extensions.dpToPx
import org.dorredex.methodistmobile.locations.LocationClusterRenderer
import org.dorredex.methodistmobile.locations.room.LocationModel
import timber.log.Timber

class MarkerAnimator(private val application: Application) {

    companion object

    private var animator: ValueAnimator? = null

    fun animateMarker(marker: Marker, renderer: LocationClusterRenderer, callback: (() -> Unit)?) {
        // Sizes 22 to 35 dp. A null icon from the renderer skips that frame and leaves the marker
        // unchanged.
        animateRange(IntRange(22, 35), { w, h ->
            val icon = renderer.createScaledDefaultIcon(w, h)

            if(icon != null) {
                setMarkerIcon(icon, marker)
            }
        }, callback)
    }

    fun animateCluster(cluster: Cluster<LocationModel>, marker: Marker, renderer: LocationClusterRenderer, callback: (() -> Unit)?) {
        // Clusters animate over a larger range, 40 to 64 dp.
        animateRange(IntRange(40, 64), { w, h ->
            val icon = renderer.createScaledClusterIcon(cluster, w, h)
            setMarkerIcon(icon, marker)
        }, callback)
    }

    private fun animateRange(range: IntRange, renderFunction: (Int, Int) -> Unit, callback: (() -> Unit)?) {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise run the superseded callback.
        if (animator != null) {
            animator!!.removeAllUpdateListeners()
            animator!!.removeAllListeners()
            animator!!.cancel()
        }

        animator = null

        // The animation runs 1000 ms after a 200 ms start delay.
        animator = ValueAnimator.ofInt(range.first, range.last).setDuration(1000)
        animator?.startDelay = 200

        animator?.addUpdateListener { onAnimationUpdate(range, renderFunction, it) }

        if (callback != null) {
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback()
                }
            })
        }

        animator?.start()
    }

    /*
    Only render while the animated value stays within the range
    */
    private fun onAnimationUpdate(
        range: IntRange,
        renderFunction: (Int, Int) -> Unit,
        valueAnimator: ValueAnimator
    ) {
        val num = valueAnimator.animatedValue as Int
        val widthPx = num.dpToPx(application).toInt()
        // The height is truncated to an int. For example, a width of 66 px gives a height of 85,
        // since 85.8 is cut down.
        val heightPx = (widthPx * 1.3).toInt()

        // If a value falls outside the range, end() jumps to the final value and fires
        // onAnimationEnd, so the callback still runs.
        if (num <= range.last && num >= range.first) {
            renderFunction(widthPx, heightPx)
        } else {
            valueAnimator.end()
        }
    }

    private fun setMarkerIcon(bitMap: BitmapDescriptor, marker: Marker) {
        try {
            // Errors from setIcon are logged, so one failed frame does not stop later updates.
            marker.setIcon(bitMap)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
