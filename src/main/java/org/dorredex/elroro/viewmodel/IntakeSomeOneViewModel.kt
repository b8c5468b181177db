/*
 * Backs an intake form filled in for another person, the dependent, plus a primary (parent or
 * guardian) section that is used only when the user has no linked demographics profile. Each input
 * is a field object that holds its value, visibility and error LiveData. The view reads and writes
 * these fields and then calls continueButtonClick, which runs validate and, only if it passes,
 * builds PatientDemographics records and hands them to visitSessionService. Unfinished input goes
 * out through saveSession (on pause) and comes back through refreshSession and prepopulate. Two
 * checkboxes decide which contact fields are shown and which source the phone and address are
 * taken from.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.Address
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.HumanName
import org.elroro.services.patient.models.PatientDemographics
import org.dorredex.elroro.R
import org.dorredex.elroro.model.IntakeFormModel
import org.dorredex.elroro.model.IntakeFormPrimaryModel
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * The shared login email, the checkbox flags and returnUser drive validate, the collect functions
 * and saveSession, so the same flag must mean the same thing in all three.
 */
class IntakeSomeOneViewModel(val app: Application) :
    IntakeViewModelBase(app) {

    /**
     * The Koin inject delegates are lazy, but relationShipMap and genderList call the service
     * during construction, so both services are resolved as soon as the ViewModel is built.
     */
    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)
    private val auth0Service: Auth0Service by inject(Auth0Service::class.java)

    /**
     * Fetched once. The same map supplies the dropdown labels and the lookup in
     * setRelationFromSelection, so a label chosen in the view always maps back to a key in this
     * map.
     */
    private val relationShipMap = demographicsService.getRelationShipToPatientMap()

    /**
     * Starts false and is set to true by init when the user already has demographic links. True
     * means the primary section is not filled in and not saved.
     */
    val returnUser = MutableLiveData<Boolean>(false)
    val genderList: List<String> = demographicsService.getGenderList()
    /**
     * Dropdown labels are the map's keys, in the map's own iteration order.
     */
    val relationShipList: List<String> = relationShipMap.map { (key, _) -> key }

    // Your Information
    val firstNameInput = UserInputField<String>(FirstNameInputNameValidator(demographicsService), FirstNameInputValidateCallback(this))

    /**
     * Each field pairs a validator built on demographicsService with a callback holding this
     * ViewModel. The primary fields further down follow the same pattern.
     */
    val lastNameInput = UserInputField<String>(LastNameInputNameValidator(demographicsService), LastNameInputValidateCallback(this))

    /**
     * The middle name is optional: validate checks it only when it is non-blank.
     */
    val middleNameInput = UserInputOptionField(MiddleNameInputValidator(demographicsService), MiddleNameInputValidateCallback(this))

    /**
     * Set either from the login email in prepopulate or from the saved form. It is shared by both
     * sections, so the primary record reuses the dependent's email.
     */
    val email = MutableLiveData<String>()
    /**
     * Emits Event(true) when the login email is null or blank.
     */
    val emailNotFound = email.map(EmailNotFoundValidator)

    /**
     * The dependent's birth date. validate requires it to be non-null and passes it to isOlderThan
     * with 2.
     */
    val dobInput = DOBInputField(DobInputAgeValidator(demographicsService), DobInputValidateCallback(this))

    val genderInput =
            DropDownInputField<Gender>(GenderInputRequiredValidator(demographicsService), GenderInputValidateCallback(this), GenderInputDisplay(demographicsService))

    /**
     * SSN, phone and zip fields receive the Application and expose their own validator functions,
     * which prepopulate and the checkbox handlers call directly after writing a value.
     */
    val ssnInputGroup = SSNInputField(SsnValidate(this), app)

    val phoneInput = PhoneInputField(PhoneInputValidateCallback(this), app)

    val addressInput = UserInputField<String>(AddressInputRequiredValidator(demographicsService), AddressInputValidateCallback(this))

    /**
     * Has no validator or callback, and it is not part of showErrorSummary.
     */
    val address2Input = UserInputOptionField()

    val cityInput =
            UserInputField<String>(CityInputRequiredValidator(demographicsService), CityInputValidateCallback(this))

    val stateInput =
            DropDownInputField<String>(StateRequiredValidator(demographicsService), StateValidate(this))

    val zipInput = ZipInputField(ZipValidate(this), app)

    // Parent/Patient information
    val primaryInfoText = returnUser.map {
        // A side effect inside the map: when the user is a return user, the first linked profile
        // is loaded into primaryProfile, which feeds the primary display fields. This runs only
        // when the mapped LiveData computes, and it throws if getUser is null or has no links.
        if (it) {
            primaryProfile.value = demographicsService.getUser()!!.demographicsLinks[0]
            app.getString(R.string.parent_or_guardian)
        } else {
            app.getString(R.string.your_information_with_star)
        }
    }

    val sameContactAsPrimary = MutableLiveData(false)

    /**
     * Written only by primaryInfoText. The display mappings below read it.
     */
    private val primaryProfile = MutableLiveData<PatientDemographics>()

    /**
     * Example: given G, middle empty and family F produce "G F (" + myself + ")". With middle M
     * the result is "G M F (" + myself + ")".
     */
    val primaryNameDisplay = primaryProfile.map {
        val self = app.getString(R.string.myself)
        if(it.name.middle.isEmpty()){
            return@map it.name.given + " " + it.name.family + " (" + self + ")"
        }
        return@map it.name.given + " " + it.name.middle + " " + it.name.family + " (" + self + ")"
    }

    /**
     * These take the first address; an empty list throws.
     */
    val primaryPhoneDisplay = primaryProfile.map(PrimaryPhoneDisplay)

    /**
     * The primary display mappers are separate objects that read the loaded profile. They are kept
     * as LiveData so the view updates once primaryProfile is set.
     */
    val primaryAddress1Display = primaryProfile.map(PrimaryAddress1Display)

    val primaryAddress2Display = primaryProfile.map(PrimaryAddress2Display)

    val primaryCityStateDisplay = primaryProfile.map(PrimaryCityStateDisplay)

    val primaryEmailDisplay = primaryProfile.map(PrimaryEmailDisplay)


    /**
     * Primary-section inputs. init hides most of them for return users, and continueButtonClick
     * ignores them in that case.
     */
    val primaryFirstNameInput = UserInputField<String>(PrimaryFirstNameNameValidator(demographicsService), PrimaryFirstNameValidate(this))

    val primaryLastNameInput = UserInputField<String>(PrimaryLastNameNameValidator(demographicsService), PrimaryLastNameValidate(this))

    val primaryMiddleNameInput = UserInputOptionField(PrimaryMiddleNameValidator(demographicsService), PrimaryMiddleNameValidate(this))

    val primaryDobInput = DOBInputField(PrimaryDobInputAgeValidator(demographicsService), PrimaryDobInputValidateCallback(this))

    val primaryGenderInput =
            DropDownInputField<Gender>(PrimaryGenderRequiredValidator(demographicsService), PrimaryGenderValidate(this), PrimaryGenderDisplay(demographicsService))

    val primarySSNInputGroup = SSNInputField(PrimarySsnValidate(this), app)

    /**
     * The relation is required in both sections, both in validate and in the custom rules, and it
     * is saved on its own through saveDependentRelation.
     */
    val relationInput = RelationInputField(
            RelationRequiredValidator(demographicsService),
            RelationDisplay(demographicsService),
            RelationValidate(this))

    /**
     * Starts unset. Only an explicit true reuses the dependent's address and phone for the
     * primary.
     */
    val sameAddress = MutableLiveData<Boolean>()

    val primaryPhoneInput = PhoneInputField(PrimaryPhoneValidate(this), app)

    val primaryAddressInput = UserInputField<String>(PrimaryAddressInputRequiredValidator(demographicsService), PrimaryAddressInputValidateCallback(this))

    val primaryAddress2Input = UserInputOptionField()

    val primaryCityInput =
            UserInputField<String>(PrimaryCityInputRequiredValidator(demographicsService), PrimaryCityInputValidateCallback(this))

    val primaryStateInput =
            DropDownInputField<String>(PrimaryStateRequiredValidator(demographicsService), PrimaryStateValidate(this))

    val primaryZipInput = ZipInputField(PrimaryZipValidate(this), app)

    /**
     * Placed after the primary fields because Kotlin runs property initializers and init blocks in
     * textual order. Moved above them, it would touch fields that are not yet created.
     */
    init {
        if (demographicsService.hasDemographicLinks()) {
            // Setting returnUser before hiding the fields means primaryInfoText switches to the
            // parent-or-guardian label once it is observed.
            returnUser.value = true
            primaryFirstNameInput.visible.value = false
            primaryLastNameInput.visible.value = false
            primaryGenderInput.visible.value = false
            primaryDobInput.visible.value = false
            primaryAddressInput.visible.value = false
            primaryCityInput.visible.value = false
            primaryPhoneInput.visible.value = false
            primarySSNInputGroup.visible.value = false
            primaryStateInput.visible.value = false
            primaryZipInput.visible.value = false
        }
    }

    /**
     * Written only by validate. continueButtonClick reads it right after calling validate.
     */
    val validated = MutableLiveData(false)
    val loading = MutableLiveData(false)

    /**
     * Emits Event(true) only when validation passes outside edit mode. The view uses it to move
     * on.
     */
    private var _continueEvent = MutableLiveData<Event<Boolean>>()

    val continueEvent: LiveData<Event<Boolean>>
        get() {
            return _continueEvent
        }

    private fun collectAddress(): Address {

        return Address(
                addressInput.userInput.value!!,
                address2Input.userInput.value,
                cityInput.userInput.value!!,
                stateInput.userInput.value!!,
                zipInput.userInput.value!!
        )
    }

    private fun collectAddressPrimary(): Address {
        // With sameAddress checked, the primary's fields were cleared by sameAddressUpdate, so the
        // dependent's address is used instead.
        return if (sameAddress.value == true) {
            collectAddress()
        } else {
            Address(
                    primaryAddressInput.userInput.value!!,
                    primaryAddress2Input.userInput.value,
                    primaryCityInput.userInput.value!!,
                    primaryStateInput.userInput.value!!,
                    primaryZipInput.userInput.value!!
            )
        }
    }

    private fun collectDemographics(): PatientDemographics {
        // Builds the dependent's record from the inputs. A null middle name becomes "" and a null
        // SSN becomes "", and the one phone value fills both mobilePhone and homePhone.
        return PatientDemographics(
                addresses = listOf(collectAddress()),
                birthdate = dobInput.userInput.value!!,
                email = email.value!!,
                gender = genderInput.userInput.value!!,
                name = HumanName(lastNameInput.userInput.value!!, firstNameInput.userInput.value!!,
                        if (middleNameInput.userInput.value == null)""else middleNameInput.userInput.value!!
                ),
                last4SSN = (ssnInputGroup.userInput.value) ?: "",
                mobilePhone = phoneInput.userInput.value!!,
                homePhone = phoneInput.userInput.value!!
        )
    }

    private fun collectDemographicsPrimary(): PatientDemographics {
        // The phone follows the same rule as collectAddressPrimary. A checked sameAddress takes
        // the dependent's phone, because the primary phone input was cleared.
        val phoneNo = if (sameAddress.value == true) {
            phoneInput.userInput.value!!
        } else {
            primaryPhoneInput.userInput.value!!
        }
        // The email comes from the shared field, not from a primary input.
        return PatientDemographics(
                addresses = listOf(collectAddressPrimary()),
                birthdate = primaryDobInput.userInput.value!!,
                email = email.value!!,
                gender = primaryGenderInput.userInput.value!!,
                name = HumanName(primaryLastNameInput.userInput.value!!, primaryFirstNameInput.userInput.value!!,
                        if (primaryMiddleNameInput.userInput.value == null)""else primaryMiddleNameInput.userInput.value!!
                ),
                last4SSN = (primarySSNInputGroup.userInput.value) ?: "",
                mobilePhone = phoneNo,
                homePhone = phoneNo
        )
    }

    /**
     * Called through refreshSession. With no saved form, it loads defaults. Otherwise it restores
     * the saved dependent form and then the saved primary form.
     */
    private fun prepopulate() {
        if (visitSessionService.sessionIntakeForm == null) {
            // The login email is fetched inside a coroutine, so email may still be null when the
            // view first draws. Any failure is only logged and leaves the defaults unset.
            viewModelScope.launch {
                try {
                    email.value = auth0Service.getLoginEmail()
                    // "TX" is the default dependent state. The primary state gets the same default
                    // only when the primary section is in use.
                    stateInput.userInput.value = "TX"
                    if(returnUser.value != true) {
                        primaryStateInput.userInput.value = "TX"
                    }
                }
                catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        } else {
            // Read again into locals so the null checks below smart-cast. The primary form can
            // exist or be absent independently of the dependent form.
            val sessionIntakeForm = visitSessionService.sessionIntakeForm
            val sessionIntakeFormPrimary = visitSessionService.sessionIntakeFormPrimary
            if (sessionIntakeForm != null) {
                email.value = sessionIntakeForm.email
                // Only non-empty or non-null saved values are written back. Empty strings are
                // skipped, so fields keep whatever value they already have.
                if(sessionIntakeForm.firstName.isNotEmpty()){
                    firstNameInput.userInput.value = sessionIntakeForm.firstName
                }
                if(sessionIntakeForm.lastName.isNotEmpty()){
                    lastNameInput.userInput.value = sessionIntakeForm.lastName
                }
                if(sessionIntakeForm.middleName.isNotEmpty()){
                    middleNameInput.userInput.value = sessionIntakeForm.middleName
                }
                if(sessionIntakeForm.gender != null){
                    genderInput.userInput.value = sessionIntakeForm.gender
                }
                if(sessionIntakeForm.dob != null){
                    dobInput.userInput.value = sessionIntakeForm.dob
                }
                if(sessionIntakeForm.last4SSN.isNotEmpty()){
                    ssnInputGroup.userInput.value = sessionIntakeForm.last4SSN
                    // SSN, phone and zip also run their validators after restore, so their checks
                    // reflect the restored value and do not wait for the user to edit it.
                    ssnInputGroup.ssnValidator(sessionIntakeForm.last4SSN)
                }
                // Restores only the flag. It does not call sameContactAsPrimaryChanged, so the
                // visibility of the contact fields is not changed here.
                sameContactAsPrimary.value = sessionIntakeForm.sameContactAsPrimary
                if(sessionIntakeForm.relation != null){
                    relationInput.userInput.value = sessionIntakeForm.relation
                }
                if(sessionIntakeForm.phone.isNotEmpty()){
                    phoneInput.userInput.value = sessionIntakeForm.phone
                    phoneInput.phoneValidator(sessionIntakeForm.phone)
                }
                if(sessionIntakeForm.address.isNotEmpty()){
                    addressInput.userInput.value = sessionIntakeForm.address
                }
                if(sessionIntakeForm.address2.isNotEmpty()){
                    address2Input.userInput.value = sessionIntakeForm.address2
                }
                if(sessionIntakeForm.city.isNotEmpty()){
                    cityInput.userInput.value = sessionIntakeForm.city
                }
                if(sessionIntakeForm.state.isNotEmpty()){
                    stateInput.userInput.value = sessionIntakeForm.state
                }
                if(sessionIntakeForm.zip.isNotEmpty()){
                    zipInput.userInput.value = sessionIntakeForm.zip
                    zipInput.zipValidator(sessionIntakeForm.zip)
                }
            }
            if (sessionIntakeFormPrimary != null) {
                if(sessionIntakeFormPrimary.firstName.isNotEmpty()){
                    primaryFirstNameInput.userInput.value = sessionIntakeFormPrimary.firstName
                }
                if(sessionIntakeFormPrimary.lastName.isNotEmpty()){
                    primaryLastNameInput.userInput.value = sessionIntakeFormPrimary.lastName
                }
                if(sessionIntakeFormPrimary.middleName.isNotEmpty()){
                    primaryMiddleNameInput.userInput.value = sessionIntakeFormPrimary.middleName
                }
                if(sessionIntakeFormPrimary.gender != null){
                    primaryGenderInput.userInput.value = sessionIntakeFormPrimary.gender
                }
                if(sessionIntakeFormPrimary.dob != null){
                    primaryDobInput.userInput.value = sessionIntakeFormPrimary.dob
                }
                if(sessionIntakeFormPrimary.last4SSN.isNotEmpty()){
                    primarySSNInputGroup.userInput.value = sessionIntakeFormPrimary.last4SSN
                    primarySSNInputGroup.ssnValidator(sessionIntakeFormPrimary.last4SSN)
                }
                // A saved checked box restores only the flag. The primary's contact fields stay
                // empty because collectDemographicsPrimary takes the dependent's values in that
                // case.
                if(sessionIntakeFormPrimary.sameContactAsSomeone){
                    sameAddress.value = true
                }
                else{
                    if(sessionIntakeFormPrimary.phone.isNotEmpty()){
                        primaryPhoneInput.userInput.value = sessionIntakeFormPrimary.phone
                        primaryPhoneInput.phoneValidator(sessionIntakeFormPrimary.phone)
                    }
                    if(sessionIntakeFormPrimary.address.isNotEmpty()){
                        primaryAddressInput.userInput.value = sessionIntakeFormPrimary.address
                    }
                    if(sessionIntakeFormPrimary.address2.isNotEmpty()){
                        primaryAddress2Input.userInput.value = sessionIntakeFormPrimary.address2
                    }
                    if(sessionIntakeFormPrimary.city.isNotEmpty()){
                        primaryCityInput.userInput.value = sessionIntakeFormPrimary.city
                    }
                    if(sessionIntakeFormPrimary.state.isNotEmpty()){
                        primaryStateInput.userInput.value = sessionIntakeFormPrimary.state
                    }
                    if(sessionIntakeFormPrimary.zip.isNotEmpty()){
                        primaryZipInput.userInput.value = sessionIntakeFormPrimary.zip
                        primaryZipInput.zipValidator(sessionIntakeFormPrimary.zip)
                    }
                }
            }
        }
    }

    /**
     * With sameContactAsPrimary checked, the dependent needs no phone or address because those
     * come from the parent profile, but still needs the login email. With sameAddress checked, the primary needs no phone or
     * address.
     */
    internal fun validate() {
        // Two required-field checks, one per section. Phone and address are part of a section's
        // required set only when that section's checkbox is not checked.
        val yourSectionValid: Boolean =
                if (sameContactAsPrimary.value == true) {
                    !firstNameInput.userInput.value.isNullOrBlank()
                            && !lastNameInput.userInput.value.isNullOrBlank()
                            && !email.value.isNullOrBlank()
                            && dobInput.userInput.value != null
                            && genderInput.userInput.value != null
                            && relationInput.userInput.value != null
                } else {
                    !firstNameInput.userInput.value.isNullOrBlank()
                            && !lastNameInput.userInput.value.isNullOrBlank()
                            && !phoneInput.userInput.value.isNullOrBlank()
                            && !email.value.isNullOrBlank()
                            && dobInput.userInput.value != null
                            && genderInput.userInput.value != null
                            && relationInput.userInput.value != null
                            && !addressInput.userInput.value.isNullOrBlank()
                            && !cityInput.userInput.value.isNullOrBlank()
                            && !stateInput.userInput.value.isNullOrBlank()
                            && !zipInput.userInput.value.isNullOrBlank()
                }

        // The primary section repeats the relation and email checks, so both sections depend on
        // those shared fields.
        val primarySectionValid = if (sameAddress.value == true) {
            !primaryFirstNameInput.userInput.value.isNullOrBlank() && !primaryLastNameInput.userInput.value.isNullOrBlank() &&
                    !email.value.isNullOrBlank() && relationInput.userInput.value != null && primaryDobInput.userInput.value != null && primaryGenderInput.userInput.value != null
        } else {
            !primaryFirstNameInput.userInput.value.isNullOrBlank()
                    && !primaryLastNameInput.userInput.value.isNullOrBlank()
                    && !email.value.isNullOrBlank()
                    && relationInput.userInput.value != null
                    && primaryDobInput.userInput.value != null
                    && primaryGenderInput.userInput.value != null
                    && !primaryAddressInput.userInput.value.isNullOrBlank()
                    && !primaryCityInput.userInput.value.isNullOrBlank()
                    && !primaryStateInput.userInput.value.isNullOrBlank()
                    && !primaryZipInput.userInput.value.isNullOrBlank()
                    && !primaryPhoneInput.userInput.value.isNullOrBlank()
        }

        // A return user skips the primary section's required-field check. The custom rules skip
        // the whole primary branch in the same way, so the two conditions stay in step.
        if (yourSectionValid && (returnUser.value != false || primarySectionValid)) {
            // Check custom rules
            validated.value = (demographicsService.validateName(firstNameInput.userInput.value!!)
                    && demographicsService.validateName(lastNameInput.userInput.value!!)
                    && (middleNameInput.userInput.value.isNullOrBlank() || demographicsService.validateName(middleNameInput.userInput.value!!))
                    && demographicsService.isOlderThan(dobInput.userInput.value!!, 2)
                    && demographicsService.validateSSN(ssnInputGroup.userInput.value)
                    // when same contact is checked mobile and zip values will be already validated
                    && (sameContactAsPrimary.value == true || (demographicsService.isPhoneValid(phoneInput.userInput.value!!) && demographicsService.isZipValid(zipInput.userInput.value!!)))
                    && (returnUser.value == true || (demographicsService.validateName(primaryFirstNameInput.userInput.value!!)
                    && demographicsService.validateName(primaryLastNameInput.userInput.value!!)
                    && (primaryMiddleNameInput.userInput.value.isNullOrBlank()
                    || demographicsService.validateName(primaryMiddleNameInput.userInput.value!!))
                    && demographicsService.validateSSN(primarySSNInputGroup.userInput.value)
                    && demographicsService.isOlderThan(primaryDobInput.userInput.value!!)
                    // when same address is checked mobile and zip values will be already validated
                    && (sameAddress.value == true ||
                    (demographicsService.isPhoneValid(primaryPhoneInput.userInput.value!!)
                            && demographicsService.isZipValid(primaryZipInput.userInput.value!!))))))
        } else {
            validated.value = false
        }
    }

    /**
     * Order: validate first, save both records, set the visit type and relation, and only then
     * navigate. Nothing is saved when validation fails.
     */
    fun continueButtonClick() {
        validate()
        if (validated.value == true) {
            //Set and save data first
            visitSessionService.saveSomeoneDemographics(collectDemographics())
            // The primary record is saved only for a new user. Return users already have their
            // primary profile linked.
            if (returnUser.value != true) {
                visitSessionService.savePrimaryDemographics(collectDemographicsPrimary())
            }
            visitSessionService.setVisitType(VisitType.SomeoneElse)
            visitSessionService.saveDependentRelation(relationInput.userInput.value)

            // Edit mode goes straight to the confirmation step and skips the continue event.
            if (launchEditMode.value == true) {
                //Go directly to final step
                saveAndGoToConfirmation()
            } else {
                //Go to views
                _continueEvent.value = Event(true)
            }
        }
    }

    /**
     * Runs prepopulate, the only entry point that restores the form.
     */
    override fun refreshSession() {
        prepopulate()
    }

    override fun saveSession() {
        // Arguments are positional and zip comes before state, so any edit must follow the
        // constructor order of IntakeFormModel. Null text becomes "" and a null
        // sameContactAsPrimary becomes false.
        visitSessionService.saveIntakeForm(
                IntakeFormModel(
                        firstNameInput.userInput.value ?: "",
                        lastNameInput.userInput.value ?: "",
                        middleNameInput.userInput.value ?: "",
                        email.value ?: "",
                        dobInput.userInput.value,
                        genderInput.userInput.value,
                        ssnInputGroup.userInput.value ?: "",
                        sameContactAsPrimary.value ?: false,
                        relationInput.userInput.value,
                        phoneInput.userInput.value ?: "",
                        addressInput.userInput.value ?: "",
                        address2Input.userInput.value ?: "",
                        cityInput.userInput.value ?: "",
                        zipInput.userInput.value ?: "",
                        stateInput.userInput.value ?: ""
                )
        )
        // Only an explicit false saves the primary form. This matches prepopulate, which restores
        // the primary form whenever it exists.
        if(returnUser.value == false) {
            visitSessionService.saveIntakeFormPrimary(
                    IntakeFormPrimaryModel(
                            primaryFirstNameInput.userInput.value
                                    ?: "",
                            primaryLastNameInput.userInput.value
                                    ?: "",
                            primaryMiddleNameInput.userInput.value
                                    ?: "",
                            email.value
                                    ?: "",
                            primaryDobInput.userInput.value,
                            primaryGenderInput.userInput.value,
                            primarySSNInputGroup.userInput.value
                                    ?: "",
                            sameAddress.value
                                    ?: false,
                            primaryPhoneInput.userInput.value ?: "",
                            primaryAddressInput.userInput.value
                                    ?: "",
                            primaryAddress2Input.userInput.value
                                    ?: "",
                            primaryCityInput.userInput.value
                                    ?: "",
                            primaryZipInput.userInput.value
                                    ?: "",
                            primaryStateInput.userInput.value ?: ""
                    )
            )
        }
        // Sets the same visit type as continueButtonClick, so a resumed session keeps the
        // someone-else flow.
        visitSessionService.setVisitType(VisitType.SomeoneElse)
    }

    fun dateOfBirthCancel(primary: Boolean = false) {
        if (primary && (primaryDobInput.userInput.value == null)) {
            primaryDobInput.userInput.value = null
        }

        if (!primary && (dobInput.userInput.value == null)) {
            dobInput.userInput.value = null
        }
    }

    /**
     * Edit mode skips the automatic save, so partial edits are not written over the saved session.
     */
    fun onPause() {
        if (launchEditMode.value != true) {
            saveSession()
        }
    }

    /**
     * Called when the sameAddress checkbox changes. Checked hides the primary contact fields and
     * clears them. Unchecked shows them again, prefilled with the dependent's current contact
     * values.
     */
    fun sameAddressUpdate(checked: Boolean) {
        primaryPhoneInput.visible.value = !checked
        primaryAddressInput.visible.value = !checked
        primaryAddress2Input.visible.value = !checked
        primaryCityInput.visible.value = !checked
        primaryStateInput.visible.value = !checked
        primaryZipInput.visible.value = !checked
        if (checked) {
            primaryPhoneInput.userInput.value = ""
            // The validators are run on the new value so their checks match what the field now
            // holds.
            primaryPhoneInput.phoneValidator("")
            primaryAddressInput.userInput.value = ""
            primaryAddress2Input.userInput.value = ""
            primaryCityInput.userInput.value = ""
            primaryStateInput.userInput.value = ""
            primaryZipInput.userInput.value = ""
            primaryZipInput.zipValidator("")
        } else {
            // Copies the dependent's values as a starting point. A null dependent phone or zip is
            // validated as "".
            primaryPhoneInput.userInput.value = phoneInput.userInput.value
            primaryPhoneInput.phoneValidator(phoneInput.userInput.value ?: "")
            primaryAddressInput.userInput.value = addressInput.userInput.value
            primaryAddress2Input.userInput.value = address2Input.userInput.value
            primaryCityInput.userInput.value = cityInput.userInput.value
            primaryStateInput.userInput.value = stateInput.userInput.value
            primaryZipInput.userInput.value = zipInput.userInput.value
            primaryZipInput.zipValidator(zipInput.userInput.value ?: "")
        }
    }

    /**
     * Called when the sameContactAsPrimary checkbox changes. Unchecking only shows the fields
     * again and keeps the parent's copied values in them.
     */
    fun sameContactAsPrimaryChanged(checked: Boolean) {
        phoneInput.visible.value = !checked
        addressInput.visible.value = !checked
        address2Input.visible.value = !checked
        cityInput.visible.value = !checked
        stateInput.visible.value = !checked
        zipInput.visible.value = !checked

        if (checked) {
            // Requires a logged-in user with at least one linked profile that has at least one
            // address. Otherwise the !! or the [0] throws. A null line2 becomes "".
            val parent = demographicsService.getUser()!!.demographicsLinks[0]
            phoneInput.userInput.value = parent.mobilePhone
            phoneInput.phoneValidator(parent.mobilePhone)
            addressInput.userInput.value = parent.addresses[0].line1
            address2Input.userInput.value = parent.addresses[0].line2 ?: ""
            cityInput.userInput.value = parent.addresses[0].city
            stateInput.userInput.value = parent.addresses[0].state
            zipInput.userInput.value = parent.addresses[0].postalCode
            zipInput.zipValidator(parent.addresses[0].postalCode)
        }
    }

    fun setGenderFromSelection(genderString: String, primary: Boolean = false) {
        // A label that is not in the gender map falls back to Gender.Male.
        val gender = demographicsService.getGenderMap()[genderString] ?: Gender.Male

        if (!primary) {
            genderInput.userInput.value = gender
        } else {
            primaryGenderInput.userInput.value = gender
        }
    }

    fun setRelationFromSelection(relationString: String) {
        // A label that is not in the relation map falls back to RelationshipToPatient.NonRelative.
        val relation = relationShipMap[relationString] ?: RelationshipToPatient.NonRelative
        relationInput.userInput.value = relation
    }

    /**
     * Sets only the stored value. No validator is called here.
     */
    fun setState(state: String, primary: Boolean = false) {
        if (primary) {
            primaryStateInput.userInput.value = state
        }
        else {
            stateInput.userInput.value = state
        }
    }

    // True while any of the given error messages is non-blank
    private fun validateErrorLiveDataSummary(validationErrors: List<LiveData<out String?>>): LiveData<Boolean> {
        // A single observer is shared by all sources. On any change it rechecks the whole list,
        // not just the source that changed, so the result stays correct when errors clear in any
        // order. Example: if only the zip error holds text the result is true, and clearing it to
        // "" or null makes it false.
        val result: MediatorLiveData<Boolean> = MediatorLiveData()
        val observer = Observer<String?> {
            result.value = validationErrors.any { it.value?.isNotBlank() == true }
        }
        for (liveData in validationErrors) {
            result.addSource(liveData, observer)
        }
        return result
    }

    /**
     * Declared after every input field because property initializers run in textual order. Placed
     * earlier, it would read fields that are not yet created. The two address2 fields have no
     * validator and are not listed.
     */
    val showErrorSummary = validateErrorLiveDataSummary(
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
            zipInput.zipValidError,
            primaryFirstNameInput.inputValidError,
            primaryLastNameInput.inputValidError,
            primaryMiddleNameInput.inputValidError,
            primaryGenderInput.inputValidError,
            primaryDobInput.inputValidError,
            primarySSNInputGroup.ssnValidError,
            primaryPhoneInput.phNoValidError,
            primaryAddressInput.inputValidError,
            primaryCityInput.inputValidError,
            primaryStateInput.inputValidError,
            primaryZipInput.zipValidError,
            relationInput.inputValidError
        )
    )
}
