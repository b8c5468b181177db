/*
 * Adds to UiMediator what waiting-room code needs from its host: visit identity, progress display,
 * fragment access, result reporting and cleanup.
 */
package org.elroro.services.virtualvisit.video

import androidx.fragment.app.FragmentManager

internal interface WaitingRoomMediator : UiMediator {
    fun getVisitId(): String

    fun setWaitingRoomProgress(isLoading: Boolean)

    fun provideFragmentManager(): FragmentManager

    fun updateActivityResultFromWaitingRoom(resultCode: Int)

    fun cleanUpResources()
}
