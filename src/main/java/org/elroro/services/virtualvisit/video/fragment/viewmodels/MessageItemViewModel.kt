/*
 * Observable data for one chat row, with local and remote subclasses that let the adapter choose a
 * layout. Setters for the bound text and the remote flag notify data binding, so a row on screen
 * updates; creationTime and uniqueID do not notify.
 */
package org.elroro.services.virtualvisit.video.fragment.viewmodels

import androidx.databinding.BaseObservable
import org.elroro.BR

sealed class MessageItemViewModel : BaseObservable() {
    var creationTime: Long = 0
    var uniqueID: String? = null

    var isRemoteMessage = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.remoteMessage)
        }

    var message: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.message)
        }

    var name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    var time: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.time)
        }

    internal class LocalMessageItemViewModel : MessageItemViewModel()

    internal class RemoteMessageItemViewModel : MessageItemViewModel()
}
