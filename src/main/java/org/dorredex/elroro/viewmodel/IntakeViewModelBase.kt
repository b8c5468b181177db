/*
 * Base view model for intake screens, exposing LiveData that screens observe for someone-else
 * mode, edit mode, button text and navigation events. Edit mode starts false, and
 * setLaunchEditMode turns it on. Through map, that also drives addBackNavigationHandler and
 * buttonText. Subclasses supply saveSession and refreshSession, and saveAndGoToConfirmation calls
 * saveSession before emitting its event.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject

abstract class IntakeViewModelBase(private val app: Application) : AndroidViewModel(app) {

    protected val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)
    /**
     * This is read once, during construction, so it must stay below visitSessionService. A later
     * change to visitType does not update launchSomeOneElse.
     */
    private val isSomeOneElse = visitSessionService.visitType == VisitType.SomeoneElse

    private val _launchSomeOneElse = MutableLiveData(isSomeOneElse)
    val launchSomeOneElse: LiveData<Boolean> get() = _launchSomeOneElse

    // Whenever the launch edit mode is set to true, the add back navigation handler will also be set
    private val _launchEditMode = MutableLiveData(false)
    val launchEditMode: LiveData<Boolean>
        get() = _launchEditMode

    val addBackNavigationHandler: LiveData<Boolean> = _launchEditMode.map {
        return@map it == true
    }

    val buttonText: LiveData<String> = _launchEditMode.map {
        // In edit mode the button shows the save string, otherwise the continue string; a null
        // value counts as not editing.
        return@map if (it == true) app.getString(R.string.button_save) else app.getString(R.string.btn_continue)
    }

    private val _closeWithoutUpdate = MutableLiveData<Event<Boolean>>()
    val closeWithoutUpdate : LiveData<Event<Boolean>>
        get() = _closeWithoutUpdate

    fun closeWithoutSaving() {
        _closeWithoutUpdate.value = Event(true)
    }

    /**
     * This is protected so subclasses can emit this event directly.
     */
    protected val backToConfirmationAfterUpdateLive = MutableLiveData<Event<Boolean>>()
    val backToConfirmationAfterUpdate: LiveData<Event<Boolean>>
        get() = backToConfirmationAfterUpdateLive

    fun saveAndGoToConfirmation() {
        saveSession()
        // The event is sent only after saveSession returns, so if saveSession throws, no event is
        // sent.
        backToConfirmationAfterUpdateLive.value = Event(true)
    }

    fun setLaunchEditMode() {
        _launchEditMode.value = true
    }

    abstract fun saveSession()
    abstract fun refreshSession()
}
