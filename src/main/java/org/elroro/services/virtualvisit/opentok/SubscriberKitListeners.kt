/*
 * Adapts OpenTok subscriber callbacks. Connection, stream and video state changes are logged and
 * turned into VirtualEvents, which go to a VirtualEventDispatcher under the subscriber's session
 * id. Three stats listeners copy the subscriber's RTC, audio and video statistics into a shared
 * VideoCallStatistics. SubscriberListener owns one instance of each stats listener and attaches
 * them when the subscriber connects, so no subscriber stats are recorded before onConnected.
 * Unlike the publisher side, subscriber stats are single values rather than per-connection lists,
 * so each report replaces or updates the previous one.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.OpentokError
import com.opentok.android.SubscriberKit
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.formattedString
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.services.virtualvisit.video.models.VirtualEvents

object SubscriberKitListeners {

    /**
     * The stats listeners are built once, at construction. Every onConnected on this instance
     * reattaches the same objects, and they all write into the VideoCallStatistics passed here.
     */
    internal class SubscriberListener(
        private val eventDispatcher: VirtualEventDispatcher,
        private val logger: Logger,
        videoCallStatistics: VideoCallStatistics
    ) : SubscriberKit.SubscriberListener {

        private val rtcStatsListener = RtcStatsListener(videoCallStatistics)
        private val audioStatsListener = AudioStatsListener(videoCallStatistics)
        private val videoStatsListener = VideoStatsListener(videoCallStatistics)

        /**
         * Log lines record only whether the kit and its session id are null, never their values.
         * An event is dispatched only for a non-null kit whose session id is not blank; otherwise
         * the callback is just logged.
         */
        override fun onDisconnected(subscriberKit: SubscriberKit?) {
            logger.d(
                this,
                "TokBox SubscriberKit onDisconnected; is-SubscriberKit-null=${subscriberKit == null}; is-SubscriberKit-sessionId-null=${subscriberKit?.session?.sessionId == null}"
            )
            if (subscriberKit != null && !subscriberKit.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onNewSignalingEvent(subscriberKit.session.sessionId, VirtualEvents.OnSubscriberDisconnected)
            }
        }

        /**
         * Errors go to onOpenTokError with the OpentokError as received, which may be null, and
         * are logged at debug level.
         */
        override fun onError(subscriberKit: SubscriberKit?, opentokError: OpentokError?) {
            logger.d(
                this,
                "TokBox SubscriberKit onError; is-SubscriberKit-null=${subscriberKit == null}; is-SubscriberKit-sessionId-null=${subscriberKit?.session?.sessionId == null}; error=${opentokError?.formattedString()}"
            )
            if (subscriberKit != null && !subscriberKit.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onOpenTokError(subscriberKit.session.sessionId, opentokError)
            }
        }

        override fun onConnected(subscriberKit: SubscriberKit?) {
            logger.d(
                this,
                "TokBox SubscriberKit onConnected; is-SubscriberKit-null=${subscriberKit == null}; is-SubscriberKit-sessionId-null=${subscriberKit?.session?.sessionId == null}"
            )
            // The listeners are attached before OnSubscriberConnected is dispatched, so stats
            // collection is in place when the rest of the app learns of the connection.
            if (subscriberKit != null && !subscriberKit.session.sessionId.isNullOrBlank()) {
                subscriberKit.setRtcStatsReportListener(rtcStatsListener)
                subscriberKit.setAudioStatsListener(audioStatsListener)
                subscriberKit.setVideoStatsListener(videoStatsListener)
                eventDispatcher.onNewSignalingEvent(subscriberKit.session.sessionId, VirtualEvents.OnSubscriberConnected)
            }
        }
    }

    /**
     * Only the disable and enable callbacks raise events. The data-received and warning callbacks
     * produce a log line and nothing more.
     */
    internal class VideoListener(
        private val eventDispatcher: VirtualEventDispatcher,
        private val logger: Logger
    ) : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(subscriber: SubscriberKit?) {
            logger.d(this, "TokBox SubscriberKit VideoListener onVideoDataReceived")
        }

        override fun onVideoDisableWarning(subscriber: SubscriberKit?) {
            logger.d(this, "TokBox SubscriberKit VideoListener onVideoDisableWarning")
        }

        override fun onVideoDisableWarningLifted(subscriber: SubscriberKit?) {
            logger.d(this, "TokBox SubscriberKit VideoListener onVideoDisableWarningLifted")
        }

        /**
         * The reason string is logged but not passed on, so the dispatcher sees only
         * OnSubscriberVideoDisabled.
         */
        override fun onVideoDisabled(subscriber: SubscriberKit?, reason: String?) {
            logger.d(
                this,
                "TokBox SubscriberKit VideoListener onVideoDisabled; is-SubscriberKit-null=${subscriber == null}; is-SubscriberKit-sessionId-null=${subscriber?.session?.sessionId == null}; reason=$reason"
            )
            if (subscriber != null && !subscriber.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onNewSignalingEvent(subscriber.session.sessionId, VirtualEvents.OnSubscriberVideoDisabled)
            }
        }

        override fun onVideoEnabled(subscriber: SubscriberKit?, reason: String?) {
            logger.d(
                this,
                "TokBox SubscriberKit VideoListener onVideoEnabled; is-SubscriberKit-null=${subscriber == null}; is-SubscriberKit-sessionId-null=${subscriber?.session?.sessionId == null}; reason=$reason"
            )
            if (subscriber != null && !subscriber.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onNewSignalingEvent(subscriber.session.sessionId, VirtualEvents.OnSubscriberVideoEnabled)
            }
        }
    }

    internal class RtcStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        SubscriberKit.SubscriberRtcStatsReportListener {

        /**
         * Keeps only the latest non-null report string; a null report leaves the previous one in
         * place. Reports are not keyed by connection, so if several subscribers share this
         * statistics object, whichever reported last wins.
         */
        override fun onRtcStatsReport(subscriberKit: SubscriberKit?, jsonArrayOfReports: String?) {
            if (jsonArrayOfReports != null) {
                videoCallStatistics.subscriberRtcStats = jsonArrayOfReports
            }
        }
    }

    internal class VideoStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        SubscriberKit.VideoStatsListener {

        /**
         * A null sample is ignored. Otherwise the single subscriberVideoStats record is updated in
         * place through updateWithVideoStats.
         */
        override fun onVideoStats(subscriberKit: SubscriberKit?, stats: SubscriberKit.SubscriberVideoStats?) {
            if (stats != null) {
                videoCallStatistics.subscriberVideoStats.updateWithVideoStats(stats)
            }
        }
    }

    internal class AudioStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        SubscriberKit.AudioStatsListener {
        /**
         * Mirrors the video listener, but targets the single subscriberAudioStats record.
         */
        override fun onAudioStats(subscriberKit: SubscriberKit?, stats: SubscriberKit.SubscriberAudioStats?) {
            if (stats != null) {
                videoCallStatistics.subscriberAudioStats.updateWithAudioStats(stats)
            }
        }
    }

    // Reports disconnects and reconnects of the subscriber's stream
    internal class StreamListener(
        private val eventDispatcher: VirtualEventDispatcher,
        private val logger: Logger
    ) :
        SubscriberKit.StreamListener {
        /**
         * Stream-level reconnects and disconnects map to their own events, separate from
         * SubscriberListener.onDisconnected. They use the same guard: a non-null kit with a
         * non-blank session id.
         */
        override fun onReconnected(subscriberKit: SubscriberKit?) {
            logger.d(
                this,
                "TokBox SubscriberKitStream onReconnected; is-SubscriberKit-null=${subscriberKit == null}; is-SubscriberKit-sessionId-null=${subscriberKit?.session?.sessionId == null}"
            )
            if (subscriberKit != null && !subscriberKit.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onNewSignalingEvent(subscriberKit.session.sessionId, VirtualEvents.OnSubscriberStreamReconnected)
            }
        }

        /**
         * Dispatches OnSubscriberStreamDisconnected. This differs from OnSubscriberDisconnected,
         * which SubscriberListener sends for the same-named callback.
         */
        override fun onDisconnected(subscriberKit: SubscriberKit?) {
            logger.d(
                this,
                "TokBox SubscriberKitStream onDisconnected; is-SubscriberKit-null=${subscriberKit == null}; is-SubscriberKit-sessionId-null=${subscriberKit?.session?.sessionId == null}"
            )
            if (subscriberKit != null && !subscriberKit.session?.sessionId.isNullOrBlank()) {
                eventDispatcher.onNewSignalingEvent(subscriberKit.session.sessionId, VirtualEvents.OnSubscriberStreamDisconnected)
            }
        }
    }
}
