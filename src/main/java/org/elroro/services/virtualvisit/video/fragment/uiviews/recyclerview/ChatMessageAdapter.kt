/*
 * Chooses the row layout for each chat message: remote messages inflate the remote binding and
 * local messages the local one. The generic adapter calls getViewDataBinding once per new view
 * type, passing a sample instance of the item's class.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import org.elroro.databinding.LayoutMessageItemLocalBinding
import org.elroro.databinding.LayoutMessageItemRemoteBinding
import org.elroro.services.virtualvisit.video.fragment.viewmodels.MessageItemViewModel

internal class ChatMessageAdapter : ViewModelAdapter<MessageItemViewModel>(ArrayList()) {
    override fun getViewDataBinding(
        objectInstance: BaseObservable,
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ViewDataBinding? {
        // Any other class gets null, which makes the base adapter throw.
        return when (objectInstance) {
            is MessageItemViewModel.RemoteMessageItemViewModel -> LayoutMessageItemRemoteBinding.inflate(inflater, parent, attachToRoot)
            is MessageItemViewModel.LocalMessageItemViewModel -> LayoutMessageItemLocalBinding.inflate(inflater, parent, attachToRoot)
            else -> null
        }
    }
}
