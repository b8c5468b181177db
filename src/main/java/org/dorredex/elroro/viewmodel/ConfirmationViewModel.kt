/*
 * Backs a visit confirmation screen. On creation it copies the visit session's consent, reasons,
 * patient demographics and payment choice into display LiveData, and loads the virtual practice
 * and its wait time in the background. When the user confirms, prepareVisit makes sure a primary
 * patient exists in the repository, and for someone-else visits a dependent too. startVisit then
 * builds the payment method and visit details, creates the virtual visit and launches its intent
 * from the hosting activity. VisitSessionService is the shared state read throughout, and it
 * receives the practice and each created patient. Failures surface as Event values, and loading is
 * toggled around each network stage.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.elroro.services.models.CouponCode
import org.elroro.services.models.CreditCard
import org.elroro.services.models.InsuranceOther
import org.elroro.services.models.InsuranceSelf
import org.elroro.services.models.PatientDeclaration
import org.elroro.services.models.PaymentMethod
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.Gender
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.errors.NeedPermissionError
import org.elroro.services.virtualvisit.errors.UnsupportedDeviceError
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.elroro.services.virtualvisit.models.VirtualVisitDetails
import org.dorredex.elroro.R
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.model.CreditCardModel
import org.dorredex.elroro.model.InsuranceDataModel
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.elroro.service.StripeService
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class ConfirmationViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * Services are resolved through Koin's lazy inject, so each one is looked up on first access
     * rather than at construction.
     */
    val visitSessionService: VisitSessionService by inject(VisitSessionService::class.java)
    private val auth0Service: Auth0Service by inject(Auth0Service::class.java)
    private val elroRoRepository: ElroRoRepository by inject(ElroRoRepository::class.java)
    private val stripeService: StripeService by inject(StripeService::class.java)
    private val elroRoSDKService: ElroRoSDKService by inject(ElroRoSDKService::class.java)
    private val pref: PreferenceStore by inject(PreferenceStore::class.java)
    private val demographicsService: DemographicsService by inject(DemographicsService::class.java)

    /**
     * Read from resources once here; startVisit reads the same resource again instead of using
     * this field.
     */
    private val practiceId = app.getString(R.string.virtual_practice_id)

    /**
     * Display state for the screen; the patient strings stay empty when the matching demographics
     * are missing.
     */
    val reasonListLiveData = MutableLiveData<Set<Reasons>>(mutableSetOf())
    val userInputReasonString = MutableLiveData("")
    val patientName = MutableLiveData("")
    val patientDOBandGender = MutableLiveData("")
    val patientStreetAddress = MutableLiveData("")
    val patientCityStateZip = MutableLiveData("")
    val patientPhone = MutableLiveData("")
    val paymentType = MutableLiveData("")
    val paymentInfo = MutableLiveData("")
    /**
     * Set in init from whether the demographics service already holds linked demographics.
     */
    private val returningUser = MutableLiveData(false)
    /**
     * Turned off in init only when the shown demographics come from the stored user's first link.
     */
    val canEditDemographics = MutableLiveData(true)
    val consentChecked = MutableLiveData(false)
    /**
     * Stays null until getVirtualPractice finds a wait time, which it stores in whole minutes.
     */
    private val _practiceWaitTimeMinutesLiveData = MutableLiveData<Int?>()

    val loading = MutableLiveData(false)
    /**
     * Errors are posted as Event values: the String ones carry a message for display, and the
     * Boolean ones only signal that the error happened.
     */
    private val _createUserError = MutableLiveData<Event<String>>()
    private val _permissionError = MutableLiveData<Event<Boolean>>()
    private val _deviceError = MutableLiveData<Event<Boolean>>()
    private val _createVisitError = MutableLiveData<Event<String>>()
    private val _visitDataError = MutableLiveData<Event<Boolean>>()

    val createUserError: LiveData<Event<String>> get() = _createUserError
    val createVisitError: LiveData<Event<String>> get() = _createVisitError
    val deviceError: LiveData<Event<Boolean>> get() = _deviceError
    val permissionError: LiveData<Event<Boolean>> get() = _permissionError
    val practiceWaitTimeMinutesLiveData: LiveData<Int?> get() = _practiceWaitTimeMinutesLiveData
    val visitDataError: LiveData<Event<Boolean>> get() = _visitDataError

    init {
        consentChecked.value = visitSessionService.consentChecked

        // The practice load runs as a coroutine while the rest of init continues. A failing
        // practice fetch is only logged here; the missing-wait-time case inside getVirtualPractice
        // is the one that sets visitDataError.
        viewModelScope.launch {
            try {
                getVirtualPractice()
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }

        // Any throw in this block is logged and reported through visitDataError, including the
        // non-null assertions on reasonList and currentPaymentType or an empty address list in
        // getPatientInfo. Fields set before the failure keep their values.
        try {
            val visitType = visitSessionService.visitType

            returningUser.value = demographicsService.hasDemographicLinks()

            // A someone-else visit shows the session's someoneDemographics. Otherwise stored
            // linked demographics take priority and lock editing, and without links the session's
            // primaryDemographics are shown.
            if (visitType == VisitType.SomeoneElse) {
                getPatientInfo(visitSessionService.someoneDemographics)
            } else if (demographicsService.hasDemographicLinks()) {
                canEditDemographics.value = false
                getPatientInfo(demographicsService.getUser()?.demographicsLinks?.firstOrNull())
            } else {
                getPatientInfo(visitSessionService.primaryDemographics)
            }

            // toMutableSet builds a new set, so the LiveData value does not share the session's
            // collection object.
            reasonListLiveData.value = visitSessionService.reasonList!!.toMutableSet()
            userInputReasonString.value = visitSessionService.reasonForVisit
            getPaymentType(visitSessionService.currentPaymentType!!)
        } catch (ex: Throwable) {
            Timber.e(ex)
            _visitDataError.value = Event(true)
        }
    }

    /**
     * Joins given, middle and family names with spaces and adds a label in parentheses; an empty
     * middle name is left out so no double space appears. The label is the myself string only for
     * MySelf visits, while SomeoneElse and a null visit type both get the someone-else string.
     */
    private fun getPatientName(demographics: PatientDemographics, visitType: VisitType?) {
        val typeOfVisit =
            if (visitType == VisitType.MySelf) app.getString(R.string.myself)
            else app.getString(R.string.someone_else)

        patientName.value = if (demographics.name.middle.isEmpty()) {
            "${demographics.name.given} ${demographics.name.family} ($typeOfVisit)"
        } else {
            "${demographics.name.given} ${demographics.name.middle} ${demographics.name.family} ($typeOfVisit)"
        }
    }

    /**
     * Registers the session's someone-else demographics as a dependent patient and saves the
     * result into the session through saveDependentPatient. The EHR system name comes from the
     * first department of the first practice region, or is empty when the practice, a region or a
     * department is missing. A missing someoneDemographics throws, which prepareVisit reports as a
     * create-user error.
     */
    private suspend fun createDependentDemographics(): ElroRoPatient {
        val someoneDemographics = visitSessionService.someoneDemographics!!
        val ehrSystemName =
            visitSessionService.virtualPractice?.practiceRegions?.getOrNull(0)
                ?.departments?.getOrNull(0)?.ehrSystemName ?: ""

        return elroRoRepository.createDependentPatient(ehrSystemName, someoneDemographics)
            .also { elroRoPatient -> visitSessionService.saveDependentPatient(elroRoPatient) }
    }

    /**
     * Uses the same EHR lookup as createDependentDemographics, but registers the primary
     * demographics and hands the created patient to both the session and the demographics service.
     */
    private suspend fun createNewUserDemographics(): ElroRoPatient {

        val primaryDemographics = visitSessionService.primaryDemographics!!
        val ehrSystemName =
            visitSessionService.virtualPractice?.practiceRegions?.getOrNull(0)
                ?.departments?.getOrNull(0)?.ehrSystemName ?: ""

        return elroRoRepository.createNewPatient(ehrSystemName, primaryDemographics)
            .also { user ->
                visitSessionService.savePrimaryPatient(user)
                demographicsService.setUser(user)
            }
    }

    /**
     * Null leaves paymentInfo unchanged. Otherwise it produces three lines: the name on the card,
     * the card's last four digits and the zip code.
     */
    private fun creditCardInfo(creditCard: CreditCardModel?) {
        creditCard ?: return
        paymentInfo.value =
            "Name on Card: ${creditCard.nameOnCard}\nCard Number: ${creditCard.cardLast4}\nZip Code: ${creditCard.zipCode}"
    }

    /**
     * Null leaves paymentInfo unchanged; otherwise it shows carrier and member ID on two lines.
     */
    private fun insurancePaymentInfo(paymentInsurance: InsuranceDataModel?) {
        paymentInsurance ?: return
        paymentInfo.value =
            "Carrier: ${paymentInsurance.payerName}\nMember ID: ${paymentInsurance.memberId}"
    }

    /**
     * Insurance with a stored model becomes InsuranceOther when someone else is the insurer, and
     * InsuranceSelf otherwise. Insurance without a stored model falls back to a card payment. Each
     * card branch sends the Stripe token id, or an empty string when no token exists. The non-null
     * assertions throw on missing insurer fields, and startVisit passes that throw on to
     * prepareVisit's error handling.
     */
    private fun getCurrentPayment(): PaymentMethod =
        if (visitSessionService.currentPaymentType == PaymentType.Insurance) {

            visitSessionService.storedInsuranceModel?.let {
                if (it.notPrimaryInsurer) {
                    InsuranceOther(
                        firstName = it.insurerFirstName!!,
                        lastName = it.insurerLastName!!,
                        gender = Gender.Unknown,
                        dateOfBirth = it.insurerDOB!!,
                        memberId = it.memberId!!,
                        insuranceGroupNumber = null,
                        payorId = it.payerId!!,
                        payorName = it.payerName ?: ""
                    )
                } else {
                    InsuranceSelf(
                        memberId = it.memberId!!,
                        insuranceGroupNumber = null,
                        payorId = it.payerId!!,
                        payorName = it.payerName ?: ""
                    )
                }


            } ?: CreditCard(stripeToken = stripeService.getToken()?.id ?: "")

        } else if (visitSessionService.currentPaymentType == PaymentType.ServiceCode) {

            // A missing saved code yields an empty key rather than an error.
            CouponCode(visitSessionService.savedServiceCode?.serviceKey ?: "" )

        } else {
            CreditCard(stripeService.getToken()?.id ?: "")
        }

    private fun getNotificationRegister(): RegisterPushNotification? =
        elroRoSDKService.createRegisterPushNotification()

    /**
     * Sets the payment label and its details. Types not listed leave both at their initial empty
     * value. The service-key branch asserts that a saved code exists, so a missing one throws into
     * init's catch.
     */
    private fun getPaymentType(currentPaymentType: PaymentType) {
        when (currentPaymentType) {
            PaymentType.Insurance -> {
                paymentType.value = "Insurance"
                insurancePaymentInfo(visitSessionService.storedInsuranceModel)
            }
            PaymentType.Self -> {
                paymentType.value = "Credit Card"
                creditCardInfo(visitSessionService.creditCard)
            }

            PaymentType.ServiceCode -> {
                paymentType.value = "Service Key"
                paymentInfo.value = visitSessionService.savedServiceCode!!.serviceKey
            }
            else -> {}
        }
    }

    /**
     * Null demographics leave every patient field empty. Only the first address is shown: line1,
     * then line2 on a new line when present, then city, state and postal code separated by commas.
     */
    private fun getPatientInfo(demographics: PatientDemographics?) {
        demographics ?: return
        getPatientName(demographics, visitSessionService.visitType)
        // Combines the gender's name with the birthdate formatted as zero-padded
        // month/day/four-digit year.
        patientDOBandGender.value = "${demographics.gender.name}, " +
            DateTimeFormatter.ofPattern("MM/dd/yyyy")
                .format(demographics.birthdate)
        patientStreetAddress.value =
            demographics.addresses[0].line1 +
            if (demographics.addresses[0].line2.isNullOrEmpty()) "" else "\n${demographics.addresses[0].line2}"
        patientCityStateZip.value =
            "${demographics.addresses[0].city}, " +
                    "${demographics.addresses[0].state}, " +
                    demographics.addresses[0].postalCode

        // normalizeNumber strips formatting characters, then formatNumber lays the digits out for
        // the US region; an empty phone stays empty.
        patientPhone.value =
            if (demographics.mobilePhone.isNotEmpty()) {
                PhoneNumberUtils.formatNumber(
                    PhoneNumberUtils.normalizeNumber(demographics.mobilePhone), "US"
                )
            } else {
                ""
            }
    }

    /**
     * Uses the practice cached in the session when present, otherwise fetches it by practiceId,
     * and stores it back either way. Only the wait-time part is guarded here; a failing practice
     * fetch propagates to init's launch.
     */
    private suspend fun getVirtualPractice() {
        val virtualPractice =
            visitSessionService.virtualPractice ?: elroRoRepository.getVirtualPractice(practiceId)
        visitSessionService.setVirtualPractice(virtualPractice)
        try {
            val availabilities = elroRoRepository.getAvailabilityAndWaitTime(practiceId)
            // The wait time shown is the one of the first availability without assignment qualifiers
            val seconds =
                availabilities.firstOrNull { it.assignmentQualifiers.isNullOrEmpty() }
                    ?.estimatedWaitTimeSeconds
            if (seconds != null) {
                // Integer division drops the remainder: 330 seconds shows 5 minutes, and 59
                // seconds shows 0.
                _practiceWaitTimeMinutesLiveData.value = seconds / 60
            } else {
                // Having no availability without qualifiers, or one whose estimate is null, is
                // reported as missing visit data.
                _visitDataError.value = Event(true)
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    /**
     * Collects the visit request from the session. The relationship is sent only for someone-else
     * visits. The contact phone comes from the first demographics link of the primary patient for
     * MySelf and of the dependent otherwise, and is empty when that patient is missing.
     */
    private fun getVirtualVisitDetails(loginEmail: String): VirtualVisitDetails {
        val relationship =
            if (visitSessionService.visitType == VisitType.MySelf) null
            else visitSessionService.dependentRelation
        val mobilePhone =
            if (visitSessionService.visitType == VisitType.MySelf) visitSessionService.primaryPatient?.demographicsLinks?.get(
                0
            )?.mobilePhone
            else visitSessionService.dependentPatient?.demographicsLinks?.get(
                0
            )?.mobilePhone
        // Each checked reason is added with a trailing space, then the free text is appended. With
        // Cough and Fever checked and the text "since yesterday", the result is "Cough Fever since
        // yesterday"; with no text, the trailing space remains.
        var description = ""

        visitSessionService.reasonList?.let {
            for (reason in it) {
                if (reason.isChecked) {
                    description += "${reason.reason} "
                }
            }
        }

        if (visitSessionService.reasonForVisit.isNotEmpty()) {
            description += visitSessionService.reasonForVisit
        }

        // The primary patient's email takes priority; the login email is used only when that email
        // is empty or missing.
        val email =
            visitSessionService.primaryPatient?.demographicsLinks?.get(0)?.email ?: ""

        // Terms are always sent as accepted, with a fixed licensure state, visit type name and
        // urgency.
        return VirtualVisitDetails(
            acceptedTerms = true,
            assignmentQualifiers = null,
            patientDeclaration = if (visitSessionService.visitType == VisitType.MySelf) PatientDeclaration.Self else PatientDeclaration.Other,
            stateLicensure = "TX",
            visitReason = description,
            visitTypeName = "virtual",
            userEmail = if (email.isNotEmpty()) email else loginEmail,
            contactPhoneNumber = mobilePhone ?: "",
            practiceId = practiceId,
            urgency = 0,
            actorRelationshipToPatient = relationship
        )
    }

    /**
     * Permission and unsupported-device errors get their own Boolean events. Anything else becomes
     * a message event, which falls back to the generic create-visit text when the exception has no
     * localized message.
     */
    private fun handleCreateVisitError(ex: Throwable) {
        when (ex) {
            is NeedPermissionError -> _permissionError.value = Event(true)
            is UnsupportedDeviceError -> _deviceError.value = Event(true)
            else -> _createVisitError.value =
                Event(ex.localizedMessage ?: app.getString(R.string.error_create_visit))
        }
    }

    /**
     * Runs the confirm flow in three guarded stages, each setting loading to true and back to
     * false in finally. A failed stage posts its own error, and the later checks on
     * demographicsLinks then keep a visit from starting with an incomplete patient.
     */
    private fun prepareVisit(activity: FragmentActivity) {
        viewModelScope.launch {
            var primaryPatient: ElroRoPatient? = visitSessionService.primaryPatient
            // A patient without demographics links counts as missing and is created again.
            if (primaryPatient == null || primaryPatient.demographicsLinks.isEmpty()) {
                try {
                    loading.value = true
                    primaryPatient = createNewUserDemographics()
                } catch (ex: Throwable) {
                    _createUserError.value =
                        Event(ex.message ?: app.getString(R.string.failed_create_patient))
                } finally {
                    loading.value = false
                }
            }

            // Stops here without a further message when creation failed, because that error was
            // already posted above.
            if (primaryPatient == null || primaryPatient.demographicsLinks.isEmpty()) return@launch

            var dependantPatient: ElroRoPatient? = visitSessionService.dependentPatient
            // For someone-else visits, a dependent is created only when none is saved in the
            // session or it has no demographics links.
            if (visitSessionService.visitType == VisitType.SomeoneElse &&
                (dependantPatient == null || dependantPatient.demographicsLinks.isEmpty())
            ) {
                try {
                    loading.value = true
                    dependantPatient = createDependentDemographics()
                } catch (ex: Throwable) {
                    _createUserError.value =
                        Event(ex.message ?: app.getString(R.string.failed_create_dependent))
                } finally {
                    loading.value = false
                }
            }

            try {
                loading.value = true
                // For someone-else visits, the dependent is the visit patient and the primary
                // patient is passed as the actor. If dependent creation failed, neither branch
                // runs, so only the posted error remains.
                if (visitSessionService.visitType == VisitType.SomeoneElse &&
                    !dependantPatient?.demographicsLinks.isNullOrEmpty()
                ) {
                    startVisit(activity, dependantPatient!!, primaryPatient)
                }
                if (visitSessionService.visitType == VisitType.MySelf) {
                    startVisit(activity, primaryPatient)
                }
            } catch (ex: Throwable) {
                Timber.e(ex)
                handleCreateVisitError(ex)
            } finally {
                loading.value = false

            }
        }
    }

    /**
     * Reads the login email and fills it into patients that lack one. Then it builds the push
     * registration, payment method and visit details, and creates the visit. Any throw here
     * reaches prepareVisit's catch.
     */
    private suspend fun startVisit(
        activity: FragmentActivity,
        visitPatient: ElroRoPatient,
        actorPatient: ElroRoPatient? = null,
    ) {
        val loginEmail = auth0Service.getLoginEmail()
        val patient = updateElroRoPatientEmail(loginEmail, visitPatient)
        val actor = actorPatient?.let { updateElroRoPatientEmail(loginEmail, it) }
        val registerPushNotification = getNotificationRegister()
        val paymentMethod = getCurrentPayment()
        val virtualVisitDetails = getVirtualVisitDetails(loginEmail)
        val virtualPracticeId = app.getString(R.string.virtual_practice_id)

        // Only the second and third components are used: the visit id and the intent that opens
        // the visit.
        val (_, visitId, visitIntent) = elroRoRepository.createVirtualVisit(
            activity,
            registerPushNotification,
            paymentMethod,
            virtualVisitDetails,
            patient,
            virtualPracticeId,
            actor
        )

        // Stores the visit id under a fixed preference key before the intent is launched.
        pref.putString("key.elroro_visit_id", visitId)
        // The activity must be a ElroRoVisitActivity. Otherwise the cast throws, and prepareVisit
        // reports it through handleCreateVisitError.
        activity as ElroRoVisitActivity
        activity.activityResultLauncher.launch(visitIntent)
    }

    /**
     * Returns the patient unchanged when it has no links or its first link already has an email.
     * Otherwise it returns a copy whose first link carries the given email. Nothing here writes
     * that copy back to the session.
     */
    private fun updateElroRoPatientEmail(
        email: String,
        patient: ElroRoPatient,
    ): ElroRoPatient {
        return if (patient.demographicsLinks.isEmpty() || patient.demographicsLinks[0].email.length > 0) {
            patient
        } else {
            patient.copy(demographicsLinks = patient.demographicsLinks.toMutableList().apply {
                set(0, get(0).copy(email = email))
            })
        }
    }

    /**
     * Returns at once; the confirm flow runs in viewModelScope and reports through loading and the
     * error LiveData.
     */
    fun confirmClicked(activity: FragmentActivity) {
        prepareVisit(activity)
    }
}
