/*
 * Keeps one visit flow's state in memory as private fields, each written by a set or save method
 * and read back through a matching override property. Nothing here is written to storage, so
 * values last only as long as this instance. clearSession and switchSession return most fields to
 * null, false or an empty reason, differing only in whether the practice, resume id and primary
 * patient survive. The Texas-location flag, both one-way disclosure flags and visitResultCode
 * survive both resets. Derived values such as visitCost, visitNotCompleteReason and
 * symptomsListForVUC are recomputed on each read.
 */
package org.dorredex.elroro.service

import android.app.Activity
import android.app.Application

import kotlin.math.floor

import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.dorredex.elroro.R
import org.dorredex.elroro.model.CreditCardModel
import org.dorredex.elroro.model.InsuranceDataModel
import org.dorredex.elroro.model.IntakeFormModel
import org.dorredex.elroro.model.IntakeFormPrimaryModel
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.viewmodel.PaymentServiceCodeDataClass
import org.dorredex.elroro.viewmodel.Reasons

/**
 * The Application is used only to resolve string resources for visitNotCompleteReason; no other
 * member reads it.
 */
class VisitSessionServiceImpl(val application: Application) : VisitSessionService {


    /**
     * Every field starts as null or false (the reason text starts as an empty string) until its
     * setter runs, so readers must handle the unset case.
     */
    private var _virtualPractice: VirtualPractice? = null
    private var _resumeVisitId: String? = null
    private var _visitType: VisitType? = null
    private var _primaryPatient: ElroRoPatient? = null
    private var _dependentPatient: ElroRoPatient? = null
    private var _relationshipToPatient: RelationshipToPatient? = null
    private var _primaryDemographics: PatientDemographics? = null
    private var _someoneDemographics: PatientDemographics? = null
    private var _intakeForm: IntakeFormModel? = null
    private var _intakeFormPrimary: IntakeFormPrimaryModel? = null
    private var _reasonForVisit = ""
    private var _reasonList : List<Reasons>? = null
    private var _paymentType: PaymentType? = null
    private var _creditCard : CreditCardModel? = null
    private var _paymentServiceCode : PaymentServiceCodeDataClass? = null
    private var _storedInsuranceModel : InsuranceDataModel? = null
    private var _consentChecked : Boolean = false
    private var _userInTexas : Boolean = false
    /**
     * These two flags can only be turned on, by prominentDisclosureVUCAccepted and
     * setNotificationPDReject. Neither reset method touches them, so once set they stay true for
     * the lifetime of this instance.
     */
    private var _prominentDisclosureVUCAccepted  = false
    private var _notificationPDRejected = false

    override val acceptedVUCProminentDisclosure: Boolean
        get() = _prominentDisclosureVUCAccepted
    override var creditCard: CreditCardModel?
        get() = _creditCard
        set(creditCardModel) { _creditCard = creditCardModel }

    override var consentChecked: Boolean
        get() = _consentChecked
        set(value) { _consentChecked = value }

    override val reasonForVisit: String
        get() = _reasonForVisit

    // Hands out copies so callers cannot change the stored reasons
    override var reasonList: List<Reasons>?
        get() = _reasonList?.map { it.copy() }?.let { ArrayList(it) }
        set(reasons) { _reasonList = reasons }

    override val resumeVisitId: String?
        get() = _resumeVisitId

    override val virtualPractice: VirtualPractice?
        get() = _virtualPractice

    override val visitType: VisitType?
        get() = _visitType

    override val currentPaymentType: PaymentType?
        get() = _paymentType

    override val primaryPatient: ElroRoPatient?
        get() = _primaryPatient

    override val dependentPatient: ElroRoPatient?
        get() = _dependentPatient

    override val dependentRelation: RelationshipToPatient?
        get() = _relationshipToPatient

    override val primaryDemographics: PatientDemographics?
        get() = _primaryDemographics

    override val someoneDemographics: PatientDemographics?
        get() = _someoneDemographics

    override val sessionIntakeForm: IntakeFormModel?
        get() = _intakeForm

    override val sessionIntakeFormPrimary: IntakeFormPrimaryModel?
        get() = _intakeFormPrimary

    override val savedServiceCode : PaymentServiceCodeDataClass?
        get() = _paymentServiceCode

    override val storedInsuranceModel: InsuranceDataModel?
        get() = _storedInsuranceModel

    /**
     * visitNotCompleteReason reads this on every access. Neither clearSession nor switchSession
     * resets it, so an old code keeps producing its message until it is overwritten.
     */
    override var visitResultCode : Int? = null

    // Price of the first practice region, without decimals when it is a whole number
    override val visitCost: String
        get() {
            // Any link of the chain may be missing: no practice, null regions, an empty region
            // list or a null price all fall back to 50.0. Only the first region's price is ever
            // used.
            val price = _virtualPractice?.practiceRegions?.firstOrNull()?.visitPrice ?: 50.0
            var strPrice = String.format("%.2f", price)

            // Whole prices drop the decimals, so 50.0 gives "50". A price of 49.5 fails this check
            // and keeps "49.50" from the line above.
            if (floor(price) == price) {
                strPrice = String.format("%.0f", price)
            }

            return strPrice
        }

