/*
 * Plays the waiting room video with ExoPlayer in a given PlayerView. init builds the stream
 * address from the optional path and creates the player. It also hides the view's seek and skip
 * controls, caps video at standard definition and starts preparation. pause and release act on
 * that exoPlayer, and release sets it back to null. The player exists only after init, so pause
 * before init does nothing.
 */
package org.elroro.services.virtualvisit.media

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.util.Locale
import org.elroro.logs.Logger

class VimeoPlayer(
    private val playerView: PlayerView,
    private val context: Context,
    private val logger: Logger,
    private val videoUrl: String?
) : VideoPlayer {

    // playback parameters
    var exoPlayer: ExoPlayer? = null
    /**
     * Only these initial values are ever set, so init always seeks to the first item at 0 ms and
     * plays once ready.
     */
    private var startItemIndex = 0
    private var startPositionMs: Long = 0
    private var playWhenReady: Boolean = true

    companion object {
        private const val CONTROLLER_HIDE_TIMEOUT_MS = 1500
        const val DEFAULT_VIMEO_URL =
            "https://player.vimeo.com/external/761626618.mpd?s=766354878172a5984fea102e9323a5d3f91cf2f7"
    }

    /**
     * A non-null value is appended to the fixed external-player prefix, so "123.mpd" becomes the
     * prefix followed by "123.mpd". A null value returns DEFAULT_VIMEO_URL.
     */
    fun buildVimeoUrl(url: String?): String {
        return if (url != null)
            "https://player.vimeo.com/external/${url}"
        else
            DEFAULT_VIMEO_URL
    }

    override fun init() {
        // Checking if video player is already playing.
        if (exoPlayer?.isPlaying == true) {
            logger.d(this, "Vimeo Player already playing.. aborting initVimeoPlayer")
            return
        }
        val mediaItem = MediaItem.fromUri(buildVimeoUrl(videoUrl))
        exoPlayer = ExoPlayer.Builder(context).build()
        playerView.player = exoPlayer
        playerView.controllerHideOnTouch = true
        playerView.setShowRewindButton(false)
        playerView.setShowNextButton(false)
        playerView.setShowPreviousButton(false)
        playerView.setShowFastForwardButton(false)
        playerView.controllerShowTimeoutMs = CONTROLLER_HIDE_TIMEOUT_MS

        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer
            ?.trackSelectionParameters
            ?.buildUpon()
            ?.setMaxVideoSizeSd()?.apply {
                // A non-English locale asks for audio in the device language, so "fr-FR" sets the
                // preferred audio language to "fr-FR". Tags starting with "en" keep the default
                // track choice.
                if (!Locale.getDefault().toLanguageTag().startsWith("en")) {
                    this.setPreferredAudioLanguage(Locale.getDefault().toLanguageTag())
                }
            }
            ?.let { exoPlayer?.trackSelectionParameters = it.build() }
        exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        exoPlayer?.playWhenReady = playWhenReady
        exoPlayer?.seekTo(startItemIndex, startPositionMs)
        exoPlayer?.prepare()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun release() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        playerView?.player?.release()
    }
}
