/*
 * Drives the service-code payment step: the user enters a key, validateServiceCode asks
 * ElroRoRepository for a discount, and the result is emitted once through discountValid.
 * serviceState combines that one-shot result with the current key to choose a correct, error or
 * empty state, and it sets the error message as a side effect; canContinue and serviceIcon are
 * derived from it. A validated key and its discount are kept in serviceCodeModel, which is read
 * from the visit session on first use. saveSession writes that model back to the session only when
 * it carries a positive discount.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.dorredex.elroro.R
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class PaymentCodeViewModel(private val app: Application) : IntakeViewModelBase(app) {
    private val elroRoRepo: ElroRoRepository by KoinJavaComponent.inject(ElroRoRepository::class.java)
    private val _errorMessageLiveData: MutableLiveData<String?> = MutableLiveData()
    private val _navigateToConfirm: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Reading this lazily means the session's saved code is picked up on first access, and
     * validateServiceCode then mutates this same instance in place.
     */
    private val serviceCodeModel: PaymentServiceCodeDataClass by lazy {
        visitSessionService.savedServiceCode ?: PaymentServiceCodeDataClass()
    }

    /**
     * Remembers the last key the repository accepted, so a key edited away and then typed back
     * shows as correct again without another request.
     */
    private var validatedCode: String? = null

    val errorMessageLiveData: LiveData<String?>
        get() = _errorMessageLiveData

    val navigateToConfirm: LiveData<Event<Boolean>>
        get() = _navigateToConfirm

    val paymentServiceKey = MutableLiveData("")

    val isLoading = MutableLiveData(false)

    val discountValid: MutableLiveData<Event<Boolean>> = MutableLiveData()

    // A fresh validation result wins; otherwise the key counts as valid only if it was validated before.
    val serviceState: LiveData<imageIcon?> =
        CombinedLiveData(discountValid, paymentServiceKey, true, true) { serviceIsValid, key ->
            when {
                // An empty field clears both the icon and any earlier error, even if a validation
                // result is still pending.
                key.isNullOrBlank() -> {
                    _errorMessageLiveData.value = null
                    null
                }
                // getContentIfNotHandled consumes the event, so only the first emission after a
                // validation uses it; later key changes fall through to the validatedCode
                // comparison.
                serviceIsValid != null && serviceIsValid.hasUnhandledContent() -> if (serviceIsValid.getContentIfNotHandled()!!) {
                    _errorMessageLiveData.value = null
                    imageIcon.CORRECT
                } else {
                    _errorMessageLiveData.value = app.getString(R.string.service_code_invalid)
                    imageIcon.ERROR
                }
                key == validatedCode -> {
                    _errorMessageLiveData.value = null
                    imageIcon.CORRECT
                }
                else -> null
            }
        }

    /**
     * A null state, such as an empty key, maps to false.
     */
    val canContinue = serviceState.map {
        it?.let {
            it == imageIcon.CORRECT
        } ?: false
    }

    fun continueButtonClicked() {
        if (launchEditMode.value == true) {
            saveAndGoToConfirmation()
        } else {
            saveSession()
            _navigateToConfirm.value = Event(true)
        }
    }

    val inputValid: LiveData<Boolean> = paymentServiceKey.map {
        it.isNotBlank()
    }

    override fun refreshSession() {
        // A blank saved key leaves whatever is already in the field.
        if (serviceCodeModel.serviceKey.isNotBlank()) {
            paymentServiceKey.value = serviceCodeModel.serviceKey
        }
    }

    override fun saveSession() {
        visitSessionService.apply {
            // A null or zero discount writes nothing, so the session keeps its previous payment
            // type and service code.
            serviceCodeModel.discountAmount?.let { discount ->
                if (discount > 0.0) {
                    setCurrentPaymentType(PaymentType.ServiceCode)
                    setServiceCode(serviceCodeModel)
                }
            }
        }
    }

    val serviceIcon: LiveData<Int?> = serviceState.map {
        when {
            it == null -> null
            it == imageIcon.ERROR -> R.drawable.ic_red_error
            it == imageIcon.CORRECT -> R.drawable.ic_blue_correct
            else -> null
        }
    }

    /**
     * A null or blank key starts no request.
     */
    fun validateServiceCode() {
        paymentServiceKey.value?.let {
            if (it.isNotBlank()) {
                viewModelScope.launch {
                    isLoading.value = true
                    _errorMessageLiveData.value = null
                    try {
                        val discount = elroRoRepo.verifyServiceCode(it)

                        // This drops a reply for a key the user has since changed: if "A" is sent
                        // and the field reads "AB" when the reply arrives, nothing is stored or
                        // emitted.
                        if (paymentServiceKey.value == it) {
                            serviceCodeModel.discountAmount = discount
                            serviceCodeModel.serviceKey = it
                            validatedCode = it
                            discountValid.value = Event(true)
                        }

                    } catch (e: Throwable) {
                        Timber.e(e)
                        serviceCodeModel.discountAmount = null
                        serviceCodeModel.serviceKey = ""
                        validatedCode = null
                        discountValid.value = Event(false)
                    } finally {
                        isLoading.value = false
                    }
                }
            }
        }
    }
}
