/*
 * Adds callbacks for waiting-room call transitions and connection changes to TokBoxEventListener.
 */
package org.elroro.services.virtualvisit.video

interface WaitingRoomEventsListener : TokBoxEventListener {
    fun moveToCallView()
    fun onDisconnected()
    fun onReconnected()
}
