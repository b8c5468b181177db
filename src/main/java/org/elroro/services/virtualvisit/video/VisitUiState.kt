/*
 * Lists the four UI states a visit screen can be in.
 */
package org.elroro.services.virtualvisit.video

enum class VisitUiState {
    WAITING_ROOM,

    CHAT,

    VIDEO_CALL,

    WAITING_ROOM_TRANSFER;
}
