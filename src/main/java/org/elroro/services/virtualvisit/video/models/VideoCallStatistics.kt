/*
 * Bundles a call's publisher stats lists, a subscriber RTC string and separate subscriber audio
 * and video SubscriberNetworkStats into one Parcelable. clear resets every field to fresh empty
 * values. hasStats reports whether anything has been recorded. Parceling writes each list as a
 * count followed by its elements, then the string, then the two subscriber objects, and Creator
 * reads them back in that order.
 */
package org.elroro.services.virtualvisit.video.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class VideoCallStatistics(
    var publisherRtcStats: MutableList<PublisherRtcStats> = ArrayList(),
    var publisherAudioStats: MutableList<PublisherNetworkStats> = ArrayList(),
    var publisherVideoStats: MutableList<PublisherNetworkStats> = ArrayList(),
    var subscriberRtcStats: String = "",
    var subscriberAudioStats: SubscriberNetworkStats = SubscriberNetworkStats(),
    var subscriberVideoStats: SubscriberNetworkStats = SubscriberNetworkStats()
) : Parcelable {

    /**
     * Assigns new instances instead of clearing the existing ones, so any list or stats object
     * handed out earlier keeps its contents.
     */
    internal fun clear() {
        publisherRtcStats = ArrayList()
        publisherAudioStats = ArrayList()
        publisherVideoStats = ArrayList()
        subscriberRtcStats = ""
        subscriberAudioStats = SubscriberNetworkStats()
        subscriberVideoStats = SubscriberNetworkStats()
    }

    /**
     * Subscriber stats count as present once their first baseline sample has set timeStamp, even
     * before any bandwidth has been computed.
     */
    internal fun hasStats(): Boolean {
        return (publisherRtcStats.isNotEmpty() || publisherAudioStats.isNotEmpty() ||
                publisherVideoStats.isNotEmpty() || subscriberRtcStats.isNotEmpty() ||
                subscriberAudioStats.timeStamp != 0.0 ||
                subscriberVideoStats.timeStamp != 0.0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each list is prefixed with its size so that createFromParcel knows how many elements
            // to read.
            writeInt(publisherRtcStats.size)
            publisherRtcStats.forEach { it.writeToParcel(parcel, flags) }
            writeInt(publisherAudioStats.size)
            publisherAudioStats.forEach { it.writeToParcel(parcel, flags) }
            writeInt(publisherVideoStats.size)
            publisherVideoStats.forEach { it.writeToParcel(parcel, flags) }
            writeString(subscriberRtcStats)
            subscriberAudioStats.writeToParcel(parcel, flags)
            subscriberVideoStats.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoCallStatistics> {
        override fun createFromParcel(parcel: Parcel): VideoCallStatistics {
            val rtcCount = parcel.readInt()
            val rtcStats = ArrayList<PublisherRtcStats>(rtcCount)
            // Each element is read with the creator that parcelableCreator returns for its type.
            repeat(rtcCount) { rtcStats.add(parcelableCreator<PublisherRtcStats>().createFromParcel(parcel)) }
            val audioCount = parcel.readInt()
            val audioStats = ArrayList<PublisherNetworkStats>(audioCount)
            repeat(audioCount) { audioStats.add(parcelableCreator<PublisherNetworkStats>().createFromParcel(parcel)) }
            val videoCount = parcel.readInt()
            val videoStats = ArrayList<PublisherNetworkStats>(videoCount)
            repeat(videoCount) { videoStats.add(parcelableCreator<PublisherNetworkStats>().createFromParcel(parcel)) }
            // The string was written from a non-null property, so a null here means the parcel is
            // out of step with writeToParcel.
            val rtcString = parcel.readString()!!
            val subscriberCreator = SubscriberNetworkStats.CREATOR
            val audio = subscriberCreator.createFromParcel(parcel)
            val video = subscriberCreator.createFromParcel(parcel)
            // audioStats.let { rtcStats } evaluates to rtcStats, so the lists reach the
            // constructor in the order they were written.
            return VideoCallStatistics(audioStats.let { rtcStats }, audioStats, videoStats, rtcString, audio, video)
        }

        override fun newArray(size: Int): Array<VideoCallStatistics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallStatistics> = Creator()
    }
}
