/*
 * Bridges OpenTok publisher callbacks into the app. PublisherListener forwards stream creation,
 * destruction and errors to a VirtualEventDispatcher, addressed by the publisher's session id. On
 * creation it also attaches the three stats listeners. Those listeners share one
 * VideoCallStatistics and upsert one record per connection id into its publisher lists, so
 * repeated reports refresh existing entries instead of growing the lists. Stats only start flowing
 * after onStreamCreated has run for a publisher with a session id.
 */
package org.elroro.services.virtualvisit.opentok

import com.opentok.android.OpentokError
import com.opentok.android.PublisherKit
import com.opentok.android.Stream
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.video.formattedString
import org.elroro.services.virtualvisit.video.models.PublisherNetworkStats
import org.elroro.services.virtualvisit.video.models.PublisherRtcStats
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.services.virtualvisit.video.models.VirtualEvents

object PublisherKitListeners {

    // Keeps the latest RTC report for each publisher connection.
    internal class RtcStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        PublisherKit.PublisherRtcStatsReportListener {

        /**
         * Upserts by connection id. Entries with a null or blank connection id or report string
         * are dropped, and a null array counts as empty. Each remaining entry either overwrites
         * the report of the first stored record with the same id or is appended as a new record.
         * For example, two reports for connection A leave one record, holding the second report.
         */
        override fun onRtcStatsReport(publisherKit: PublisherKit?, arrayOfPublisherRtcStats: Array<out PublisherKit.PublisherRtcStats>?) {
            val networkStatsToUpdate =
                arrayOfPublisherRtcStats.orEmpty().filter { !it.connectionId.isNullOrBlank() && !it.jsonArrayOfReports.isNullOrBlank() }
            networkStatsToUpdate.forEach { publisherRtcStats ->
                val existingPublisherRtcStats =
                    videoCallStatistics.publisherRtcStats.find { it.connectionId == publisherRtcStats.connectionId }
                if (existingPublisherRtcStats != null) {
                    existingPublisherRtcStats.jsonArrayOfReports = publisherRtcStats.jsonArrayOfReports
                }
                else {
                    videoCallStatistics.publisherRtcStats.add(
                        PublisherRtcStats(
                            publisherRtcStats.connectionId,
                            publisherRtcStats.jsonArrayOfReports
                        )
                    )
                }
            }
        }
    }

    internal class VideoStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        PublisherKit.VideoStatsListener {
        /**
         * Same upsert as the RTC listener, except that a sample also needs a non-blank subscriber
         * id to be kept. Matching is on connection id alone, so a stored record keeps the
         * subscriber id from the sample that created it. Later samples for that connection only
         * feed updateWithVideoStats.
         */
        override fun onVideoStats(publisherKit: PublisherKit?, stats: Array<out PublisherKit.PublisherVideoStats>?) {
            val statsFiltered = stats.orEmpty().filter { !it.connectionId.isNullOrBlank() && !it.subscriberId.isNullOrBlank() }
            statsFiltered.forEach { stat ->
                val existingVideoStat = videoCallStatistics.publisherVideoStats.find { it.connectionId == stat.connectionId }
                if (existingVideoStat != null) {
                    existingVideoStat.updateWithVideoStats(stat)
                }
                else {
                    videoCallStatistics.publisherVideoStats.add(
                        PublisherNetworkStats(stat.connectionId, stat.subscriberId).apply { updateWithVideoStats(stat) })
                }
            }
        }
    }

    internal class AudioStatsListener(private val videoCallStatistics: VideoCallStatistics) :
        PublisherKit.AudioStatsListener {
        /**
         * Audio counterpart of VideoStatsListener, with the same filter and connection-id
         * matching, writing to publisherAudioStats.
         */
        override fun onAudioStats(publisherKit: PublisherKit?, stats: Array<out PublisherKit.PublisherAudioStats>?) {
            val statsFiltered = stats.orEmpty().filter { !it.connectionId.isNullOrBlank() && !it.subscriberId.isNullOrBlank() }
            statsFiltered.forEach { stat ->
                val existingAudioStat = videoCallStatistics.publisherAudioStats.find { it.connectionId == stat.connectionId }
                if (existingAudioStat != null) {
                    existingAudioStat.updateWithAudioStats(stat)
                }
                else {
                    videoCallStatistics.publisherAudioStats.add(
                        PublisherNetworkStats(stat.connectionId, stat.subscriberId).apply { updateWithAudioStats(stat) })
                }
            }
        }
    }

    /**
     * onStartFetchingRtcReport is supplied by the owner and runs once for each created stream that
     * has a session id.
     */
    internal class PublisherListener(
        private val eventDispatcher: VirtualEventDispatcher,
        private val videoCallStatistics: VideoCallStatistics,
        private val logger: Logger,
        private val onStartFetchingRtcReport: () -> Unit
    ) :
        PublisherKit.PublisherListener {
        override fun onStreamDestroyed(publisherKit: PublisherKit?, stream: Stream?) {
            logger.d(this, "TokBox Publisher onStreamDestroyed sessionId=${publisherKit?.session?.sessionId}")
            // Destruction is always logged, but it is only dispatched when both the publisher and
            // its session id are present.
            if (publisherKit != null && publisherKit.session?.sessionId != null) {
                eventDispatcher.onNewSignalingEvent(publisherKit.session.sessionId, VirtualEvents.OnStreamDestroyed)
            }
        }

        override fun onStreamCreated(publisherKit: PublisherKit?, stream: Stream?) {
            logger.d(this, "TokBox Publisher onStreamCreated:sessionId=${publisherKit?.session?.sessionId}")
            if (publisherKit != null && publisherKit.session?.sessionId != null) {
                // Start collecting publisher statistics once the stream exists
                publisherKit.setRtcStatsReportListener(RtcStatsListener(videoCallStatistics))
                publisherKit.setAudioStatsListener(AudioStatsListener(videoCallStatistics))
                publisherKit.setVideoStatsListener(VideoStatsListener(videoCallStatistics))
                // The callback runs after all three listeners are attached, so any report it leads
                // to already has a receiver. Each call installs fresh listener objects on the same
                // VideoCallStatistics, so records from an earlier stream stay in its lists.
                onStartFetchingRtcReport()
                eventDispatcher.onNewSignalingEvent(publisherKit.session.sessionId, VirtualEvents.OnStreamCreated)
            }
        }

        /**
         * Logged at error level even without a session id. The dispatcher receives the
         * OpentokError as given, which may be null.
         */
        override fun onError(publisherKit: PublisherKit?, opentokError: OpentokError?) {
            logger.e(this, "TokBox Publisher error with sessionId=${publisherKit?.session?.sessionId} and error=${opentokError?.formattedString()}")
            if (publisherKit != null && publisherKit.session?.sessionId != null) {
                eventDispatcher.onOpenTokError(publisherKit.session.sessionId, opentokError)
            }
        }
    }
}
