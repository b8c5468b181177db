package org.elroro.services.virtualvisit.video.fragment.viewmodels

import androidx.databinding.BaseObservable
import androidx.databinding.library.baseAdapters.BR

/**
 * Each setter notifies so a bound layout refreshes. creationTime and uniqueID change silently.
 */
sealed class MessageItemViewModel : BaseObservable() {
    var creationTime: Long = 0
    var uniqueID: String? = null

    var isRemoteMessage = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.c)
        }

    var message: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.a)
        }

    var name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.b)
        }

    var time: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.d)
        }

    /**
     * Both subclasses keep a no-arg constructor because ViewModelAdapter instantiates them
     * reflectively to choose a layout.
     */
    internal class LocalMessageItemViewModel : MessageItemViewModel()

    internal class RemoteMessageItemViewModel : MessageItemViewModel()
}
