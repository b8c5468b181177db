// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

import android.content.Context
import android.view.View

open class SubscriberKit internal constructor(context: Context, val stream: Stream?) {
    interface SubscriberListener {
        fun onConnected(subscriber: SubscriberKit?)
        fun onDisconnected(subscriber: SubscriberKit?)
        fun onError(subscriber: SubscriberKit?, error: OpentokError?)
    }

    interface VideoListener {
        fun onVideoDataReceived(subscriber: SubscriberKit?)
        fun onVideoDisabled(subscriber: SubscriberKit?, reason: String?)
        fun onVideoEnabled(subscriber: SubscriberKit?, reason: String?)
        fun onVideoDisableWarning(subscriber: SubscriberKit?)
        fun onVideoDisableWarningLifted(subscriber: SubscriberKit?)
    }

    interface StreamListener {
        fun onReconnected(subscriber: SubscriberKit?)
        fun onDisconnected(subscriber: SubscriberKit?)
    }

    class SubscriberAudioStats {
        @JvmField var audioPacketsLost: Long = 0
        @JvmField var audioPacketsReceived: Int = 0
        @JvmField var audioBytesReceived: Long = 0
        @JvmField var timeStamp: Double = 0.0
    }

    class SubscriberVideoStats {
        @JvmField var videoPacketsLost: Long = 0
        @JvmField var videoPacketsReceived: Int = 0
        @JvmField var videoBytesReceived: Long = 0
        @JvmField var timeStamp: Double = 0.0
    }

    interface AudioStatsListener {
        fun onAudioStats(subscriber: SubscriberKit?, stats: SubscriberAudioStats?)
    }

    interface VideoStatsListener {
        fun onVideoStats(subscriber: SubscriberKit?, stats: SubscriberVideoStats?)
    }

    interface SubscriberRtcStatsReportListener {
        fun onRtcStatsReport(subscriber: SubscriberKit?, jsonArrayOfReports: String?)
    }

    val renderer: BaseVideoRenderer = BaseVideoRenderer(context)
    val view: View get() = renderer.view
    lateinit var session: Session
        internal set
    internal var subscriberListener: SubscriberListener? = null
    internal var videoListener: VideoListener? = null
    private var rtcStatsReportListener: SubscriberRtcStatsReportListener? = null
    var subscribeToVideo: Boolean = true
    var subscribeToAudio: Boolean = true

    fun setSubscriberListener(listener: SubscriberListener?) { subscriberListener = listener }
    fun setVideoListener(listener: VideoListener?) { videoListener = listener }
    fun setStreamListener(listener: StreamListener?) {}
    fun setAudioStatsListener(listener: AudioStatsListener?) {}
    fun setVideoStatsListener(listener: VideoStatsListener?) {}
    fun setRtcStatsReportListener(listener: SubscriberRtcStatsReportListener?) { rtcStatsReportListener = listener }

    /** Answers with an empty report: the stand-in carries no media. */
    fun getRtcStatsReport() {
        rtcStatsReportListener?.onRtcStatsReport(this, "[]")
    }

    fun onPause() {}
    fun onResume() {}
}
