// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

import android.content.Context
import android.view.View

open class PublisherKit internal constructor(context: Context, internal val name: String) {
    interface PublisherListener {
        fun onStreamCreated(publisher: PublisherKit?, stream: Stream?)
        fun onStreamDestroyed(publisher: PublisherKit?, stream: Stream?)
        fun onError(publisher: PublisherKit?, error: OpentokError?)
    }

    class PublisherAudioStats {
        @JvmField var connectionId: String = ""
        @JvmField var subscriberId: String = ""
        @JvmField var audioPacketsLost: Long = 0
        @JvmField var audioPacketsSent: Long = 0
        @JvmField var audioBytesSent: Long = 0
        @JvmField var timeStamp: Double = 0.0
        @JvmField var startTime: Double = 0.0
    }

    class PublisherVideoStats {
        @JvmField var connectionId: String = ""
        @JvmField var subscriberId: String = ""
        @JvmField var videoPacketsLost: Long = 0
        @JvmField var videoPacketsSent: Long = 0
        @JvmField var videoBytesSent: Long = 0
        @JvmField var timeStamp: Double = 0.0
        @JvmField var startTime: Double = 0.0
    }

    class PublisherRtcStats {
        @JvmField var connectionId: String = ""
        @JvmField var jsonArrayOfReports: String = ""
    }

    interface AudioStatsListener {
        fun onAudioStats(publisher: PublisherKit?, stats: Array<out PublisherAudioStats>?)
    }

    interface VideoStatsListener {
        fun onVideoStats(publisher: PublisherKit?, stats: Array<out PublisherVideoStats>?)
    }

    interface PublisherRtcStatsReportListener {
        fun onRtcStatsReport(publisher: PublisherKit?, stats: Array<out PublisherRtcStats>?)
    }

    val renderer: BaseVideoRenderer = BaseVideoRenderer(context)
    val view: View get() = renderer.view
    lateinit var session: Session
        internal set
    var stream: Stream? = null
        internal set
    internal var publisherListener: PublisherListener? = null
    private var rtcStatsReportListener: PublisherRtcStatsReportListener? = null
    var publishVideo: Boolean = true
    var publishAudio: Boolean = true

    fun setPublisherListener(listener: PublisherListener?) { publisherListener = listener }
    fun setAudioStatsListener(listener: AudioStatsListener?) {}
    fun setVideoStatsListener(listener: VideoStatsListener?) {}
    fun setRtcStatsReportListener(listener: PublisherRtcStatsReportListener?) { rtcStatsReportListener = listener }

    /** Answers with no report: the stand-in carries no media. */
    fun getRtcStatsReport() {
        rtcStatsReportListener?.onRtcStatsReport(this, emptyArray())
    }

    fun onPause() {}
    fun onResume() {}
    fun destroy() {}
}
