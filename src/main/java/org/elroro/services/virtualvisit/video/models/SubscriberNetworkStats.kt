/*
 * Turns the cumulative audio or video counters in OpenTok subscriber samples into per-interval
 * bandwidth and packet loss, and carries the result across Android parcels. The first sample only
 * records a baseline. Later samples are ignored until at least updateInterval milliseconds have
 * passed; then rates are computed from the differences and the baseline moves forward. Both update
 * methods lock on the instance, and writeToParcel and Creator must keep the same field order.
 */
package org.elroro.services.virtualvisit.video.models

import android.os.Parcel
import android.os.Parcelable
import com.opentok.android.SubscriberKit
import java.time.Instant

/**
 * The Long and timeStamp fields hold the last accepted cumulative totals, while
 * bandwidthBitsPerSecond and packetLossRatio hold derived values; a timeStamp of 0.0 means no
 * sample has arrived yet.
 */
data class SubscriberNetworkStats(
    var packetsReceived: Long = 0,
    var packetsLost: Long = 0,
    var bytesReceived: Long = 0,
    var bandwidthBitsPerSecond: Long = 0,
    var packetLossRatio: Double = 0.0,
    internal var timeStamp: Double = 0.0,
    internal val updateInterval: Long = 3000
) : Parcelable {

    /**
     * timeStamp is read as milliseconds since the epoch, and toLong drops any fractional
     * milliseconds.
     */
    val lastUpdated: Instant
        get() = Instant.ofEpochMilli(timeStamp.toLong())

    internal fun updateWithAudioStats(stats: SubscriberKit.SubscriberAudioStats) {
        synchronized(this) {
            if (timeStamp == 0.0) {
                // The first sample only sets the baseline.
                timeStamp = stats.timeStamp
                bytesReceived = stats.audioBytesReceived
            } else {
                // Samples inside the window are dropped without moving the baseline, so the next
                // accepted delta spans the whole gap since the last accepted sample.
                val interval = stats.timeStamp - timeStamp
                if (interval >= updateInterval) {
                    val totalBytesReceived = stats.audioBytesReceived
                    val intervalBytesReceived = totalBytesReceived - bytesReceived
                    // The bytes delta times 8 is divided by the interval in seconds; for example,
                    // 50,000 bytes over 4,000 ms gives 8 * 50000 / 4.0 = 100,000 bits per second.
                    bandwidthBitsPerSecond = (8 * intervalBytesReceived / (interval / 1000.0)).toLong()
                    val totalPacketsReceived = stats.audioPacketsReceived
                    // When the packet total is zero, packetLossRatio keeps its previous value.
                    if (totalPacketsReceived != 0) {
                        val intervalPacketsReceived =
                            (totalPacketsReceived.toLong() - packetsReceived )
                        val totalPacketsLost = stats.audioPacketsLost
                        val intervalPacketsLost = totalPacketsLost - packetsLost
                        val totalPackets = intervalPacketsReceived + intervalPacketsLost
                        // This check prevents a division by zero when no packets arrived or were
                        // lost; for example, 95 received and 5 lost gives 5 / 100 = 0.05.
                        if (totalPackets > 0) {
                            packetLossRatio = (intervalPacketsLost / totalPackets.toDouble())
                        }
                    }
                    // The baseline advances only after an accepted interval, so the next deltas
                    // start from these totals.
                    packetsLost = stats.audioPacketsLost
                    packetsReceived = totalPacketsReceived.toLong()
                    timeStamp = stats.timeStamp
                    bytesReceived = totalBytesReceived
                }
            }
        }
    }

    internal fun updateWithVideoStats(stats: SubscriberKit.SubscriberVideoStats) {
        synchronized(this) {
            if (timeStamp == 0.0) {
                // The first sample only sets the baseline.
                timeStamp = stats.timeStamp
                bytesReceived = stats.videoBytesReceived
            } else {
                // The video path uses the same windowing and formulas as the audio path, applied
                // to the video counters.
                val interval = stats.timeStamp - timeStamp
                if (interval >= updateInterval) {
                    val totalBytesReceived = stats.videoBytesReceived
                    val intervalBytesReceived = totalBytesReceived - bytesReceived
                    bandwidthBitsPerSecond = (8 * intervalBytesReceived / (interval / 1000.0)).toLong()
                    val totalPacketsReceived = stats.videoPacketsReceived
                    if (totalPacketsReceived != 0) {
                        val intervalPacketsReceived =
                            (totalPacketsReceived.toLong() - packetsReceived )
                        val totalPacketsLost = stats.videoPacketsLost
                        val intervalPacketsLost = totalPacketsLost - packetsLost
                        val totalPackets = intervalPacketsReceived + intervalPacketsLost
                        if (totalPackets > 0) {
                            packetLossRatio = (intervalPacketsLost / totalPackets.toDouble())
                        }
                    }
                    packetsLost = stats.videoPacketsLost
                    packetsReceived = totalPacketsReceived.toLong()
                    timeStamp = stats.timeStamp
                    bytesReceived = totalBytesReceived
                }
            }
        }
    }

    /**
     * Writes all seven fields in constructor order, and Creator reads them back in exactly this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(packetsReceived)
        parcel.writeLong(packetsLost)
        parcel.writeLong(bytesReceived)
        parcel.writeLong(bandwidthBitsPerSecond)
        parcel.writeDouble(packetLossRatio)
        parcel.writeDouble(timeStamp)
        parcel.writeLong(updateInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriberNetworkStats> {
        override fun createFromParcel(parcel: Parcel): SubscriberNetworkStats {
            return SubscriberNetworkStats(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SubscriberNetworkStats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriberNetworkStats> = Creator()
    }
}
