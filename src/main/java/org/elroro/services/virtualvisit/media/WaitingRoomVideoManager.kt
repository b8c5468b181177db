/*
 * Chooses and drives the waiting room video. bindPlayerViews stores the views, the lifecycle owner
 * and the logger. applyMediaConfig then picks a YouTube or Vimeo player from the config, shows
 * only that player's view and starts it. pause, release and removeVideos pass through to the
 * current player. bindPlayerViews must run first, because reading the lateinit fields before they
 * are assigned throws UninitializedPropertyAccessException.
 */
package org.elroro.services.virtualvisit.media

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import org.elroro.logs.Logger
import org.elroro.services.models.VirtualConfig

class WaitingRoomVideoManager {

    var videoPlayer: VideoPlayer? = null
    private lateinit var fragmentManager: FragmentManager
    private var viewLifecycleOwner: LifecycleOwner? = null
    private lateinit var youtubeContainer: FrameLayout
    private lateinit var vimeoPlayerView: PlayerView
    private lateinit var logger: Logger

    fun bindPlayerViews(
        fragmentManager: FragmentManager,
        viewLifeCycleOwner: LifecycleOwner?,
        youtubeContainer: FrameLayout,
        vimeoPlayer: PlayerView,
        logger: Logger
    ) {
        this.fragmentManager = fragmentManager
        this.viewLifecycleOwner = viewLifeCycleOwner
        this.youtubeContainer = youtubeContainer
        this.vimeoPlayerView = vimeoPlayer
        this.logger = logger
    }

    fun applyMediaConfig(mediaConfig: VirtualConfig) {

        if (mediaConfig.showWaitingRoomVideo) {
            val waitingRoomYoutubeVideoId = mediaConfig.waitingRoomYouTubeVideoId
            // A non-blank YouTube id wins. A null, empty or whitespace id falls through to Vimeo,
            // and a null vimeoURL makes VimeoPlayer use its default stream.
            if (!waitingRoomYoutubeVideoId.isNullOrBlank()) {
                videoPlayer = YoutubePlayer(
                    youtubeContainer,
                    viewLifecycleOwner,
                    waitingRoomYoutubeVideoId,
                    logger
                )
                youtubeContainer.visibility = View.VISIBLE
                vimeoPlayerView.visibility = View.GONE
            } else {
                videoPlayer = VimeoPlayer(
                    vimeoPlayerView,
                    vimeoPlayerView.context,
                    logger,
                    mediaConfig.vimeoURL
                )
                youtubeContainer.visibility = View.GONE
                vimeoPlayerView.visibility = View.VISIBLE
            }
            // Runs for either choice. When the video is disabled, no player is created and both
            // views stay hidden.
            videoPlayer?.init()
        } else {
            youtubeContainer.visibility = View.GONE
            vimeoPlayerView.visibility = View.GONE
        }
    }

    /**
     * Method to pause video playback
     */
    fun pause() {
        videoPlayer?.pause()
    }

    /**
     * Method to release video player resources
     */
    fun release() {
        videoPlayer?.release()
        // Clearing the reference makes later pause and release calls do nothing until
        // applyMediaConfig creates a new player.
        videoPlayer = null
    }

    /**
     * Method to release and remove videos
     */
    fun removeVideos() {
        youtubeContainer.visibility = View.GONE
        vimeoPlayerView.visibility = View.GONE
        release()
    }
}
