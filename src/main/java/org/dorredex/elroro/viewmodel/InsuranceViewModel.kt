/*
 * Drives an insurance intake form. It loads payer choices for the app's brand, keeps the entry
 * fields for payer, member ID and an optional policyholder (first name, last name and date of
 * birth), and writes the result to the visit session. Every field calls validate() as its view
 * validator, so any edit recomputes the single validated flag. The not-primary switch shows or
 * hides the policyholder fields through the insurerSwitchTextColor mapping. Continuing either
 * saves and confirms in edit mode, or saves the session and raises a one-shot navigation event.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elroro.services.models.InsurancePayer
import org.dorredex.elroro.R
import org.dorredex.elroro.model.InsuranceDataModel
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class InsuranceViewModel(private val app: Application) : IntakeViewModelBase(app) {

    private val demographicsService by inject<DemographicsService>(DemographicsService::class.java)

    private val _insurancePayers = MutableLiveData<List<InsurancePayer>>()
    /**
     * A null or empty payer list maps to null, not to an empty list of names.
     */
    val insuranceNameList = _insurancePayers.map {
        if (it.isNullOrEmpty()) null else it.map { it.name }
    }

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() = _errorMessage

    private val _navigateToVisitConfirmation = MutableLiveData<Event<Boolean>>()
    val navigateToVisitConfirmation: LiveData<Event<Boolean>>
        get() = _navigateToVisitConfirmation

    val insuranceInput = DropDownInputField<InsurancePayer>(
            inputValidation = demographicsService::requiredValidator,
            viewValidator = { validate() },
            displayFunction = { it?.name ?: "" }
    )

    val memberIdInput = UserInputField<String>(
        inputValidation = demographicsService::requiredValidator,
        viewValidator = { validate() }
    )

    val notPrimaryInsurer = MutableLiveData(false)

    val insurerFirstNameInput = UserInputField<String>(
            inputValidation = demographicsService::nameValidator,
            viewValidator = { validate() }
    )

    val insurerLastNameInput = UserInputField<String>(
            inputValidation = demographicsService::nameValidator,
            viewValidator = { validate() }
    )

    val insurerDobInput = DOBInputField(
            inputValidation = demographicsService::requiredValidator,
            viewValidator = { validate() }
    )

    val validated = MutableLiveData<Boolean>()

    val loading = MutableLiveData(false)

    private val elroRoRepo by inject<ElroRoRepository>(ElroRoRepository::class.java)


    /**
     * The policyholder fields are hidden only when the payer fetch succeeds. On failure the
     * exception's message, or a fallback string, goes out as an error event, and loading is
     * cleared in either case.
     */
    init {
        viewModelScope.launch {
            loading.value = true

            try {
                _insurancePayers.value = elroRoRepo.getInsurancePayers(app.getString(R.string.brand))

                //initialize not needed fields to false, may be enabled later
                insurerFirstNameInput.visible.value = false
                insurerLastNameInput.visible.value = false
                insurerDobInput.visible.value = false
            } catch (e: Throwable) {
                Timber.e(e)
                _errorMessage.value = Event(e.localizedMessage ?: app.getString(R.string.elroRo_error))
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * This mapping has side effects: it syncs the policyholder fields' visibility with the switch
     * and revalidates. Like any LiveData map, it only runs while something observes it, so the
     * color must be observed for the toggle to work.
     */
    val insurerSwitchTextColor = notPrimaryInsurer.map {
        insurerFirstNameInput.visible.value = it
        insurerLastNameInput.visible.value = it
        insurerDobInput.visible.value = it
        validate()
        if (it) app.getColor(R.color.blue500) else app.getColor(R.color.gray900)
    }

    /**
     * Returns null when no payer is chosen. The member ID and policyholder values may still be
     * null inside the model.
     */
    private fun collectInsuranceModel() : InsuranceDataModel? {
        val insurer = insuranceInput.userInput.value ?: return null
        return InsuranceDataModel(
            insurer.payerId,
            insurer.name,
            memberIdInput.userInput.value,
            notPrimaryInsurer.value ?: false,
            insurerFirstNameInput.userInput.value,
            insurerLastNameInput.userInput.value,
                insurerDobInput.userInput.value
        )
    }

    /**
     * Example: a payer is chosen and the member ID is "123". With not-primary false, the result is
     * true. With it true and a last name of "  ", the result is false, because the last name is
     * checked for blank while the first name is only checked for empty. The name validators run
     * only after the null checks, which the non-null assertions rely on. A null switch value skips
     * the policyholder check.
     */
    internal fun validate() {
        val payer = insuranceInput.userInput.value
        val memberId = memberIdInput.userInput.value

        var valid = payer != null && !memberId.isNullOrEmpty()

        notPrimaryInsurer.value?.let { notPrimary ->
            if (notPrimary && valid) {
                val fname = insurerFirstNameInput.userInput.value
                val lname = insurerLastNameInput.userInput.value
                val dob = insurerDobInput.userInput.value
                valid = !fname.isNullOrEmpty() && !lname.isNullOrBlank() && dob != null
                if (valid) valid = demographicsService.validateName(fname!!) &&
                        demographicsService.validateName(lname!!)
            }
        }

        validated.value = valid
    }

    fun continueButtonClicked() {
        if (launchEditMode.value == true){
            saveAndGoToConfirmation()
        } else {
            saveSession()
            _navigateToVisitConfirmation.value = Event(true)
        }
    }

    /**
     * Restores only non-blank or non-null values. Not-primary is only ever set to true, never
     * reset. The payer is matched by name against the loaded list, so a restore before the list
     * arrives leaves no payer selected.
     */
    override fun refreshSession() {
        visitSessionService.storedInsuranceModel?.let { model ->
            if (!model.payerName.isNullOrBlank()){
                setPayerFromSelection(model.payerName)
            }

            if (!model.memberId.isNullOrBlank()){
                memberIdInput.userInput.value = model.memberId
            }

            if (model.notPrimaryInsurer) notPrimaryInsurer.value = true

            if (!model.insurerFirstName.isNullOrBlank()) insurerFirstNameInput.userInput.value = model.insurerFirstName
            if (!model.insurerLastName.isNullOrBlank()) insurerLastNameInput.userInput.value = model.insurerLastName
            if (model.insurerDOB != null) insurerDobInput.userInput.value = model.insurerDOB
        }
    }

    override fun saveSession() {
        // The payment type is recorded even when no payer is chosen and no model is saved.
        visitSessionService.setCurrentPaymentType(PaymentType.Insurance)
        collectInsuranceModel()?.let { model ->
            visitSessionService.saveInsuranceModel(model)
        }
    }

    /**
     * Takes the first case-insensitive name match. No match sets the selection to null, clearing
     * any earlier choice.
     */
    fun setPayerFromSelection(payerName: String) {
        insuranceInput.userInput.value = _insurancePayers.value?.firstOrNull {
            it.name.equals(payerName, ignoreCase = true)
        }
    }
}
