/*
 * Contract between a visit screen's helpers, such as ChatUi, and their host: reading and switching
 * the visible VisitUiState, showing dialogs, finishing with a result code and supplying the call
 * service, visit data and activity.
 */
package org.elroro.services.virtualvisit.video

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import org.elroro.services.virtualvisit.VirtualEventListener
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

interface UiMediator {
    fun currentUiState(): VisitUiState
    fun renderUiState(uiState: VisitUiState)
    fun dismissPopUpForEvent()
    fun showDialogForNetworkError()
    fun showReconnectingDialog()
    fun showProviderDeclined()
    fun videoCallStarted(): Boolean
    fun finishActivityWithResult(code: Int)
    fun viewLifecycleOwner(): LifecycleOwner?
    fun provideVideoCallService(): VideoCallService
    fun provideVirtualVisitData(): VirtualVisitData
    /**
     * Nullable, like viewLifecycleOwner, so callers must handle an absent listener.
     */
    fun provideVirtualEventListener(): VirtualEventListener?
    fun provideActivity(): Activity
}
