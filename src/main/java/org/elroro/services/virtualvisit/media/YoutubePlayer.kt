/*
 * Plays the waiting room video with the android-youtube-player library inside a given FrameLayout.
 * init adds a YouTubePlayerView to the container and initializes it with youtubeListener. When the
 * view is ready, the listener stores the YouTubePlayer and loads videoId. Errors are mapped to
 * MediaError and sent to the SDK's virtual event listener. Without ACCESS_NETWORK_STATE no view is
 * created and the container is hidden. release frees the view and drops both references.
 */
package org.elroro.services.virtualvisit.media

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.elroro.ElroRoSDK
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.errors.VirtualVisitError

class YoutubePlayer(
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner?,
    private val videoId: String,
    private val logger: Logger
) : VideoPlayer {

    private var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Null until onReady fires and again after release, so pause before ready does nothing.
     */
    var player: YouTubePlayer? = null

    val youtubeListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            this@YoutubePlayer.player = youTubePlayer
            // Starts at 0 seconds, and loadVideo begins playback on load instead of only cueing
            // the video.
            youTubePlayer.loadVideo(videoId, 0.0f)
            logger.d(this@YoutubePlayer, "YoutubePlayer Ready")
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            logger.d(this@YoutubePlayer, "YoutubePlayer onStateChange : $state")
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
            logger.e(this@YoutubePlayer, "YoutubePlayer error: $error")
            // With no listener registered on the virtual service, the error is only logged.
            ElroRoSDK.virtualService.virtualEventListener?.onVirtualVisitError(
                VirtualVisitError.WaitingRoomMediaError(MediaError.fromYoutubeError(error))
            )
        }
    }

    private fun hasNetworkStatePermission(): Boolean {
        val permission = ContextCompat.checkSelfPermission(
            container.context, Manifest.permission.ACCESS_NETWORK_STATE
        )
        val hasPermission = permission == PackageManager.PERMISSION_GRANTED
        logger.d(this, "YoutubePlayer network state permission:$hasPermission")
        return hasPermission
    }

    override fun init() {
        if (hasNetworkStatePermission()) {
            youTubePlayerView = YouTubePlayerView(container.context).also {
                container.addView(it)
                // Automatic initialization must be off before the manual initialize call below,
                // otherwise the library rejects that call.
                it.enableAutomaticInitialization = false
                val options = IFramePlayerOptions.default
                // The true argument lets the view handle network events itself.
                it.initialize(youtubeListener, true, options)
                // The view then follows the owner's lifecycle events, and a null owner leaves it
                // unobserved.
                lifecycleOwner?.lifecycle?.addObserver(it)
            }
        } else {
            container.visibility = View.GONE
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        youTubePlayerView?.release()
        youTubePlayerView?.removeYouTubePlayerListener(youtubeListener)
        youTubePlayerView = null
        player = null
    }
}
