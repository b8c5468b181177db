package epic.mychart.android.library.api.enums

import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.general.PatientAccess
import epic.mychart.android.library.utilities.DateUtil
import java.io.Serializable
import java.util.Date
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Sealed, so every subtype is one of the nested classes below and a when over them can be
 * exhaustive. The constructor is private, so only these nested classes can extend it.
 */
sealed class WPAPIActivityIdentifier : Serializable {

    /**
     * The feature this identifier opens; only Undefined passes null. It is declared on the base
     * class, and the reflective equals and hashCode below read only the concrete subclass's
     * declared properties, so they never compare it: instances match by class and parameters, not
     * by this value.
     */
    val feature: DeepLinkFeatureIdentifier?

    private constructor(feature: DeepLinkFeatureIdentifier?) {
        this.feature = feature
    }

    //
    // Public functions
    //

    /**
     * The activity identifier's deep link URL that can open the corresponding feature.
     */
    open fun deepLinkUrl(): String? {
        return feature?.let { "epichttp://${it.featureString}" }
    }

    //
    // Activity identifiers
    //

    class AccountDeactivation : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ACCOUNT_DEACTIVATION)
    class AccountSettings : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS)
    /**
     * The episode ID goes out under the key "id", whereas FlowsheetDetails sends the same kind of
     * value as "episodeId".
     */
    class AddFlowsheetReadings(val episodeId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ADD_FLOWSHEET_READINGS) {

        override fun deepLinkUrl(): String? {
            // feature is nullable on the base type, so each override unwraps it and returns null
            // instead of building a link with a missing feature.
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf("id" to episodeId))
            }"
        }
    }

    class Allergies : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ALLERGIES)

    /**
     * Identifies an Appointment Details view for a past appointment.
     *
     * @param dat The encounter identifier passed as the `dat` parameter.
     */
    class AppointmentAVS(val dat: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PAST_APPOINTMENT) {

        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("dat" to dat))}"
        }
    }

    /**
     * Carries everything the arrival check-in link needs; person contributes only when it is a
     * PatientAccess, from which the patient index is read.
     */
    class AppointmentArrivalCheckIn(val csn: String,
                                    val person: IWPPerson,
                                    val appointmentTime: Date,
                                    val selfArrivalMechanism: WPAPIAppointmentSelfArrivalMechanism) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_CHECKIN) {

        /**
         * The query comes from buildQueryParams. When that map is empty, buildQueryString returns
         * "", so the link becomes the bare feature URL with no parameters.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(buildQueryParams())}"
        }

        /**
         * Returns an empty map when person is not a PatientAccess, because the patient index
         * cannot be read otherwise; in that case no parameters at all are sent, not even csn.
         */
        private fun buildQueryParams(): Map<String, String> {
            val patientAccess = person as? PatientAccess
                ?: return hashMapOf()
            // The appointment start is formatted with DateUtil's ISO 8601 format type before it is
            // encoded into the query.
            val startTime = DateUtil.formatDate(null, appointmentTime, DateUtil.DateFormatType.ISO_8601)
            // getPatientIndex comes from PatientAccess, and its number is sent as decimal text
            // through toString().
            val patientIndex = patientAccess.getPatientIndex()

            // Keys appear in this order in the link because mapOf keeps insertion order. Each
            // mechanism flag is "true" only for its own enum value, and any other mechanism gives
            // "false" for both. Example: csn "12", patient index 0 and USER_INITIATED give
            // "?csn=12&startTime=<encoded
            // time>&patientIndex=0&isInitiatedWithBeacons=false&isUserInitiated=true".
            return mapOf(
                "csn" to csn,
                "startTime" to startTime,
                "patientIndex" to patientIndex.toString(),
                "isInitiatedWithBeacons" to (selfArrivalMechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS).toString(),
                "isUserInitiated" to (selfArrivalMechanism == WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED).toString()
            )
        }

        /**
         * Replaces the reflective base equals with an explicit comparison of all four constructor
         * values. appointmentTime is compared through Date.toString(), which prints whole seconds
         * in the default time zone, so two times that differ only in milliseconds count as equal.
         */
        override fun equals(other: Any?): Boolean {
            // Any other type, including every other subclass, is unequal, even one with matching
            // values.
            return if (other is AppointmentArrivalCheckIn) {
                csn == other.csn &&
                        person == other.person &&
                        appointmentTime.toString() == other.appointmentTime.toString() &&
                        selfArrivalMechanism == other.selfArrivalMechanism
            } else {
                false
            }
        }

        /**
         * Mirrors equals field for field, and again hashes the time through toString(), so equal
         * instances share a hash. Each step multiplies the running value by 31 and adds the next
         * field's hash.
         */
        override fun hashCode(): Int {
            var result = csn.hashCode()
            result = 31 * result + person.hashCode()
            result = 31 * result + appointmentTime.toString().hashCode()
            result = 31 * result + selfArrivalMechanism.hashCode()
            return result
        }
    }

    class AppointmentArrivalSetup : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_SETUP)
    class AppointmentList : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.APPOINTMENTS)

    /**
     * Identifies an Appointment Details view for a past appointment, opened to the Notes.
     *
     * @param dat The encounter identifier passed as the `dat` parameter.
     */
    class AppointmentNotes(val dat: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PAST_APPOINTMENT) {

        override fun deepLinkUrl(): String? {
            return AppointmentAVS(dat).deepLinkUrl() + "&submode=notes"
        }
    }

    /**
     * Identifies the view for declining an appointment ticket.
     *
     * @param encryptedTicketId The encrypted ID of the ticket.
     */
    class AppointmentTicketDecline(val encryptedTicketId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.APPOINTMENT_TICKET_DECLINE) {

        /**
         * Sends the encrypted ticket ID as "ticketId", while the scheduling variant below sends
         * the same kind of ID as "tktId".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("ticketId" to encryptedTicketId))}"
        }
    }

    /**
     * Identifies the scheduling workflow for an appointment ticket.
     *
     * @param encryptedTicketId The encrypted ID of the ticket.
     */
    class AppointmentTicketScheduling(val encryptedTicketId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SCHEDULING) {

        /**
         * Shares the SCHEDULING feature with the parameterless Scheduling class. The fixed
         * workflow=ticket pair comes first, giving "?workflow=ticket&tktId=<encoded id>".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "workflow" to "ticket",
                        "tktId" to encryptedTicketId
                    )
                )
            }"
        }
    }

    class AskAQuestion : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ASK_QUESTION)
    class BedsideSelfServiceTabletCode : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BEDSIDE_SELF_SERVICE_TABLET_CODE)
    /**
     * Both parameters are optional.
     */
    class BillingAutoPay(val accountId: String?, val context: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BILLING_AUTO_PAY) {

        /**
         * Null becomes an empty value, so both keys are always present; (null, "c") gives
         * "?ID=&context=c".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "ID" to (accountId ?: ""),
                        "context" to (context ?: "")))
            }"
        }
    }

    /**
     * Identifies a Contact Biller view.
     *
     * @param encryptedAccountId The internal (encrypted) ID of the account for
     * which billing customer service is being managed.
     * @param encryptedBillingContext A context corresponding to the encrypted account ID.
     */
    class BillingCustomerService(val encryptedAccountId: String,
                                 val encryptedBillingContext: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BILLING_CUSTOMER_SERVICE) {

        /**
         * Unlike the two billing classes with nullable IDs, both values are required here, and
         * they go out as "account" and "context".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(mapOf(
                    "account" to encryptedAccountId,
                    "context" to encryptedBillingContext))
            }"
        }
    }

    class BillingPayment(val accountId: String?, val context: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BILLING_PAYMENTS) {

        /**
         * Builds the same query as BillingAutoPay, empty values included; only the feature
         * differs.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "ID" to (accountId ?: ""),
                        "context" to (context ?: "")))
            }"
        }
    }

    class BillingSummary : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BILLING)
    class CareJourneys : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CARE_JOURNEYS)
    class CareTeam : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CARE_TEAM)
    class ChangePassword : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CHANGE_PASSWORD)
    class ChangeShortcuts : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SHORTCUT_PERSONALIZATION)
    class Claims : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CLAIMS)
    class CommunicationPreferences : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.COMMUNICATION_PREFERENCES)
    class ComputerReadableExport : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.COMPUTER_READABLE_EXPORT)
    class ContactLensPrescription : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CONTACT_LENS_PRESCRIPTION)
    class ContactVerification : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CONTACT_VERIFICATION)

    /**
     * Identifies a Continuing Care workflow.
     *
     * @param encounterCsn The encounter CSN of the Continuing Care encounter.
     */
    class ContinuingCare(val encounterCsn: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CONTINUING_CARE) {

        /**
         * The encounter CSN is sent under the key "nowEncounterCSN".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("nowEncounterCSN" to encounterCsn))}"
        }
    }

    class Copyright : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.COPYRIGHT)
    class CovidStatus : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.COVID_STATUS)
    class CustomerService : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.CUSTOMER_SERVICE)
    /**
     * Uses the same three-parameter scheme as OpenAttachment and TiffAttachment: dcsId is
     * required, and the extension and organisation are sent empty when null.
     */
    class DocumentDownload(val dcsId: String,
                           val dcsExt: String?,
                           val orgId: String?) : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.DOCUMENT_DOWNLOAD) {

        /**
         * Example: ("d1", null, null) yields "?dcsId=d1&dcsExt=&org=", so the keys are present
         * even without values.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "dcsId" to dcsId,
                        "dcsExt" to (dcsExt ?: ""),
                        "org" to (orgId ?: "")
                    )
                )
            }"
        }
    }

    class DocumentHub : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.DOCUMENT_HUB)
    class DrivingDirections(val address: String,
                            val latitude: String?,
                            val longitude: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.DRIVING_DIRECTIONS) {

        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            val params: Map<String, String>
            // Coordinates are sent only as a pair. If either one is null, both are dropped and
            // only the address is sent; ("Main St", "1.5", null) gives "?address=Main%20St".
            if (latitude != null && longitude != null) {
                params = mapOf("address" to address, "latitude" to latitude, "longitude" to longitude)
            } else {
                params = mapOf("address" to address)
            }
            return "epichttp://${identifier.featureString}${buildQueryString(params)}"
        }
    }

    /**
     * Identifies an eCheckIn view.
     *
     * @param csn The contact serial number (either encrypted or not).
     * @param isCsnEncrypted Whether the `csn` parameter is encrypted
     * or unencrypted. Defaults to `true` (encrypted).
     */
    class EcheckIn(val csn: String, var isCsnEncrypted: Boolean = true) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ECHECKIN) {

        /**
         * Sends the encryption flag as its own parameter instead of changing the key, giving
         * "?csn=<csn>&isCsnEncrypted=true" with the default; this class defaults the flag to true
         * while the other CSN classes default to false.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "csn" to csn,
                        "isCsnEncrypted" to isCsnEncrypted.toString()
                    )
                )
            }"
        }
    }

    /**
     * Identifies an eCheckIn Additional Steps view.
     *
     * @param csn The contact serial number (either encrypted or not).
     * @param isCsnEncrypted Whether the `csn` parameter is encrypted or unencrypted.
     * Defaults to `false` (unencrypted).
     */
    class EcheckInAdditionalSteps(val csn: String, var isCsnEncrypted: Boolean = false) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ECHECKIN_ADDITIONAL_STEPS) {

        /**
         * Here the flag picks the key instead of being sent: encrypted CSNs go out as "ecsn" and
         * plain ones as "csn". isCsnEncrypted is a var, so changing it after construction changes
         * the link and the reflective hash. An instance must not be mutated while it sits in a
         * hash-based collection.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            val type = if (isCsnEncrypted) "ecsn" else "csn"
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf(type to csn))}"
        }
    }

    class Education : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EDUCATION)
    class EducationPoint(val iedId: String, val taskId: String?,
                         val taskInstant: String?, val taskTitle: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EDUCATION_POINT) {

        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "iedId" to iedId,
                        "ltkID" to (taskId ?: ""),
                        "ltkInstant" to (taskInstant ?: ""),
                        "taskTitle" to (taskTitle ?: "")
                    )
                )
            }"
        }
    }

    class EducationTableOfContents(val titleId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EDUCATION) {

        /**
         * Shares EDUCATION with the parameterless Education class and differs from it only by the
         * titleId query; equality still tells them apart because it checks the concrete class
         * first.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("titleId" to titleId))}"
        }
    }

    class Evisit : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EVISIT)
    class EmailVerification : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EMAIL_VERIFICATION)
    class EyeglassPrescription : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.EYEGLASS_PRESCRIPTION)
    class FamilyAccess : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.FAMILY_ACCESS)
    class FeatureLibrary : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.FEATURE_LIBRARY)
    class FinancialAssistance : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.FINANCIAL_ASSISTANCE)
    class FlowsheetDetails(val episodeId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.FLOWSHEET_DETAILS) {

        /**
         * The episode is sent as "episodeId", not "id" as in AddFlowsheetReadings.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("episodeId" to episodeId))}"
        }
    }

    /**
     * Identifies a Future Appointment Details view.
     *
     * @param csn The contact serial number (either encrypted or not).
     * @param isCsnEncrypted Whether the `csn` parameter is encrypted or unencrypted.
     * Defaults to `false` (unencrypted).
     */
    class FutureAppointmentDetails(val csn: String, var isCsnEncrypted: Boolean = false) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT) {

        /**
         * Chooses "ecsn" or "csn" like EcheckInAdditionalSteps. The key is computed before the
         * feature check, which does not change the result.
         */
        override fun deepLinkUrl(): String? {
            val type = if (isCsnEncrypted) "ecsn" else "csn"
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf(type to csn))}"
        }
    }

    class GeneticProfile : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.GENETIC_PROFILE)
    class GrowthCharts : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.GROWTH_CHARTS)
    class HealthIssues : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.HEALTH_ISSUES)
    class HealthLinks : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.HEALTH_LINKS)
    class HealthSummary : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.HEALTH_SUMMARY)
    class HistoryQuestionnaire : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.HISTORY_QNR)
    class Immunizations : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.IMMUNIZATIONS)
    class Implants : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.IMPLANTS)
    class InsuranceCard: WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.INSURANCE_CARD)
    class InsuranceCoverageDetails : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.INSURANCE_COVERAGE_DETAILS)
    class InsuranceSummary : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.INSURANCE_SUMMARY)
    class LanguagePicker : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.LANGUAGE_PICKER)
    class Letters : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.LETTERS)
    class LinkMyAccounts : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE)
    class ManageLinkedDevices : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MANAGE_LINKED_DEVICES)
    class MedicalAdvice : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MEDICAL_ADVICE)
    class Medications : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MEDICATIONS)
    class MessageDetails(val messageId: String) : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MESSAGE_DETAILS) {

        // The message ID goes out under the short key "mid".
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null

            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("mid" to messageId))}"
        }
    }

    class Messages : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MESSAGES)

    /**
     * Identifies the mobile-number verification view.
     */
    class MobileVerification : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MOBILE_VERIFICATION)
    class MyChartNowHome : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MYCHART_NOW_HOME)
    class MyDocuments : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.MY_DOCUMENTS)

    /**
     * Identifies an On Demand Video Visit workflow.
     *
     * @param reasonForVisitId The reason-for-visit ID, if available. If `null` or blank,
     * the resulting deep link URL will not include query parameters.
     */
    class OnDemandVideoVisit(val reasonForVisitId: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ON_DEMAND_TELEHEALTH) {

        /**
         * Nothing is appended when the ID is null, empty or only whitespace, so the link is the
         * bare feature URL. Otherwise the same ID is sent under two keys; "42" gives
         * "?rfvId=42&selRfvId=42".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            var queryString: String? = null
            if (!reasonForVisitId.isNullOrBlank()) {
                queryString = buildQueryString(mapOf("rfvId" to reasonForVisitId, "selRfvId" to reasonForVisitId))
            }
            return "epichttp://${identifier.featureString}${queryString ?: ""}"
        }
    }

    class OnMyWay : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ON_MY_WAY)
    class OpenAttachment(val dcsId: String,
                         val dcsExt: String?,
                         val orgId: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.OPEN_ATTACHMENT) {

        /**
         * Builds the same query as DocumentDownload, with null extension and organisation sent as
         * empty values; only the feature differs.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(mapOf(
                    "dcsId" to dcsId,
                    "dcsExt" to (dcsExt ?: ""),
                    "org" to (orgId ?: "")))
            }"
        }
    }

    class PaperlessBilling : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PAPERLESS_BILLING)
    class PatientEstimates : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PATIENT_ESTIMATES)
    class PersonalInformation : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PERSONAL_INFORMATION)
    class Personalize : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PERSONALIZE)
    class PharmacyMessage(val encryptedMedicationId: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PRESCRIPTION_MESSAGE) {

        /**
         * The encrypted medication ID is sent as "medication".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("medication" to encryptedMedicationId))}"
        }
    }

    class PregnancyHubEnroll : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PREGNANCY_HUB_ENROLL)
    class PremiumBilling : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PREMIUM_BILLING)
    class PreventiveCare : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PREVENTIVE_CARE)
    /**
     * orgId follows a defaulted parameter and has no default itself, so positional calls must also
     * pass the encryption flag; otherwise orgId must be named.
     */
    class ProviderDetails(val providerId: String, val isProviderIdEncrypted: Boolean = false,
                          val orgId: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PROVIDER_DETAILS) {

        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            // Values are typed as nullable so orgId can be listed directly and filtered next.
            // ("p1", true, null) yields "?id=p1&isIdEncrypted=true", and with orgId "o" the link
            // ends in "&h2g_org_id=o".
            val params: Map<String, String?> = mapOf(
                "id" to providerId,
                "isIdEncrypted" to isProviderIdEncrypted.toString(),
                "h2g_org_id" to orgId)

            // Parameters without a value are left out of the query string
            return "epichttp://${identifier.featureString}${
                buildQueryString(params.filterValues { it != null }.mapValues { it.value as String })
            }"
        }
    }

    class ProviderFinder : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PROVIDER_FINDER)
    class Questionnaires : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.QUESTIONNAIRES)
    class ReimbursementRequest : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.REIMBURSEMENT_REQUEST)
    class ReportViewer (val reportMnemonic: String) : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.REPORT_VIEWER) {

        /**
         * The mnemonic is sent under "reportMnemonic".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${buildQueryString(mapOf("reportMnemonic" to reportMnemonic))}"
        }
    }

    class ResearchStudies : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.RESEARCH_STUDIES)
    class SafetyPlan : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SAFETY_PLAN)
    class Scheduling : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SCHEDULING)
    class SchedulingTickets : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SCHEDULING_TICKETS)
    class ShareEverywhere : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SHARE_EVERYWHERE)
    class SharingHub : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SHARING_HUB)

    /**
     * Identifies a Start Video Visit view.
     *
     * @param csn The contact serial number (either encrypted or not).
     * @param isCsnEncrypted Whether the `csn` parameter is encrypted or unencrypted.
     * Defaults to `false` (unencrypted).
     */
    class StartVideoVisit(val csn: String, var isCsnEncrypted: Boolean = false) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.START_VIDEO_VISIT) {

        /**
         * Uses the same two-parameter form as EcheckIn, but the flag defaults to false here.
         * Because it is a var, changing it alters both the link and the hash.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "csn" to csn,
                        "isCsnEncrypted" to isCsnEncrypted.toString()
                    )
                )
            }"
        }
    }

    class SymptomChecker : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SYMPTOM_CHECKER)

    /**
     * Identifies a Test Result Details view.
     *
     * @param orderId The internal (encrypted or unencrypted) ID of the test result order.
     * @param isOrderIdEncrypted Whether the `orderId` parameter is encrypted or unencrypted.
     * Defaults to `false` (unencrypted).
     */
    class TestResultDetails(val orderId: String, var isOrderIdEncrypted: Boolean = false) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TEST_RESULT_DETAIL) {

        /**
         * Builds "?orderId=<id>&isOrderIdEncrypted=<flag>". The trailing comma after the last pair
         * is allowed Kotlin syntax and adds no entry.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "orderId" to orderId,
                        "isOrderIdEncrypted" to isOrderIdEncrypted.toString(),
                    )
                )
            }"
        }
    }

    class TestResults : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TEST_RESULTS)
    class TiffAttachment(val dcsId: String, val dcsExt: String?, val orgId: String?) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TIFF_ATTACHMENT) {

        /**
         * Uses the same dcsId, dcsExt and org query as DocumentDownload and OpenAttachment, with
         * empty values for nulls.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "dcsId" to dcsId,
                        "dcsExt" to (dcsExt ?: ""),
                        "org" to (orgId ?: "")
                    )
                )
            }"
        }
    }

    class ToDo : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO)
    class ToDoChangeDetails(val changeId: String, val changeDAT: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_CHANGE_DETAILS) {

        /**
         * Both change values are required and sent under their own names, "changeId" then
         * "changeDAT".
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "changeId" to changeId,
                        "changeDAT" to changeDAT
                    )
                )
            }"
        }
    }

    class ToDoChanges : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_CHANGES)
    class ToDoLinkTask(val ltkID: String, val ltkInstant: String) :
        WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_LINK_TASK) {

        /**
         * Sends the linked task and its instant under "ltkID" and "ltkInstant", the same keys
         * EducationPoint uses.
         */
        override fun deepLinkUrl(): String? {
            val identifier = feature ?: return null
            return "epichttp://${identifier.featureString}${
                buildQueryString(
                    mapOf(
                        "ltkID" to ltkID,
                        "ltkInstant" to ltkInstant
                    )
                )
            }"
        }
    }
    class ToDoManageReminders : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_MANAGE_REMINDERS)
    class ToDoOverdue : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_OVERDUE)
    class ToDoProgress : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TODO_PROGRESS)
    class TrackMyHealth : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TRACK_MY_HEALTH)
    class TrendsDashboard : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.TRENDS_DASHBOARD)
    /**
     * The only identifier without a feature: the base deepLinkUrl returns null for it, and
     * reflective equality makes all Undefined instances equal to each other.
     */
    class Undefined : WPAPIActivityIdentifier(feature = null)
    class UpcomingOrders : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.UPCOMING_ORDERS)
    class VideoVisitParticipants : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.VIDEO_VISIT_PARTICIPANTS)

    //
    // Equality implementation
    //

    /**
     * Compares with another object to see if they are equal.
     * - Parameter other: Another object.
     * - Returns: `true` if the other object is of the same class type and has the same property values; otherwise, `false`.
     */
    override fun equals(other: Any?): Boolean {
        /**
         * Equality is structural per concrete subclass: the other object must be an identifier of
         * exactly the same class, and then every property declared in that class must match. All
         * instances of a parameterless class are therefore equal, and feature, which is declared
         * on the base class, is not compared.
         */
        if (other !is WPAPIActivityIdentifier) {
            return false
        }
        /**
         * Because the property list is taken from this::class, this check ensures that reading
         * those properties from other is valid. It also keeps, for example, Scheduling and
         * AppointmentTicketScheduling apart even though they share a feature.
         */
        if (this::class != other::class) {
            return false
        }
        for (property in this::class.declaredMemberProperties) {
            // The unchecked cast lets get accept any receiver; it is only applied to this and to
            // other, which the class check guarantees has the same type.
            val typedProperty = property as KProperty1<Any, *>

            // Lets reflection read properties whose visibility would otherwise block the call; it
            // has no effect on the public constructor properties.
            typedProperty.isAccessible = true
            val firstPropVal = typedProperty.get(this)
            val secondPropVal = typedProperty.get(other)
            // Values are compared with ==, so nested objects such as Date use their own equals.
            // One differing property ends the loop with false; if none differ, the method falls
            // through to true.
            if (firstPropVal != secondPropVal) {
                return false
            }
        }
        return true
    }

    /**
     * Computes a hash code from the values of the class's declared properties.
     */
    override fun hashCode(): Int {
        // Starts at 0, and for each declared property multiplies by 31 and adds that value's hash,
        // with null counting as 0. Parameterless classes all hash to 0, and MessageDetails("x")
        // hashes to 0 * 31 + "x".hashCode() = 120. It walks the same properties as equals, so
        // equal instances hash alike.
        var result = 0
        for (property in this::class.declaredMemberProperties) {
            val typedProperty = property as KProperty1<Any, *>

            typedProperty.isAccessible = true
            val propVal = typedProperty.get(this)
            result = result * 31 + (propVal?.hashCode() ?: 0)
        }
        return result
    }

    companion object {
        /**
         * A sample instance of most activity identifiers.
         * The `allCases` list does not include every activity identifier.
         */
        @JvmStatic
        val allCases: List<WPAPIActivityIdentifier> = listOf(
            WPAPIActivityIdentifier.Undefined(), WPAPIActivityIdentifier.AccountDeactivation(), WPAPIActivityIdentifier.AccountSettings(),
            WPAPIActivityIdentifier.AddFlowsheetReadings("String"), WPAPIActivityIdentifier.Allergies(),
            WPAPIActivityIdentifier.AppointmentArrivalSetup(),
            WPAPIActivityIdentifier.AppointmentAVS("String"), WPAPIActivityIdentifier.AppointmentNotes("String"),
            WPAPIActivityIdentifier.AppointmentList(), WPAPIActivityIdentifier.AppointmentTicketDecline("String"),
            WPAPIActivityIdentifier.AppointmentTicketScheduling("String"), WPAPIActivityIdentifier.AskAQuestion(),
            WPAPIActivityIdentifier.BedsideSelfServiceTabletCode(),
            WPAPIActivityIdentifier.BillingAutoPay("String", "String"), WPAPIActivityIdentifier.BillingCustomerService("String", "String"),
            WPAPIActivityIdentifier.BillingSummary(), WPAPIActivityIdentifier.BillingPayment("String", "String"),
            WPAPIActivityIdentifier.CareJourneys(), WPAPIActivityIdentifier.CareTeam(), WPAPIActivityIdentifier.ChangePassword(),
            WPAPIActivityIdentifier.ChangeShortcuts(), WPAPIActivityIdentifier.Claims(),
            WPAPIActivityIdentifier.CommunicationPreferences(),
            WPAPIActivityIdentifier.ComputerReadableExport(), WPAPIActivityIdentifier.ContactLensPrescription(),
            WPAPIActivityIdentifier.ContactVerification(), WPAPIActivityIdentifier.ContinuingCare("String"), WPAPIActivityIdentifier.Copyright(),
            WPAPIActivityIdentifier.CovidStatus(), WPAPIActivityIdentifier.CustomerService(),
            WPAPIActivityIdentifier.DocumentDownload("String", null, null), WPAPIActivityIdentifier.DocumentHub(),
            WPAPIActivityIdentifier.DrivingDirections("String", null, null), WPAPIActivityIdentifier.EcheckIn("String", false),
            WPAPIActivityIdentifier.EcheckInAdditionalSteps("String", false), WPAPIActivityIdentifier.Education(),
            WPAPIActivityIdentifier.EducationTableOfContents("String"), WPAPIActivityIdentifier.EducationPoint("String", null, null, null),
            WPAPIActivityIdentifier.EmailVerification(), WPAPIActivityIdentifier.Evisit(),
            WPAPIActivityIdentifier.EyeglassPrescription(),
            WPAPIActivityIdentifier.FamilyAccess(), WPAPIActivityIdentifier.FeatureLibrary(), WPAPIActivityIdentifier.FinancialAssistance(),
            WPAPIActivityIdentifier.FlowsheetDetails("String"), WPAPIActivityIdentifier.FutureAppointmentDetails("String", false),
            WPAPIActivityIdentifier.GeneticProfile(),
            WPAPIActivityIdentifier.GrowthCharts(), WPAPIActivityIdentifier.HealthIssues(), WPAPIActivityIdentifier.HealthLinks(),
            WPAPIActivityIdentifier.HealthSummary(), WPAPIActivityIdentifier.HistoryQuestionnaire(),
            WPAPIActivityIdentifier.Immunizations(), WPAPIActivityIdentifier.Implants(), WPAPIActivityIdentifier.InsuranceCard(),
            WPAPIActivityIdentifier.InsuranceSummary(), WPAPIActivityIdentifier.LanguagePicker(),
            WPAPIActivityIdentifier.InsuranceCoverageDetails(),
            WPAPIActivityIdentifier.Letters(), WPAPIActivityIdentifier.LinkMyAccounts(), WPAPIActivityIdentifier.ManageLinkedDevices(),
            WPAPIActivityIdentifier.MedicalAdvice(), WPAPIActivityIdentifier.Medications(),
            WPAPIActivityIdentifier.Messages(), WPAPIActivityIdentifier.MessageDetails("String"),
            WPAPIActivityIdentifier.MobileVerification(),
            WPAPIActivityIdentifier.MyChartNowHome(), WPAPIActivityIdentifier.MyDocuments(),
            WPAPIActivityIdentifier.OnDemandVideoVisit("String"),
            WPAPIActivityIdentifier.OnMyWay(), WPAPIActivityIdentifier.OpenAttachment("String", null, null),
            WPAPIActivityIdentifier.PaperlessBilling(),
            WPAPIActivityIdentifier.PatientEstimates(), WPAPIActivityIdentifier.PersonalInformation(),
            WPAPIActivityIdentifier.Personalize(),
            WPAPIActivityIdentifier.PharmacyMessage("String"), WPAPIActivityIdentifier.PremiumBilling(),
            WPAPIActivityIdentifier.PreventiveCare(),
            WPAPIActivityIdentifier.PregnancyHubEnroll(), WPAPIActivityIdentifier.ProviderDetails("String", false, null),
            WPAPIActivityIdentifier.ProviderFinder(),
            WPAPIActivityIdentifier.Questionnaires(), WPAPIActivityIdentifier.ReimbursementRequest(),
            WPAPIActivityIdentifier.ReportViewer("String"),
            WPAPIActivityIdentifier.ResearchStudies(), WPAPIActivityIdentifier.SafetyPlan(),
            WPAPIActivityIdentifier.Scheduling(), WPAPIActivityIdentifier.SchedulingTickets(),
            WPAPIActivityIdentifier.ShareEverywhere(),
            WPAPIActivityIdentifier.SharingHub(), WPAPIActivityIdentifier.StartVideoVisit("String", false), WPAPIActivityIdentifier.SymptomChecker(),
            WPAPIActivityIdentifier.TestResults(), WPAPIActivityIdentifier.TestResultDetails("", false),
            WPAPIActivityIdentifier.TiffAttachment("String", null, null),
            WPAPIActivityIdentifier.ToDo(),
            WPAPIActivityIdentifier.ToDoChanges(), WPAPIActivityIdentifier.ToDoChangeDetails("String", "String"), WPAPIActivityIdentifier.ToDoLinkTask("String", "String"),
            WPAPIActivityIdentifier.ToDoManageReminders(),
            WPAPIActivityIdentifier.ToDoOverdue(), WPAPIActivityIdentifier.ToDoProgress(), WPAPIActivityIdentifier.TrackMyHealth(),
            WPAPIActivityIdentifier.TrendsDashboard(), WPAPIActivityIdentifier.UpcomingOrders(),
            WPAPIActivityIdentifier.VideoVisitParticipants())


        /**
         * Builds a query string from the given parameters.
         * - Parameter params: The query parameters to build into a query string.
         * - Returns: A query string starting with `"?"` and the provided query parameters, or an empty string if no query parameters were provided.
         */
        private fun buildQueryString(params: Map<String, String>): String {
            // An empty map gives "", so callers can concatenate the result unconditionally; the
            // arrival check-in link relies on this when it has no parameters.
            if (params.isEmpty()) {
                return ""
            }
            val queryString = StringBuilder()
            // Keys are written as given, without encoding; only values are encoded. Pairs come out
            // in the map's iteration order, which for mapOf is insertion order.
            for (key in params.keys) {
                queryString.append(key)
                queryString.append("=")

                // Uri.encode percent-encodes everything except letters, digits and a few
                // unreserved marks, so "a b&c" becomes "a%20b%26c". The replace then turns any
                // remaining space into "%20".
                var value = Uri.encode(params[key]);
                value = value.replace(" ", "%20")

                queryString.append(value)
                // Every pair is followed by '&', so after the loop the builder always ends with
                // one extra separator.
                queryString.append("&")
            }
            // The map is non-empty here, so the last character is always the '&' from the loop,
            // and it is removed; for example, {a=1, b=2} becomes "a=1&b=2".
            if (queryString[queryString.length - 1] == '&') {
                // remove last '&'
                queryString.deleteCharAt(queryString.length - 1)
            }
            // The leading "?" is added here, so callers append the result directly after
            // featureString with no separator of their own.
            return "?$queryString"
        }
    }

}
