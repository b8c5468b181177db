/*
 * Backs the primary-phone edit screen. On creation it preloads the mobile number from the user's
 * first demographics link and reads the invalid-phone flag. Each phoneValidator run updates
 * validated through validate. Saving stores the number on the user, rebuilds the patient, and
 * saves that user as the primary patient. It then fires one navigation Event, chosen by edit mode
 * and visit type.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject

internal class PrimaryPhoneEditViewModel(app: Application) : IntakeViewModelBase(app) {

    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)
    private val sessionService: VisitSessionService by inject(VisitSessionService::class.java)

    /**
     * Passing ::validate means every run of the field's phoneValidator refreshes validated.
     */
    val phoneInput = PhoneInputField(::validate, app)
    val validated = MutableLiveData(false)
    private val _continueToProfile = MutableLiveData<Event<Boolean>>()
    private val _continueToConfirmScreen = MutableLiveData<Event<Boolean>>()
    private val _continueToIntakeSteps = MutableLiveData<Event<Boolean>>()
    val continueToProfile: LiveData<Event<Boolean>> get() = _continueToProfile
    val continueToConfirmScreen: LiveData<Event<Boolean>> get() = _continueToConfirmScreen
    val continueToIntakeSteps: LiveData<Event<Boolean>> get() = _continueToIntakeSteps
    val showInvalidPhoneMessage = MutableLiveData(true)

    val phoneButtonText: LiveData<String> = launchEditMode.map {
        if (it) {
            app.getString(R.string.button_save)
        } else {
            app.getString(R.string.update)
        }
    }

    fun saveUpdatedPhoneNumber() {
        val text = phoneInput.userInput.value
        // Missing or blank text leaves without effect, and so does a number the service rejects.
        // Neither case sets an error or fires a navigation event.
        if (text.isNullOrBlank()) return
        if (demographicsService.isPhoneValid(phoneInput.userInput.value!!)) {
            demographicsService.run {
                setUserNewPhoneNumber(phoneInput.userInput.value!!)
                createUpdatedElroRoPatient()
            }
            sessionService.apply {
                savePrimaryPatient(demographicsService.getUser())
            }
            // Edit mode returns to the confirm screen. Outside edit mode, a MySelf visit goes to
            // the profile, and any other visit type, including null, goes to the intake steps.
            if (launchEditMode.value == true) {
                _continueToConfirmScreen.value = Event(true)
            } else {
                if (sessionService.visitType == VisitType.MySelf)
                    _continueToProfile.value = Event(true)
                else
                    _continueToIntakeSteps.value = Event(true)
            }
        }
    }

    /**
     * This block runs after the property initialisers above, so phoneInput already exists when its
     * text is preloaded.
     */
    init {
        if (demographicsService.hasDemographicLinks())
            demographicsService.getUser()?.demographicsLinks?.firstOrNull()?.let {
                phoneInput.userInput.value = it.mobilePhone
            }
        showInvalidPhoneMessage.value = demographicsService.getUserHasInvalidPhoneNumber()
    }

    override fun saveSession() {

    }

    override fun refreshSession() {

    }

    fun validate() {
        // Null or empty text counts as invalid without asking the service; any other text is
        // judged by isPhoneValid.
        if(phoneInput.userInput.value.isNullOrEmpty()) {
            validated.value = false
        } else {
            validated.value = demographicsService.isPhoneValid(phoneInput.userInput.value!!)
        }
    }
}
