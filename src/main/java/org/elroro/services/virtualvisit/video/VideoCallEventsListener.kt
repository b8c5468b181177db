/*
 * Callbacks from the video-call layer to its screen. To the TokBox dialog callbacks they add
 * showing the stream views, closing local video, returning to the waiting room and finishing.
 */
package org.elroro.services.virtualvisit.video

import android.view.View
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

interface VideoCallEventsListener : TokBoxEventListener {
    fun showVideoStream(subscriber: View, publisher: View)
    fun showJoinedElseWhere()
    fun closeLocalVideo()
    fun moveBackToWaitingRoom()
    fun finishActivityWithResult(code: Int)
    fun provideVirtualVisitData(): VirtualVisitData
}
