/*
 * Declares the contract for a holder of one visit flow's state. Each set or save method stores a
 * value that a matching property returns. clearSession and switchSession reset groups of those
 * values. VisitSessionServiceImpl keeps all of it in memory fields, and most values read as null
 * until their setter has run.
 */
package org.dorredex.elroro.service

import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.ElroRoPatient
import org.elroro.services.patient.models.PatientDemographics
import org.elroro.services.virtualvisit.models.VirtualPractice
import org.dorredex.elroro.model.CreditCardModel
import org.dorredex.elroro.model.InsuranceDataModel
import org.dorredex.elroro.model.IntakeFormModel
import org.dorredex.elroro.model.IntakeFormPrimaryModel
import org.dorredex.elroro.model.PaymentType
import org.dorredex.elroro.model.VisitType
import org.dorredex.elroro.viewmodel.PaymentServiceCodeDataClass
import org.dorredex.elroro.viewmodel.Reasons

interface VisitSessionService {

    val visitType: VisitType?

    val currentPaymentType: PaymentType?
    val acceptedVUCProminentDisclosure: Boolean

    /**
     * resumeVisitId, virtualPractice, savedServiceCode and storedInsuranceModel are read-only
     * here, so these setters are the only way to change them through this interface.
     */
    fun setResumeVisitId(visitId: String)
    fun setVirtualPractice(virtualPractice: VirtualPractice)
    fun setServiceCode(serviceCode: PaymentServiceCodeDataClass)
    fun saveInsuranceModel(insuranceModel: InsuranceDataModel)
    fun savePrimaryPatient(patient: ElroRoPatient?)
    fun saveDependentPatient(patient: ElroRoPatient?)
    fun saveDependentRelation(relation: RelationshipToPatient?)
    fun savePrimaryDemographics(demographics: PatientDemographics?)
    fun saveSomeoneDemographics(demographics: PatientDemographics?)
    fun saveIntakeForm(form: IntakeFormModel?)
    fun saveIntakeFormPrimary(primaryForm: IntakeFormPrimaryModel?)
    fun setCurrentPaymentType(type: PaymentType)
    /**
     * Both switchSession and clearSession reset state. In VisitSessionServiceImpl, switchSession
     * keeps the practice, resume id and primary patient, while clearSession drops those too.
     */
    fun switchSession()
    fun returnUserVisit() : Boolean
    fun setReasonForVisit(reason: String)
    fun clearSession()
    fun setVisitType(type: VisitType)
    fun setUserLocationInTexas(inTexas: Boolean)
    fun isUserInTexas() : Boolean
    /**
     * Takes no argument, so it can only mark the disclosure as accepted. Nothing in this interface
     * clears it again.
     */
    fun prominentDisclosureVUCAccepted()
    val reasonForVisit : String
    /**
     * reasonList, creditCard, consentChecked and visitResultCode are var, so callers assign them
     * directly instead of through a setter.
     */
    var reasonList : List<Reasons>?
    var creditCard : CreditCardModel?
    var consentChecked : Boolean
    val resumeVisitId: String?
    val virtualPractice: VirtualPractice?
    val visitCost: String
    val savedServiceCode: PaymentServiceCodeDataClass?
    var visitResultCode : Int?
    val visitNotCompleteReason : String?
    val sessionIntakeForm : IntakeFormModel?
    val sessionIntakeFormPrimary : IntakeFormPrimaryModel?
    val primaryDemographics : PatientDemographics?
    val someoneDemographics : PatientDemographics?
    val dependentRelation : RelationshipToPatient?
    val dependentPatient : ElroRoPatient?
    val primaryPatient : ElroRoPatient?
    val storedInsuranceModel : InsuranceDataModel?
    val symptomsListForVUC : List<String>
    /**
     * Like prominentDisclosureVUCAccepted, this is a one-way flag that is read back through
     * getNotificationPDRejected.
     */
    fun setNotificationPDReject()
    fun getNotificationPDRejected() : Boolean
}
