/*
 * Media error codes for the waiting room video that do not depend on a particular player.
 * fromYoutubeError converts the YouTube player library's error one to one, so visit error
 * listeners do not need that library.
 */
package org.elroro.services.virtualvisit.media

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

enum class MediaError {
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;

    companion object {
        fun fromYoutubeError(error: PlayerConstants.PlayerError): MediaError {
            // The when is an expression that names every PlayerError constant with no else, so a
            // new library constant fails compilation here instead of falling through.
            return when (error) {
                PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST -> INVALID_PARAMETER_IN_REQUEST
                PlayerConstants.PlayerError.HTML_5_PLAYER -> HTML_5_PLAYER
                PlayerConstants.PlayerError.VIDEO_NOT_FOUND -> VIDEO_NOT_FOUND
                PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER -> VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
                PlayerConstants.PlayerError.UNKNOWN -> UNKNOWN
            }

        }
    }
}
