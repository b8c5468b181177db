/*
 * Callback contract for chat: the implementer receives incoming messages, which may be null,
 * tagged with their source visit state, plus remote typing-state changes.
 */
package org.elroro.services.virtualvisit.video

import org.elroro.services.virtualvisit.video.models.signaling.InstantMessage
import org.elroro.services.virtualvisit.video.models.signaling.RemoteMessageTypingState

interface ChatEventsListener {
    fun onMessageReceived(instantMessage: InstantMessage?, source: VisitUiState)

    fun onMessageTypingStateChanged(state: RemoteMessageTypingState)
}
