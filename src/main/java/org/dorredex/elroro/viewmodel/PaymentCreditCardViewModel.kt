/*
 * Handles the credit-card payment step: the card entry is turned into a token through
 * StripeService, and the token's card details are stored in the visit session as a
 * CreditCardModel. After that, the step either navigates onward or, in edit mode, calls
 * saveAndGoToConfirmation. refreshSession refills the saved card and the name on the card. The
 * name field drives its own validation message and whether the button is enabled.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.stripe.android.model.CardParams

import kotlinx.coroutines.launch

import org.dorredex.elroro.R
import org.dorredex.elroro.model.CreditCardModel
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.StripeService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent

class PaymentCreditCardViewModel(private val app: Application) : IntakeViewModelBase(app) {
    private val _errorMessageLiveData = MutableLiveData<String?>()
    private val _continueEventLiveData = MutableLiveData<Event<Boolean>>()
    private val demographicsService: DemographicsService by KoinJavaComponent.inject(DemographicsService::class.java)
    /**
     * Unlike demographicsService, this is resolved when the view model is built, not on first use.
     */
    private val stripeService: StripeService = KoinJavaComponent.get(StripeService::class.java)

    val errorMessageLiveData: LiveData<String?>
        get() = _errorMessageLiveData

    val continueEventLiveData: LiveData<Event<Boolean>>
        get() = _continueEventLiveData

    /**
     * The text is built once at construction, so later changes to visitCost are not shown.
     */
    val costText: LiveData<String> =
        MutableLiveData(app.getString(R.string.total_cost_card, visitSessionService.visitCost))

    private val _savedCardLiveData: MutableLiveData<CreditCardModel> = MutableLiveData()

    val savedCardLiveData: LiveData<CreditCardModel>
        get() = _savedCardLiveData

    fun continueButtonClicked(cardParams: CardParams, ccNumber: String?) {
        // The payment type is set before tokenizing, so it stays set even when the token request
        // fails.
        visitSessionService.setCurrentPaymentType(PaymentType.Self)
        _errorMessageLiveData.value = ""
        viewModelScope.launch {
            try {
                val token = stripeService.getToken(cardParams)
                // If the token has no card, nothing is saved and neither navigation nor an error
                // message follows.
                token.card?.let { card ->
                    val savedNameOnCard = nameOnCard.value ?: ""
                    // A null last4 is stored as an empty string, and a name that has not been
                    // entered becomes an empty string too.
                    saveSession(
                        CreditCardModel(
                            ccNumber,
                            card.last4 ?: "",
                            card.brand.displayName,
                            card.expMonth,
                            card.expYear,
                            card.addressZip,
                            savedNameOnCard
                        )
                    )
                    if (launchEditMode.value == true) {
                        saveAndGoToConfirmation()
                    } else {
                        _continueEventLiveData.value = Event(true)
                    }
                }
            } catch (e: Throwable) {
                // Any failure shows the same generic message and removes the card stored in the
                // session.
                _errorMessageLiveData.value = app.getString(R.string.credit_card_error)
                visitSessionService.creditCard = null
            }
        }
    }

    /**
     * This override stores nothing; the card is saved only through the overload that takes a
     * CreditCardModel.
     */
    override fun saveSession() {

    }

    override fun refreshSession() {
        visitSessionService.creditCard?.let { card ->
            _savedCardLiveData.value = card
            nameOnCard.value = card.nameOnCard
        }
    }

    fun saveSession(model: CreditCardModel) {
        visitSessionService.setCurrentPaymentType(PaymentType.Self)
        visitSessionService.creditCard = model
    }

    val nameOnCard = MutableLiveData<String>()

    /**
     * No message appears until nameOnCard gets its first value; after that, blank names are
     * rejected before the character check runs.
     */
    val nameOnCardError: LiveData<String?> = nameOnCard.map {
        when {
            it.isBlank() -> app.getString(R.string.required_validation_error)
            !demographicsService.validateName(it) -> app.getString(R.string.name_char_error)
            else -> null
        }
    }

    /**
     * Only blankness matters here, so a name with invalid characters still enables the button.
     */
    val buttonEnabled: LiveData<Boolean> = nameOnCard.map {
        !it.isNullOrBlank()
    }
}
