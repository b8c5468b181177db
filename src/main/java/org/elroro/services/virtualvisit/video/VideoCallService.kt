/*
 * Operations on a video call: starting sessions as an Observable of String and VirtualEvents
 * pairs, selecting the current session, pausing and resuming, toggling audio, video and camera,
 * and signalling chat messages, typing state and the end of a call.
 */
package org.elroro.services.virtualvisit.video

import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair
import org.elroro.services.virtualvisit.video.models.SessionInfo
import org.elroro.services.virtualvisit.video.models.VirtualEvents
import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.ParticipantLeftMessage
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState

interface VideoCallService {
    /**
     * Takes any number of SessionInfo values, and each emission pairs a String with a
     * VirtualEvents value.
     */
    fun startSession(vararg sessionInfo: SessionInfo): Observable<Pair<String, VirtualEvents>>
    fun endSession()
    fun setCurrentSession(sessionID: String)
    /**
     * enableCamera defaults to false when a caller omits it.
     */
    fun onResume(enableCamera: Boolean = false)
    fun onPause()
    fun toggleAudio()
    fun toggleVideo()
    fun switchCamera()
    fun stopReconnecting()
    fun sendMessage(message: InstantMessage)
    /**
     * ChatUi attaches this to its chat input with the local first name each time the chat is
     * shown.
     */
    fun setTypingListener(textView: TextView, name: String)
    fun sendMessageTypingState(state: RemoteMessageTypingState)
    fun setLocalVideoVisibility(isVisible: Boolean)
    fun sendCallEndSignal(event: ParticipantLeftMessage)
}
