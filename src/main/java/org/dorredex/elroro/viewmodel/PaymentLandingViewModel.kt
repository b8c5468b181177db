/*
 * Drives the payment landing screen by building two display strings from the visit cost once, when
 * the model is created. Taps on insurance or credit card fire one-shot Event signals that the
 * screen observes to navigate. Each tap fires the edit signal when launchEditMode currently holds
 * true, and the show signal otherwise.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.livedata.Event

internal class PaymentLandingViewModel(app: Application) : IntakeViewModelBase(app) {
    private val _showInsurance = MutableLiveData<Event<Boolean>>()
    private val _showCreditCard = MutableLiveData<Event<Boolean>>()
    private val _editInsurance = MutableLiveData<Event<Boolean>>()
    private val _editCreditCard = MutableLiveData<Event<Boolean>>()

    val showInsurance: LiveData<Event<Boolean>> get() = _showInsurance
    val showCreditCard: LiveData<Event<Boolean>> get() = _showCreditCard
    val editInsurance: LiveData<Event<Boolean>> get() = _editInsurance
    val editCreditCard: LiveData<Event<Boolean>> get() = _editCreditCard
    val landingTextLiveData: LiveData<String>
    val selfPayTextLiveData: LiveData<String>

    /**
     * Both texts are formatted once here, so a later change to visitCost does not update them.
     */
    init {
        landingTextLiveData = MutableLiveData<String>(
            app.getString(R.string.payment_landing_information, visitSessionService.visitCost)
        )

        selfPayTextLiveData = MutableLiveData<String>(
            app.getString(R.string.without_insurance, visitSessionService.visitCost)
        )
    }

    fun insuranceClick() {
        // A null or false mode falls through to the show route, the same as not editing.
        if (launchEditMode.value == true) {
            _editInsurance.value = Event(true)
        } else {
            _showInsurance.value = Event(true)
        }
    }

    fun creditCardClick() {
        if (launchEditMode.value == true) {
            _editCreditCard.value = Event(true)
        } else {
            _showCreditCard.value = Event(true)
        }
    }

    override fun saveSession() {

    }

    override fun refreshSession() {

    }
}