    override val visitNotCompleteReason: String?
        get() = getVisitNotCompleteReasonText()
    private fun getVisitNotCompleteReasonText() : String? {
        // A null code means no result has been recorded, so there is no message to build.
        if (visitResultCode == null) return null
        // Each known result code maps to its message; RESULT_OK and any code not listed give null,
        // meaning there is no message to show.
        return when (visitResultCode) {
            Activity.RESULT_CANCELED -> application.getString(R.string.visit_canceled)
            VirtualService.VISIT_DISCONNECTED_RESULT_CODE -> application.getString(R.string.network_issue)
            VirtualService.VISIT_DECLINED_BY_PROVIDER_RESULT_CODE -> application.getString(R.string.visit_declined)
            VirtualService.VISIT_USER_JOINED_ELSEWHERE_RESULT_CODE -> application.getString(R.string.joined_else)
            Activity.RESULT_OK -> null
            else -> null
        }
    }

    override val symptomsListForVUC: List<String>
        get() = getSymptomsList()
    /**
     * A new list is built on each read of symptomsListForVUC, and callers receive the entries in
     * the order written here.
     */
    private fun getSymptomsList() : List<String> {
        return listOf(
            "Cold/flu",
            "Cough",
            "Fever",
            "Acne",
            "Allergies",
            "Back/neck strain",
            "Cold sores",
            "Constipation",
            "Diarrhea",
            "Headaches",
            "Heartburn",
            "Minor skin infections",
            "Nausea/vomiting",
            "Sinus infections",
            "Sore throats",
            "Pink or red eyes",
            "Rashes",
            "Styes",
            "Sunburns",
            "Upper respiratory infections",
            "Urinary tract infections (women only)",
            "Vaginal yeast infections"
        )
    }

    /**
     * Returns true if the primary patient has any demographics links.
     */
    override fun returnUserVisit() : Boolean {
        // Returns false when no primary patient is saved, when its links are null, or when the
        // list is empty.
        return _primaryPatient?.demographicsLinks?.isNotEmpty() ?: false
    }

    /**
     * Unlike switchSession, this also drops the practice, resume id and primary patient. As a
     * result, visitCost falls back to its 50.0 default and returnUserVisit returns false
     * afterwards.
     */
    override fun clearSession() {
        _virtualPractice = null
        _resumeVisitId = null
        _visitType = null
        _primaryPatient = null
        _dependentPatient = null
        _relationshipToPatient = null
        _primaryDemographics = null
        _someoneDemographics = null
        _intakeForm = null
        _intakeFormPrimary = null
        _reasonForVisit = ""
        _reasonList = null
        _paymentType = null
        _creditCard = null
        _paymentServiceCode = null
        _storedInsuranceModel = null
        _consentChecked = false
    }

    override fun setResumeVisitId(visitId: String) {
        _resumeVisitId = visitId
    }

    override fun setServiceCode(serviceCode: PaymentServiceCodeDataClass) {
        _paymentServiceCode = serviceCode
    }

    override fun setVisitType(type: VisitType) {
        _visitType = type
    }

    override fun setUserLocationInTexas(inTexas: Boolean) {
        _userInTexas = inTexas
    }

    override fun isUserInTexas(): Boolean {
        return _userInTexas
    }

    override fun prominentDisclosureVUCAccepted() {
        _prominentDisclosureVUCAccepted = true
    }

    override fun setNotificationPDReject() {
        _notificationPDRejected = true
    }

    override fun getNotificationPDRejected() : Boolean {
        return _notificationPDRejected
    }

    override fun setReasonForVisit(reason: String) {
        _reasonForVisit = reason
    }

    override fun setVirtualPractice(virtualPractice: VirtualPractice) {
        _virtualPractice = virtualPractice
    }

    override fun saveInsuranceModel(insuranceModel: InsuranceDataModel) {
        _storedInsuranceModel = insuranceModel
    }

    override fun setCurrentPaymentType(type: PaymentType) {
        _paymentType = type
    }

    override fun savePrimaryPatient(patient: ElroRoPatient?) {
        _primaryPatient = patient
    }

    override fun saveDependentPatient(patient: ElroRoPatient?) {
        _dependentPatient = patient
    }

    override fun saveDependentRelation(relation: RelationshipToPatient?) {
        _relationshipToPatient = relation
    }

    override fun savePrimaryDemographics(demographics: PatientDemographics?) {
        _primaryDemographics = demographics
    }

    override fun saveSomeoneDemographics(demographics: PatientDemographics?) {
        _someoneDemographics = demographics
    }

    override fun saveIntakeForm(form: IntakeFormModel?) {
        _intakeForm = form
    }

    override fun saveIntakeFormPrimary(primaryForm: IntakeFormPrimaryModel?) {
        _intakeFormPrimary = primaryForm
    }

    /**
     * The fields below match clearSession minus the three kept ones. A field added to one reset
     * method needs the same keep-or-clear decision in the other.
     */
    override fun switchSession() {
        // virtualPractice, resumeVisitId and primaryPatient are kept
        _visitType = null
        _dependentPatient = null
        _relationshipToPatient = null
        _primaryDemographics = null
        _someoneDemographics = null
        _intakeForm = null
        _intakeFormPrimary = null
        _reasonForVisit = ""
        _reasonList = null
        _paymentType = null
        _creditCard = null
        _paymentServiceCode = null
        _storedInsuranceModel = null
        _consentChecked = false
    }
}
