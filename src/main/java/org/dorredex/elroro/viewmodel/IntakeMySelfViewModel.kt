/*
 * Backs a self-intake form in which each demographic entry is a LiveData-backed input field, and
 * each field is given validate as its callback so the overall validated flag can be recomputed
 * from current values. prepopulate fills the fields either from the login email and a default
 * state, or from an intake form already held by visitSessionService. saveSession writes the
 * current values back as an IntakeFormModel. continueButtonClick turns validated values into
 * PatientDemographics and then either saves and goes to confirmation in edit mode or fires a
 * one-shot continue event. showErrorSummary folds the per-field error LiveData into one flag.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.elroro.services.patient.models.Address
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.HumanName
import org.elroro.services.patient.models.PatientDemographics
import org.dorredex.elroro.R
import org.dorredex.elroro.model.IntakeFormModel
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class IntakeMySelfViewModel(val app: Application) : IntakeViewModelBase(app) {

    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)
    private val auth0Service: Auth0Service by inject(Auth0Service::class.java)

    val genderList: List<String> = demographicsService.getGenderList()

    val email = MutableLiveData<String>()
    /**
     * Emits Event(true) when the email is null or blank and null otherwise, so observers get a
     * one-shot signal only when no email is available.
     */
    val emailNotFound = email.map { if (it.isNullOrBlank()) Event(true) else null }

    //member info
    val firstNameInput =
        UserInputField(demographicsService::nameValidator, this::validate)
    val lastNameInput =
        UserInputField(demographicsService::nameValidator, this::validate)
    val middleNameInput =
        UserInputOptionField(demographicsService::middleNameValidator, this::validate)
    val dobInput =
        DOBInputField(demographicsService::ageValidator18, this::validate)
    val genderInput =
        DropDownInputField<Gender>(
            demographicsService::requiredValidator,
            this::validate,
            demographicsService::genderDisplay
        )
    val ssnInputGroup = SSNInputField(this::validate, app)
    val phoneInput = PhoneInputField(this::validate, app)

    //address input
    val addressInput = UserInputField<String>(demographicsService::requiredValidator, this::validate)
    /**
     * Built with no validator and absent from both validate and the error summary, so the second
     * address line never blocks continuing.
     */
    val address2Input = UserInputOptionField()
    val cityInput = UserInputField<String>(demographicsService::requiredValidator, this::validate)
    val stateInput = DropDownInputField<String>(demographicsService::requiredValidator, this::validate)
    val zipInput = ZipInputField(this::validate, app)

    val continueEvent: LiveData<Event<Boolean>>
        get() = _continueEvent
    val validated = MutableLiveData<Boolean>(false)

    val elroRoError: LiveData<Event<String>>
        get() = _elroRoError

    val loading = MutableLiveData<Boolean>(false)

    private val _elroRoError = MutableLiveData<Event<String>>()
    private val _continueEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Lists each field's error LiveData except address2's; the summary is true while any of them
     * holds a non-blank message.
     */
    val showErrorSummary: LiveData<Boolean> = validateErrorLiveDataSummary(
        listOf(
            firstNameInput.inputValidError,
            lastNameInput.inputValidError,
            middleNameInput.inputValidError,
            dobInput.inputValidError,
            genderInput.inputValidError,
            ssnInputGroup.ssnValidError,
            phoneInput.phNoValidError,
            addressInput.inputValidError,
            cityInput.inputValidError,
            stateInput.inputValidError,
            zipInput.zipValidError
        )
    )

    /**
     * The non-null assertions on address, city, state and zip hold only after validate has set
     * validated to true, since validate rejects those fields when null or blank; address2 may stay
     * null.
     */
    private fun collectAddress(): Address {
        return Address(
            addressInput.userInput.value!!,
            address2Input.userInput.value,
            cityInput.userInput.value!!,
            stateInput.userInput.value!!,
            zipInput.userInput.value!!
        )
    }

    /**
     * Must only be called after a passing validate, which guarantees email, dob, gender, names and
     * phone are present. Middle name and SSN fall back to empty strings, and the entered phone
     * always goes to mobilePhone while homePhone is null.
     */
    private fun collectDemographics(): PatientDemographics {
        return PatientDemographics(
            addresses = listOf(collectAddress()),
            birthdate = dobInput.userInput.value!!,
            email = email.value!!,
            gender = genderInput.userInput.value!!,
            name = HumanName(
                family = lastNameInput.userInput.value!!,
                given = firstNameInput.userInput.value!!,
                middle = middleNameInput.userInput.value ?: ""
            ),
            last4SSN = ssnInputGroup.userInput.value ?: "",
            homePhone = null,
            mobilePhone = phoneInput.userInput.value!!
        )
    }

    /**
     * With no saved intake form, the login email is fetched asynchronously and state defaults to
     * TX. Any failure is logged and surfaced once through elroRoError.
     */
    private fun prepopulate() {

        // A missing saved form means a fresh intake, so defaults are loaded; otherwise the saved
        // values are restored.
        if (visitSessionService.sessionIntakeForm == null) {
            // Runs in viewModelScope, so the email lookup is cancelled if the view model is
            // cleared first.
            viewModelScope.launch {
                try {
                    email.value = auth0Service.getLoginEmail()
                    stateInput.userInput.value = "TX"  //default to TX
                } catch (e: Throwable) {
                    Timber.e(e)
                    _elroRoError.value = Event(app.getString(R.string.elroRo_error))
                }
            }
        } else {
            // Only non-empty or non-null saved values are copied, so blank saved entries leave the
            // fields at their current values.
            visitSessionService.sessionIntakeForm?.let {
                email.value = it.email
                //member info
                if (it.firstName.isNotEmpty()) firstNameInput.userInput.value = it.firstName
                if (it.lastName.isNotEmpty()) lastNameInput.userInput.value = it.lastName
                if (it.middleName.isNotEmpty()) middleNameInput.userInput.value = it.middleName
                if (it.gender != null) genderInput.userInput.value = it.gender
                if (it.dob != null) dobInput.userInput.value = it.dob
                if (it.last4SSN.isNotEmpty()) {
                    ssnInputGroup.userInput.value = it.last4SSN
                    // SSN, phone and zip also have their validators run on the restored value so
                    // their error state matches it; the other restored fields are not validated
                    // here.
                    ssnInputGroup.ssnValidator.invoke(it.last4SSN)
                }
                if (it.phone.isNotEmpty()) {
                    phoneInput.userInput.value = it.phone
                    phoneInput.phoneValidator.invoke(it.phone)
                }
                if (it.address.isNotEmpty()) {
                    addressInput.userInput.value = it.address
                }
                if (it.address2.isNotEmpty()) address2Input.userInput.value = it.address2
                if (it.city.isNotEmpty()) cityInput.userInput.value = it.city
                if (it.state.isNotEmpty()) stateInput.userInput.value = it.state
                if (it.zip.isNotEmpty()) {
                    zipInput.userInput.value = it.zip
                    zipInput.zipValidator.invoke(it.zip)
                }
            }
        }
    }

    /**
     * Works in two stages: a presence check on required values, then format checks through
     * demographicsService. SSN is not in the presence check, so validateSSN receives whatever
     * value is present, including null.
     */
    fun validate() {
        val firstName = firstNameInput.userInput.value
        val lastName = lastNameInput.userInput.value
        val phone = phoneInput.userInput.value
        val email = this.email.value
        val dob = dobInput.userInput.value
        val gender = genderInput.userInput.value
        val address = addressInput.userInput.value
        val city = cityInput.userInput.value
        val state = stateInput.userInput.value
        val zip = zipInput.userInput.value

        // Any missing required value sets validated to false without calling any format check.
        if (firstName.isNullOrBlank() || lastName.isNullOrBlank() || phone.isNullOrBlank() ||
            email.isNullOrBlank() || dob == null || gender == null || address.isNullOrBlank() ||
            city.isNullOrBlank() || state.isNullOrBlank() || zip.isNullOrBlank()
        ) {
            validated.value = false
        } else {

            val middleName = middleNameInput.userInput.value
            var middleValid = false

            // a blank middle name is optional and counts as valid
            if (middleName.isNullOrBlank()) {
                middleValid = true
            } else if (demographicsService.validateName(middleName)) {
                middleValid = true
            }
            val nameValid =
                demographicsService.validateName(firstName) && demographicsService.validateName(lastName)
            val ssnValid = demographicsService.validateSSN(ssnInputGroup.userInput.value)
            val dobValid = demographicsService.isOlderThan(dob)
            val phoneNumberValid = demographicsService.isPhoneValid(phone)
            val zipValid = demographicsService.isZipValid(zip)
            // The infix and does not short-circuit, so every check has already run before the
            // combined result is stored.
            validated.value =
                (nameValid and middleValid and ssnValid and dobValid and phoneNumberValid and zipValid)
        }
    }

    /**
     * The shared observer ignores the value it receives and rescans every source. For example, if
     * the first-name error is "Required" and the zip error is null, the result is true; once the
     * first-name error clears, it turns false. The mediator only updates while it has an active
     * observer.
     */
    private fun validateErrorLiveDataSummary(validationErrors: List<LiveData<String?>>): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()

        val observer = Observer<String> {
            result.value = validationErrors.any { !it.value.isNullOrBlank() }
        }

        for (validationError in validationErrors) {
            result.addSource(validationError, observer)
        }
        return result
    }

    fun continueButtonClick() {
        // Revalidating first keeps the non-null assertions in collectDemographics valid, even if
        // the flag is stale.
        validate()
        if (validated.value == true) {
            val demographics = collectDemographics()
            // The visit type is set before the demographics are saved, in the same order
            // saveSession uses.
            visitSessionService.setVisitType(VisitType.MySelf)
            visitSessionService.savePrimaryDemographics(demographics)

            // launchEditMode comes from the base class; only true takes the direct
            // save-and-confirm path.
            if (launchEditMode.value == true) {
                saveAndGoToConfirmation()
            } else {
                _continueEvent.value = Event(true)
            }
        }
    }

    fun dateOfBirthCancel() {
        if (dobInput.userInput.value == null) {
            dobInput.userInput.value = null
        }
    }

    fun onPause() {
        // Saves only when edit mode is exactly false, so a null value also skips saving.
        if (launchEditMode.value == false) {
            saveSession()
        }
    }

    /**
     * Reloads the fields from the session by rerunning prepopulate.
     */
    override fun refreshSession() {
        prepopulate()
    }

    override fun saveSession() {
        // Null field values become empty strings, while dob and gender stay nullable; the two
        // positional arguments fill the parameters between last4SSN and phone.
        val model = IntakeFormModel(
            firstName = firstNameInput.userInput.value ?: "",
            lastName = lastNameInput.userInput.value ?: "",
            middleName = middleNameInput.userInput.value ?: "",
            email = email.value ?: "",
            dob = dobInput.userInput.value,
            gender = genderInput.userInput.value,
            last4SSN = ssnInputGroup.userInput.value ?: "",
            false,
            null,
            phone = phoneInput.userInput.value ?: "",
            address = addressInput.userInput.value ?: "",
            address2 = address2Input.userInput.value ?: "",
            city = cityInput.userInput.value ?: "",
            zip = zipInput.userInput.value ?: "",
            state = stateInput.userInput.value ?: ""
        )

        // Marks the session as a self visit before storing the form.
        visitSessionService.setVisitType(VisitType.MySelf)
        visitSessionService.saveIntakeForm(model)
    }

    fun setGenderFromSelection(genderString: String) {
        // A display string not found in the gender map falls back to Gender.Male.
        genderInput.userInput.value =
            demographicsService.getGenderMap().get(genderString) ?: Gender.Male
    }
}
