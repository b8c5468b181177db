/*
 * Tracks a publisher's outgoing bandwidth and packet-loss ratio from cumulative audio or video
 * stats samples. The first sample only sets the baseline. Later samples are dropped until
 * updateInterval milliseconds have passed since the last accepted one; then deltas against the
 * stored counters give the rates, and those counters become the new baseline. Both update methods
 * share these fields under a lock on the instance.
 */
package org.elroro.services.virtualvisit.video.models

import android.os.Parcelable
import com.opentok.android.PublisherKit
import java.time.Instant
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublisherNetworkStats(
    var connectionId: String,
    var subscriberId: String,
    var packetsLost: Long = 0,
    var packetsSent: Long = 0,
    var bytesSent: Long = 0,
    var bandwidthBitsPerSecond: Long = 0,
    var packetLossRatio: Double = 0.0,
    internal var timeStamp: Double = 0.0,
    internal var startTime: Double = 0.0,
    internal val updateInterval: Long = 3000 //default to 3 seconds
) : Parcelable {
    /**
     * Reads timeStamp as epoch milliseconds, dropping any fraction; before the first sample it
     * returns the epoch.
     */
    fun getLastUpdated(): Instant = Instant.ofEpochMilli(timeStamp.toLong())
    fun getStartTime(): Instant = Instant.ofEpochMilli(startTime.toLong())

    internal fun updateWithAudioStats(stats: PublisherKit.PublisherAudioStats) {
        synchronized(this) {
            // A zero timeStamp means no baseline yet, so the first sample records counters without
            // computing rates.
            if (timeStamp == 0.0) {
                timeStamp = stats.timeStamp
                startTime = stats.startTime
                bytesSent = stats.audioBytesSent
                return
            }

            val lastUpdateInterval = stats.timeStamp - timeStamp
            // Samples closer than updateInterval to the last accepted one are ignored and leave
            // the baseline unchanged.
            if(lastUpdateInterval < updateInterval) return

            val newBytesSent = stats.audioBytesSent
            // Example: 10,000 to 13,000 bytes over 3000 ms gives 3000 × 8 / 3.0 = 8000 bits per
            // second.
            bandwidthBitsPerSecond =
                ((newBytesSent - bytesSent) * 8 / (lastUpdateInterval / 1000.0)).toLong()

            val newPacketsSent = stats.audioPacketsSent
            // With no packets sent the loss ratio keeps its previous value.
            if (newPacketsSent != 0L) {
                val newPacketsLost = stats.audioPacketsLost - packetsLost
                val totalNewPackets = newPacketsSent - packetsSent + newPacketsLost
                if (totalNewPackets > 0) {
                    // Example: lost going from 2 to 5 and sent from 100 to 200 gives 3 / (100 + 3)
                    // ≈ 0.029.
                    packetLossRatio = newPacketsLost.toDouble() / totalNewPackets
                }
            }
            packetsLost = stats.audioPacketsLost
            packetsSent = newPacketsSent
            timeStamp = stats.timeStamp
            bytesSent = newBytesSent
        }
    }

    /**
     * Same steps as the audio update, applied to the video counters.
     */
    internal fun updateWithVideoStats(stats: PublisherKit.PublisherVideoStats) {
        synchronized(this) {
            if (timeStamp == 0.0) {
                timeStamp = stats.timeStamp
                startTime = stats.startTime
                bytesSent = stats.videoBytesSent
                return
            }

            val lastUpdateInterval = stats.timeStamp - timeStamp
            if(lastUpdateInterval < updateInterval) return

            val newBytesSent = stats.videoBytesSent
            bandwidthBitsPerSecond =
                ((newBytesSent - bytesSent) * 8 / (lastUpdateInterval / 1000.0)).toLong()

            val newPacketsSent = stats.videoPacketsSent
            if (newPacketsSent != 0L) {
                val newPacketsLost: Long = stats.videoPacketsLost - packetsLost
                val totalNewPackets: Long = newPacketsSent - packetsSent + newPacketsLost
                if (totalNewPackets > 0) {
                    packetLossRatio = newPacketsLost.toDouble() / totalNewPackets
                }
            }
            packetsLost = stats.videoPacketsLost
            packetsSent = newPacketsSent
            timeStamp = stats.timeStamp
            bytesSent = newBytesSent
        }
    }
}
