/*
 * Resolves a deep link's feature name to one of the enum entries below, then lets that entry turn
 * the link into a WPAPIActivityIdentifier and a BaseFeatureType. Each entry carries its accepted
 * aliases as vararg strings taken from DeepLinkFeatureIdentifier. getEnum scans those aliases, so
 * the usual order is getEnum first, then getApiActivity with the link and getBaseFeature on the
 * returned entry. getApiActivity reads query values through DeepLink.buildParamMap and mostly
 * substitutes empty strings for missing keys. It returns WPAPIActivityIdentifier.Undefined where
 * an entry has no activity or, for arrival check-in, where a required value is missing. A few
 * getBaseFeature overrides read SessionManager state, so their answer can change from one call to
 * the next.
 */
package epic.mychart.android.library.general

import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import java.util.Date
import java.util.Locale

/**
 * Each constant passes its aliases to the vararg constructor, and each constant body overrides
 * both abstract methods; a new entry must do the same or the enum will not compile. getEnum
 * matches entries in declaration order, so if two entries ever listed the same alias, the one
 * declared first would always win. The property named values is the per-entry alias array, and it
 * is separate from the enum's generated static values() function that the companion object
 * iterates.
 */
enum class MyChartActivityIdentifiers(vararg val values: String) {
    /**
     * Declared with no aliases, so getEnum can never return it and its featureString is null; code
     * can reach it only by naming the constant directly.
     */
    UNSUPPORTED() {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.UNSUPPORTED
        }
    },
    /**
     * Like most entries below, neither method here reads the link's parameters or the session.
     * Every link that matches this alias therefore yields the same activity and the same feature
     * type.
     */
    ACCOUNT_DEACTIVATION(DeepLinkFeatureIdentifier.ACCOUNT_DEACTIVATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.AccountDeactivation()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ACCOUNT_DEACTIVATION
        }
    },
    /**
     * Only the first account-settings alias lands here and produces a real AccountSettings
     * activity. The second and third account-settings aliases belong to MOBILE_ACCOUNT_SETTINGS,
     * which returns Undefined instead.
     */
    ACCOUNT_SETTINGS(DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.AccountSettings()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ACCOUNT_SETTINGS
        }
    },
    /**
     * Two aliases resolve here. The episode identifier comes from the plain "id" query key, not
     * "episodeId" as in FLOWSHEET_DETAILS. A link without "id" still yields an
     * AddFlowsheetReadings activity, but with an empty identifier because of orEmpty.
     */
    ADD_FLOWSHEET_READINGS(DeepLinkFeatureIdentifier.ADD_FLOWSHEET_READINGS.featureString,
                           DeepLinkFeatureIdentifier.ADD_FLOWSHEET_READINGS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val episodeId = deepLink.buildParamMap()["id"].orEmpty()
            return WPAPIActivityIdentifier.AddFlowsheetReadings(episodeId)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ADD_FLOWSHEET_READINGS
        }
    },
    /**
     * Both allergy aliases lead to the same parameter-free Allergies activity and the same
     * ALLERGIES feature type.
     */
    ALLERGIES(DeepLinkFeatureIdentifier.ALLERGIES.featureString,
              DeepLinkFeatureIdentifier.ALLERGIES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Allergies()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ALLERGIES
        }
    },

    /**
     * A deeplink for the appointment checkin workflow.
     */
    APPOINTMENT_ARRIVAL_CHECKIN(
        DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_CHECKIN.featureString,
        DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_CHECKIN2.featureString
    ) {
        // All parsing and validation happen in buildCheckInActivity, and this override only
        // supplies it with the parameter map.
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return buildCheckInActivity(deepLink.buildParamMap())
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.APPOINTMENT_ARRIVAL_CHECKIN
        }

        // Builds the check-in activity only when four values are all available, checked in this
        // order: a patient index other than -1, a start time that decodes and parses as ISO 8601,
        // a "csn" value, and a patient that SessionManager resolves for that index. The first
        // failed check returns Undefined, so later lookups, including the session call, never run.
        // Example: patientIndex=0, a valid startTime, csn=123 and a session patient at index 0
        // give an AppointmentArrivalCheckIn; the same link without csn gives Undefined.
        private fun buildCheckInActivity(params: Map<String, String>): WPAPIActivityIdentifier {
            // A missing index defaults to -1, which the check below treats as absent. A value that
            // is present must parse with toInt, which throws NumberFormatException on non-numeric
            // text such as "abc".
            val patientIndex = (params["patientIndex"] ?: "-1").toInt()
            // Both flags default to false when absent. toBoolean reads "true" in any letter case
            // as true and every other value as false.
            val isInitiatedWithBeacons = (params["isInitiatedWithBeacons"] ?: "false").toBoolean()
            val isUserInitiated = (params["isUserInitiated"] ?: "false").toBoolean()

            // An explicit patientIndex=-1 in the link is rejected here too, because it equals the
            // default.
            if (patientIndex == -1) {
                return WPAPIActivityIdentifier.Undefined()
            }

            val encodedStartTime = params["startTime"]
            // The raw value is percent-decoded with Uri.decode before parsing, so a timestamp
            // whose colons arrive as %3A still reads as ISO 8601.
            val startTime: Date? = DateUtil.parseDate(Uri.decode(encodedStartTime), DateUtil.DateFormatType.ISO_8601)
            if (startTime == null) {
                return WPAPIActivityIdentifier.Undefined()
            }
            // The elvis return exits as soon as the key is missing; a present but empty csn value
            // passes this check.
            val csn = params["csn"] ?: return WPAPIActivityIdentifier.Undefined()
            // Resolves the index against the current session; an index that SessionManager cannot
            // map to patient access yields Undefined.
            val patientId = SessionManager.getPatientAccess(patientIndex) ?: return WPAPIActivityIdentifier.Undefined()

            // Beacon initiation takes precedence over user initiation, and geolocation is the
            // fallback when neither flag is true. With both flags true the mechanism is
            // BLUETOOTH_BEACONS.
            val mechanism = when {
                isInitiatedWithBeacons -> WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS
                isUserInitiated -> WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED
                else -> WPAPIAppointmentSelfArrivalMechanism.GEOLOCATION
            }

            // Arguments are passed by position, so they must stay in the order csn, patient, start
            // time, mechanism.
            return WPAPIActivityIdentifier.AppointmentArrivalCheckIn(
                csn,
                patientId,
                startTime,
                mechanism
            )
        }
    },

    /**
     * A deeplink for opening the appointment check in setup workflow.
     */
    APPOINTMENT_ARRIVAL_SETUP(DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_SETUP.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.AppointmentArrivalSetup()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.APPOINTMENT_ARRIVAL_SETUP
        }
    },
    /**
     * The appointments alias and the visits alias both land on the same list activity and on
     * APPOINTMENTS_LIST.
     */
    APPOINTMENT_LIST(DeepLinkFeatureIdentifier.APPOINTMENTS.featureString,
                     DeepLinkFeatureIdentifier.VISITS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.AppointmentList()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.APPOINTMENTS_LIST
        }
    },
    /**
     * A link without "ticketId" still produces an AppointmentTicketDecline, carrying an empty
     * ticket id rather than failing.
     */
    APPOINTMENT_TICKET_DECLINE(DeepLinkFeatureIdentifier.APPOINTMENT_TICKET_DECLINE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val ticketId = deepLink.buildParamMap()["ticketId"].orEmpty()
            return WPAPIActivityIdentifier.AppointmentTicketDecline(ticketId)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.APPOINTMENT_TICKET_DECLINE
        }
    },
    /**
     * No API activity is built for this entry, so getApiActivity returns Undefined, while
     * getBaseFeature still names APP_PREFERENCES. Several entries below follow the same split.
     */
    APP_PREFERENCES(DeepLinkFeatureIdentifier.APP_PREFERENCES.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.APP_PREFERENCES
        }
    },
    ASK_QUESTION(DeepLinkFeatureIdentifier.ASK_QUESTION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.AskAQuestion()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ASK_QUESTION
        }
    },
    /**
     * Both questionnaire aliases return Undefined for the API activity, yet still map to the
     * concrete ASK_QUESTIONNAIRE feature type.
     */
    ASK_QUESTIONNAIRE(DeepLinkFeatureIdentifier.ASK_QUESTIONNAIRE.featureString,
                      DeepLinkFeatureIdentifier.ASK_QUESTIONNAIRE2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ASK_QUESTIONNAIRE
        }
    },
    /**
     * Returns Undefined for the API activity; only getBaseFeature gives links to this alias a
     * feature type.
     */
    AVS_PDF(DeepLinkFeatureIdentifier.AVS_PDF.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.AVS_PDF
        }
    },
    BEDSIDE_SELF_SERVICE_TABLET_CODE(DeepLinkFeatureIdentifier.BEDSIDE_SELF_SERVICE_TABLET_CODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.BedsideSelfServiceTabletCode()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BEDSIDE_SELF_SERVICE_TABLET_CODE
        }
    },
    /**
     * Accepts both the auto-pay alias and its mode alias. accountId and context are passed as
     * named arguments and each falls back to "" when absent, so a bare link still builds a
     * BillingAutoPay with two empty strings.
     */
    BILLING_AUTO_PAY_SIGNUP(DeepLinkFeatureIdentifier.BILLING_AUTO_PAY.featureString,
                            DeepLinkFeatureIdentifier.BILLING_AUTO_PAY_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val accountId = params["accountId"].orEmpty()
            val context = params["context"].orEmpty()
            return WPAPIActivityIdentifier.BillingAutoPay(accountId = accountId, context = context)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BILLING_AUTO_PAY_SIGNUP
        }
    },
    /**
     * Reads the account from the "account" key, not "accountId" as the auto-pay and payment
     * entries do. A link that carries only accountId arrives here with an empty account; context
     * behaves the same as in those entries.
     */
    BILLING_CUSTOMER_SERVICE(DeepLinkFeatureIdentifier.BILLING_CUSTOMER_SERVICE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val account = params["account"] ?: ""
            val context = params["context"] ?: ""
            return WPAPIActivityIdentifier.BillingCustomerService(account, context)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE
        }
    },
    /**
     * Both detail aliases give Undefined for the API activity and BILLING_DETAILS for the feature
     * type.
     */
    BILLING_DETAILS(DeepLinkFeatureIdentifier.BILLING_DETAILS.featureString,
                    DeepLinkFeatureIdentifier.BILLING_ACCOUNT_DETAILS_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BILLING_DETAILS
        }
    },
    BILLING_DOCUMENT(DeepLinkFeatureIdentifier.BILLING_DOCUMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BILLING_DOCUMENT
        }
    },
    /**
     * Reads the same keys with the same empty-string fallbacks as BILLING_AUTO_PAY_SIGNUP, but
     * passes them by position as account id, then context.
     */
    BILLING_PAYMENT(DeepLinkFeatureIdentifier.BILLING_PAYMENTS.featureString,
                    DeepLinkFeatureIdentifier.BILLING_PAYMENTS_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val accountId = params["accountId"] ?: ""
            val context = params["context"] ?: ""
            return WPAPIActivityIdentifier.BillingPayment(accountId, context)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BILLING_PAYMENTS
        }
    },
    /**
     * Both billing aliases map to the BILLING_ACCOUNTS_LIST feature type, not to a summary-named
     * type.
     */
    BILLING_SUMMARY(DeepLinkFeatureIdentifier.BILLING.featureString,
                    DeepLinkFeatureIdentifier.BILLING2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.BillingSummary()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BILLING_ACCOUNTS_LIST
        }
    },
    BLOB_SCAN_PDF(DeepLinkFeatureIdentifier.BLOB_SCAN_PDF.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BLOB_SCAN_PDF
        }
    },
    /**
     * Maps to the shared GENERIC_MO_JUMP feature type, as do many entries below. For those entries
     * only the returned API activity tells them apart, so code that branches on the feature type
     * alone sees them as one case.
     */
    CARE_JOURNEYS(DeepLinkFeatureIdentifier.CARE_JOURNEYS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.CareJourneys()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * The feature type is CARE_TEAM_ACTIVITY, whichever of the two aliases matched.
     */
    CARE_TEAM(DeepLinkFeatureIdentifier.CARE_TEAM.featureString,
              DeepLinkFeatureIdentifier.CARE_TEAM2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.CareTeam()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.CARE_TEAM_ACTIVITY
        }
    },
    CHANGE_PASSWORD(DeepLinkFeatureIdentifier.CHANGE_PASSWORD.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ChangePassword()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.CHANGE_PASSWORD
        }
    },
    /**
     * The entry name and its alias differ: getEnum matches on the shortcut-personalization alias,
     * and the feature type is SHORTCUT_PERSONALIZATION.
     */
    CHANGE_SHORTCUTS(DeepLinkFeatureIdentifier.SHORTCUT_PERSONALIZATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ChangeShortcuts()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.SHORTCUT_PERSONALIZATION
        }
    },
    CLAIMS(DeepLinkFeatureIdentifier.CLAIMS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Claims()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * Two aliases, one parameter-free activity, and the shared GENERIC_MO_JUMP feature type.
     */
    COMMUNICATION_PREFERENCES(DeepLinkFeatureIdentifier.COMMUNICATION_PREFERENCES.featureString,
                              DeepLinkFeatureIdentifier.COMMUNICATION_PREFERENCES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.CommunicationPreferences()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * Three aliases, including the linked-account one, all resolve here and all produce the
     * LinkMyAccounts activity.
     */
    COMMUNITY_MANAGE(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE.featureString,
                     DeepLinkFeatureIdentifier.COMMUNITY_MANAGE2.featureString,
                     DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.LinkMyAccounts()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.COMMUNITY_MANAGE
        }
    },
    COMPUTER_READABLE_EXPORT(DeepLinkFeatureIdentifier.COMPUTER_READABLE_EXPORT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ComputerReadableExport()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    CONTACT_LENS_PRESCRIPTION(DeepLinkFeatureIdentifier.CONTACT_LENS_PRESCRIPTION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ContactLensPrescription()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    CONTACT_VERIFICATION(DeepLinkFeatureIdentifier.CONTACT_VERIFICATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ContactVerification()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.CONTACT_VERIFICATION
        }
    },
    /**
     * The encounter CSN is read from "nowEncounterCSN" and passed as a named argument; when the
     * key is absent it becomes "".
     */
    CONTINUING_CARE(DeepLinkFeatureIdentifier.CONTINUING_CARE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val csn = deepLink.buildParamMap()["nowEncounterCSN"] ?: ""
            return WPAPIActivityIdentifier.ContinuingCare(encounterCsn = csn)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.CONTINUING_CARE
        }
    },
    COPYRIGHT(DeepLinkFeatureIdentifier.COPYRIGHT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Copyright()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.COPYRIGHT
        }
    },
    COVID_STATUS(DeepLinkFeatureIdentifier.COVID_STATUS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.CovidStatus()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.COVID_STATUS
        }
    },
    /**
     * Two aliases map to GET_CUSTOMER_SERVICE, the same kind of name pattern
     * BILLING_CUSTOMER_SERVICE uses with GET_BILLING_CUSTOMER_SERVICE.
     */
    CUSTOMER_SERVICE(DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.featureString,
                     DeepLinkFeatureIdentifier.CUSTOMER_SERVICE2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.CustomerService()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GET_CUSTOMER_SERVICE
        }
    },
    /**
     * Returns Undefined for the API activity and only supplies the CUSTOM_MODE feature type.
     */
    CUSTOM_MODE(DeepLinkFeatureIdentifier.CUSTOM_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.CUSTOM_MODE
        }
    },
    /**
     * Same split as CUSTOM_MODE: Undefined activity, BUTTON_SANDBOX feature type.
     */
    BUTTON_SANDBOX(DeepLinkFeatureIdentifier.BUTTON_SANDBOX.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.BUTTON_SANDBOX
        }
    },
    /**
     * The feature type is TEST_APPOINTMENT_MONITORING, under a differently named entry, and no API
     * activity is built.
     */
    DEBUG_APPOINTMENT_MONITORING(DeepLinkFeatureIdentifier.DEBUG_APPOINTMENT_MONITORING.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TEST_APPOINTMENT_MONITORING
        }
    },
    /**
     * Reads the same three keys, dcsId, dcsExt and org, as OPEN_ATTACHMENT and TIFF_ATTACHMENT,
     * each defaulting to "". Only the activity type and the feature type differ among the three
     * entries, so a change to the key names belongs in all of them.
     */
    DOCUMENT_DOWNLOAD(DeepLinkFeatureIdentifier.DOCUMENT_DOWNLOAD.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val dcsId = params["dcsId"] ?: ""
            val dcsExt = params["dcsExt"] ?: ""
            val org = params["org"] ?: ""
            return WPAPIActivityIdentifier.DocumentDownload(dcsId, dcsExt, org)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.DOCUMENT_DOWNLOAD
        }
    },
    DOCUMENT_HUB(DeepLinkFeatureIdentifier.DOCUMENT_HUB.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.DocumentHub()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.DOCUMENT_HUB
        }
    },
    /**
     * Only the address gets an empty-string default. latitude and longitude pass through as
     * nullable strings and are never parsed as numbers here, so a link with only an address
     * produces null coordinates.
     */
    DRIVING_DIRECTIONS(DeepLinkFeatureIdentifier.DRIVING_DIRECTIONS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val address = params["address"] ?: ""
            val latitude = params["latitude"]
            val longitude = params["longitude"]
            return WPAPIActivityIdentifier.DrivingDirections(address, latitude, longitude)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.DRIVING_DIRECTIONS
        }
    },
    ECHECKIN(DeepLinkFeatureIdentifier.ECHECKIN.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // A missing "csn" becomes "". The flag on the next line calls toBoolean on a nullable
            // string: an absent key reads as false, and "true" in any letter case reads as true.
            val csn = params["csn"] ?: ""
            // Values should only be true if they equal 'true'.
            val isCsnEncrypted = params["isCsnEncrypted"].toBoolean()
            return WPAPIActivityIdentifier.EcheckIn(csn, isCsnEncrypted)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ECHECKIN
        }
    },
    ECHECKIN_ADDITIONAL_STEPS(DeepLinkFeatureIdentifier.ECHECKIN_ADDITIONAL_STEPS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Whenever the "ecsn" key is present, its value wins, even if empty. Example: ecsn=
            // with csn=42 gives csn "" and isEcsn false, because the flag uses isNullOrEmpty while
            // this line only tests for null; ecsn=Xy with csn=42 gives "Xy" and true.
            val csn = params["ecsn"] ?: params["csn"] ?: ""
            // If the link handler string was "ecsn", it is encrypted. It might also have a "csn" value but
            // since we prioritize ecsn when available, we don't need to pass that one along.
            val isEcsn = !params["ecsn"].isNullOrEmpty()
            return WPAPIActivityIdentifier.EcheckInAdditionalSteps(csn, isEcsn)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ECHECKIN_ADDITIONAL_STEPS
        }
    },
    EDUCATION(DeepLinkFeatureIdentifier.EDUCATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // orEmpty already removes null, so emptiness alone decides below. A non-empty titleId
            // opens that title's table of contents, and a missing or empty one opens the general
            // Education activity.
            val titleId = params["titleId"].orEmpty()
            return if (!titleId.isNullOrEmpty()) {
                WPAPIActivityIdentifier.EducationTableOfContents(titleId)
            } else {
                WPAPIActivityIdentifier.Education()
            }
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.EDUCATION
        }
    },
    EDUCATION_POINT(DeepLinkFeatureIdentifier.EDUCATION_POINT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val iedID = params["iedId"] ?: ""
            val linkID = params["ltkID"] ?: ""
            val linkInstant = params["ltkInstant"] ?: ""
            val taskTitle = params["taskTitle"] ?: ""
            return WPAPIActivityIdentifier.EducationPoint(iedID, linkID, linkInstant, taskTitle)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.EDUCATION_POINT
        }
    },
    EMAIL_VERIFICATION(DeepLinkFeatureIdentifier.EMAIL_VERIFICATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.EmailVerification()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.EMAIL_VERIFICATION
        }
    },
    /**
     * Four visit aliases all resolve here and all yield the same parameter-free Evisit activity.
     */
    E_VISIT(DeepLinkFeatureIdentifier.EVISIT.featureString,
            DeepLinkFeatureIdentifier.EVISIT2.featureString,
            DeepLinkFeatureIdentifier.EVISIT3.featureString,
            DeepLinkFeatureIdentifier.EVISIT4.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Evisit()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.EVISIT
        }
    },
    EYEGLASS_PRESCRIPTION(DeepLinkFeatureIdentifier.EYEGLASS_PRESCRIPTION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.EyeglassPrescription()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    FAMILY_ACCESS(DeepLinkFeatureIdentifier.FAMILY_ACCESS.featureString,
                  DeepLinkFeatureIdentifier.FAMILY_ACCESS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.FamilyAccess()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FAMILY_ACCESS
        }
    },
    /**
     * Three aliases, no API activity, and the FDI_LINK_ACTIVITY feature type.
     */
    FDI(DeepLinkFeatureIdentifier.FDI.featureString,
        DeepLinkFeatureIdentifier.FDI2.featureString,
        DeepLinkFeatureIdentifier.FDI3.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FDI_LINK_ACTIVITY
        }
    },
    FEATURE_LIBRARY(DeepLinkFeatureIdentifier.FEATURE_LIBRARY.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.FeatureLibrary()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    FINANCIAL_ASSISTANCE(DeepLinkFeatureIdentifier.FINANCIAL_ASSISTANCE.featureString,
                         DeepLinkFeatureIdentifier.FINANCIAL_ASSISTANCE2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.FinancialAssistance()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FINANCIAL_ASSISTANCE
        }
    },
    /**
     * Reads "episodeId", defaulting to "", whereas ADD_FLOWSHEET_READINGS takes its episode from
     * "id".
     */
    FLOWSHEET_DETAILS(DeepLinkFeatureIdentifier.FLOWSHEET_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val episodeId = deepLink.buildParamMap()["episodeId"] ?: ""
            return WPAPIActivityIdentifier.FlowsheetDetails(episodeId)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FLOWSHEET_DETAILS
        }
    },
    /** Future Appointment Details */
    FUTURE_APPOINTMENT_DETAILS(DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Prefers "ecsn" over "csn" whenever the ecsn key is present, empty or not; with
            // neither key the value is "".
            val csn = params["ecsn"] ?: params["csn"] ?: ""
            // The CSN counts as encrypted if it came from ecsn or if it does not parse as a Long.
            // Examples: csn=1234 gives false; csn=AbC9 gives true; no keys at all gives "", which
            // also fails toLongOrNull and so gives true.
            val isEncrypted = params["ecsn"] != null || csn.toLongOrNull() == null
            return WPAPIActivityIdentifier.FutureAppointmentDetails(csn, isEncrypted)
        }

        // FUTURE_APPOINTMENT is also the feature type START_VIDEO_VISIT returns, so both entries
        // share one feature type but build different activities.
        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FUTURE_APPOINTMENT
        }
    },
    GENETIC_PROFILE(DeepLinkFeatureIdentifier.GENETIC_PROFILE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.GeneticProfile()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    GROWTH_CHARTS(DeepLinkFeatureIdentifier.GROWTH_CHARTS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.GrowthCharts()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    HEALTH_ISSUES(DeepLinkFeatureIdentifier.HEALTH_ISSUES.featureString,
                  DeepLinkFeatureIdentifier.HEALTH_ISSUES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.HealthIssues()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.HEALTH_ISSUES
        }
    },
    HEALTH_LINKS(DeepLinkFeatureIdentifier.HEALTH_LINKS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.HealthLinks()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.HEALTH_LINKS
        }
    },
    /**
     * Three summary aliases resolve to the same parameter-free activity and the HEALTH_SUMMARY
     * feature type.
     */
    HEALTH_SUMMARY(DeepLinkFeatureIdentifier.HEALTH_SUMMARY.featureString,
                   DeepLinkFeatureIdentifier.HEALTH_SUMMARY2.featureString,
                   DeepLinkFeatureIdentifier.HEALTH_SUMMARY3.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.HealthSummary()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.HEALTH_SUMMARY
        }
    },
    /**
     * Builds no API activity; its feature type depends on the web server that SessionManager
     * currently holds.
     */
    HEALTH_REMINDERS(DeepLinkFeatureIdentifier.HEALTH_REMINDERS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return when {
                SessionManager.getWebServer() == null -> BaseFeatureType.UNSUPPORTED
                SessionManager.getWebServer()!!.isFeatureAvailable(SupportedFeature.LAUNCH_PREVENTIVE_CARE_FOR_HEALTH_MAINT) -> BaseFeatureType.PREVENTIVE_CARE
                !SessionManager.getWebServer()!!.isFeatureAvailable(SupportedFeature.HOME_PAGE) -> TODO.getBaseFeature()
                else -> BaseFeatureType.HEALTH_REMINDERS_LIST
            }
        }
    },
    /**
     * Matched through the history questionnaire alias; the activity and the feature type are both
     * fixed.
     */
    HISTORY_QUESTIONNAIRE(DeepLinkFeatureIdentifier.HISTORY_QNR.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.HistoryQuestionnaire()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.HISTORY_QUESTIONNAIRE
        }
    },
    IMMUNIZATIONS(DeepLinkFeatureIdentifier.IMMUNIZATIONS.featureString,
                  DeepLinkFeatureIdentifier.IMMUNIZATIONS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Immunizations()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.IMMUNIZATIONS
        }
    },
    IMPLANTS(DeepLinkFeatureIdentifier.IMPLANTS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Implants()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    INSURANCE_CARD(DeepLinkFeatureIdentifier.INSURANCE_CARD.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.InsuranceCard()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    INSURANCE_COVERAGE_DETAILS(DeepLinkFeatureIdentifier.INSURANCE_COVERAGE_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.InsuranceCoverageDetails()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    INSURANCE_SUMMARY(DeepLinkFeatureIdentifier.INSURANCE_SUMMARY.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.InsuranceSummary()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    LANGUAGE_PICKER(DeepLinkFeatureIdentifier.LANGUAGE_PICKER.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.LanguagePicker()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LANGUAGE_PICKER
        }
    },
    /**
     * All six LEGACY_ entries from here down return Undefined for the API activity and differ only
     * in feature type. LEGACY_INSURANCE_CARDS maps to INSURANCE_LEGACY, and
     * LEGACY_SEND_CUSTOMER_SERVICE_MESSAGE maps to LEGACY_GET_CUSTOMER_SERVICE.
     */
    LEGACY_GENERAL_QUESTIONNAIRE(DeepLinkFeatureIdentifier.LEGACY_GENERAL_QNR.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LEGACY_GENERAL_QUESTIONNAIRE
        }
    },
    LEGACY_GET_MEDICAL_ADVICE(DeepLinkFeatureIdentifier.LEGACY_MEDICAL_ADVICE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LEGACY_GET_MEDICAL_ADVICE
        }
    },
    LEGACY_INSURANCE_CARDS(DeepLinkFeatureIdentifier.LEGACY_INSURANCE_CARDS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.INSURANCE_LEGACY
        }
    },
    LEGACY_MESSAGE_DETAIL(DeepLinkFeatureIdentifier.LEGACY_MESSAGE_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LEGACY_MESSAGE_DETAIL
        }
    },
    LEGACY_SEND_CUSTOMER_SERVICE_MESSAGE(DeepLinkFeatureIdentifier.LEGACY_CUSTOMER_SERVICE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LEGACY_GET_CUSTOMER_SERVICE
        }
    },
    LEGACY_TRACK_MY_HEALTH(DeepLinkFeatureIdentifier.LEGACY_TRACK_MY_HEALTH.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LEGACY_TRACK_MY_HEALTH
        }
    },
    LETTERS(DeepLinkFeatureIdentifier.LETTERS.featureString,
            DeepLinkFeatureIdentifier.LETTERS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Letters()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LETTERS
        }
    },
    /**
     * The logout and switch-organization aliases both resolve here. GOTO_SIGNUP below also returns
     * LOGOUT, so three aliases across two entries end at the same feature type, each with an
     * Undefined activity.
     */
    LOGOUT(DeepLinkFeatureIdentifier.LOGOUT.featureString,
           DeepLinkFeatureIdentifier.SWITCH_ORG.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LOGOUT
        }
    },
    /**
     * Returns LOGOUT as its feature type, the same as the LOGOUT entry, rather than a type of its
     * own.
     */
    GOTO_SIGNUP(DeepLinkFeatureIdentifier.GOTO_SIGNUP.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.LOGOUT
        }
    },
    MANAGE_LINKED_DEVICES(DeepLinkFeatureIdentifier.MANAGE_LINKED_DEVICES.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ManageLinkedDevices()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * The education-question alias resolves here, not to EDUCATION, so such links get the
     * MedicalAdvice activity and the GET_MEDICAL_ADVICE feature type.
     */
    MEDICAL_ADVICE(DeepLinkFeatureIdentifier.MEDICAL_ADVICE.featureString,
                   DeepLinkFeatureIdentifier.EDUCATION_QUESTION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.MedicalAdvice()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GET_MEDICAL_ADVICE
        }
    },
    /**
     * Both medication aliases map to MEDICATIONS_LIST.
     */
    MEDICATIONS(DeepLinkFeatureIdentifier.MEDICATIONS.featureString,
                DeepLinkFeatureIdentifier.MEDICATIONS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Medications()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MEDICATIONS_LIST
        }
    },
    MESSAGES(DeepLinkFeatureIdentifier.MESSAGES.featureString,
             DeepLinkFeatureIdentifier.MESSAGES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Messages()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MESSAGES_LIST
        }
    },
    MESSAGE_DETAIL(DeepLinkFeatureIdentifier.MESSAGE_DETAILS.featureString,
                   DeepLinkFeatureIdentifier.MESSAGE_DETAILS2.featureString,
                   DeepLinkFeatureIdentifier.CONVERSATION_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // "id" is tried first, then "mid", then "". A link carrying both keys uses "id". The
            // conversation-details alias shares this lookup with the two message-detail aliases.
            val messageId = params["id"] ?: params["mid"] ?: ""
            return WPAPIActivityIdentifier.MessageDetails(messageId)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MESSAGE_DETAIL
        }
    },
    /**
     * The second and third account-settings aliases land here and return Undefined, while the
     * first alias has its own ACCOUNT_SETTINGS entry with a real activity.
     */
    MOBILE_ACCOUNT_SETTINGS(DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS2.featureString,
                            DeepLinkFeatureIdentifier.ACCOUNT_SETTINGS3.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MOBILE_ACCOUNT_SETTINGS
        }
    },
    MOBILE_APP_REVIEW(DeepLinkFeatureIdentifier.MOBILE_APP_REVIEW.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MOBILE_APP_REVIEW
        }
    },
    /**
     * Matched through the personalize alias; the activity is Personalize and the feature type is
     * PERSONALIZE.
     */
    MOBILE_PERSONALIZE(DeepLinkFeatureIdentifier.PERSONALIZE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Personalize()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PERSONALIZE
        }
    },
    MOBILE_VERIFICATION(DeepLinkFeatureIdentifier.MOBILE_VERIFICATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.MobileVerification()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MOBILE_VERIFICATION
        }
    },
    MY_DOCUMENTS(DeepLinkFeatureIdentifier.MY_DOCUMENTS.featureString,
                 DeepLinkFeatureIdentifier.MY_DOCUMENTS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.MyDocuments()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MY_DOCUMENTS
        }
    },
    /**
     * Returns Undefined for the activity and the shared GENERIC_MO_JUMP feature type.
     */
    MYCHART_HOME(DeepLinkFeatureIdentifier.MYCHART_HOME.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    MYCHART_NOW_HOME(DeepLinkFeatureIdentifier.MYCHART_NOW_HOME.featureString,
                     DeepLinkFeatureIdentifier.MYCHART_NOW_HOME2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.MyChartNowHome()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.MYCHART_NOW_HOME
        }
    },
    /**
     * No API activity; the feature type is EXTERNAL_PAYMENT_WINDOW.
     */
    NATIVE_EXTERNAL_PAYMENTS(DeepLinkFeatureIdentifier.NATIVE_EXTERNAL_PAYMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.EXTERNAL_PAYMENT_WINDOW
        }
    },
    NOTIFICATION_PREFERENCES(DeepLinkFeatureIdentifier.NOTIFICATION_PREFERENCES.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.NOTIFICATION_PREFERENCES
        }
    },
    ONDEMANDTELEHEALTH(DeepLinkFeatureIdentifier.ON_DEMAND_TELEHEALTH.featureString,
                       DeepLinkFeatureIdentifier.ON_DEMAND_TELEHEALTH2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // "rfvId" wins over "selRfvId". When neither key is present the activity receives
            // null, not "" as most entries here pass. The feature type below is QUICKSCHEDULE.
            return WPAPIActivityIdentifier.OnDemandVideoVisit(
                params["rfvId"] ?: params["selRfvId"],
            )
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.QUICKSCHEDULE
        }
    },
    ONMYWAY(DeepLinkFeatureIdentifier.ON_MY_WAY.featureString,
            DeepLinkFeatureIdentifier.ON_MY_WAY2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.OnMyWay()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.ONMYWAY
        }
    },
    /**
     * Same three keys and empty defaults as DOCUMENT_DOWNLOAD and TIFF_ATTACHMENT.
     */
    OPEN_ATTACHMENT(DeepLinkFeatureIdentifier.OPEN_ATTACHMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val dcsId = params["dcsId"] ?: ""
            val dcsExt = params["dcsExt"] ?: ""
            val org = params["org"] ?: ""
            return WPAPIActivityIdentifier.OpenAttachment(dcsId, dcsExt, org)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.OPEN_ATTACHMENT
        }
    },
    OPEN_URL(DeepLinkFeatureIdentifier.OPEN_URL.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.OPEN_URL
        }
    },
    /**
     * Resolves through getEnum, yet reports UNSUPPORTED with an Undefined activity. A match here
     * is therefore not the same as a supported feature.
     */
    ORG_SELECT(DeepLinkFeatureIdentifier.ORG_SELECT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.UNSUPPORTED
        }
    },
    /**
     * Three paperless aliases map to PAPERLESS_STATEMENTS.
     */
    PAPERLESS_BILLING(DeepLinkFeatureIdentifier.PAPERLESS_BILLING.featureString,
                      DeepLinkFeatureIdentifier.PAPERLESS_BILLING2.featureString,
                      DeepLinkFeatureIdentifier.PAPERLESS_BILLING3.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PaperlessBilling()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PAPERLESS_STATEMENTS
        }
    },
    /**
     * Six aliases for past appointments, past admissions and their notes all resolve here.
     * getApiActivity below decides between a notes activity and an AVS activity.
     */
    PAST_APPOINTMENT(DeepLinkFeatureIdentifier.PAST_APPOINTMENT.featureString,
                     DeepLinkFeatureIdentifier.PAST_APPOINTMENT2.featureString,
                     DeepLinkFeatureIdentifier.PAST_APPOINTMENT3.featureString,
                     DeepLinkFeatureIdentifier.PAST_APPOINTMENT_NOTES.featureString,
                     DeepLinkFeatureIdentifier.PAST_ADMISSION.featureString,
                     DeepLinkFeatureIdentifier.PAST_ADMISSION_NOTES.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // The notes view is chosen when featureName equals the literal "visitsummary/notes",
            // or when submode equals "notes". equals on the nullable submode value gives false for
            // a missing key. This compare is exact and uses a slash, unlike the slash-or-space
            // matching in getEnum. Example: submode=notes with dat=5 gives AppointmentNotes("5"),
            // and the same link without submode on any other alias gives AppointmentAVS("5").
            val isForNoteView = deepLink.featureName == "visitsummary/notes"
                || params["submode"].equals("notes")
            // The "dat" value goes to either activity unchanged and defaults to "".
            val date = params["dat"] ?: ""

            return if (isForNoteView) {
                WPAPIActivityIdentifier.AppointmentNotes(date)
            } else {
                WPAPIActivityIdentifier.AppointmentAVS(date)
            }
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PAST_APPOINTMENT
        }
    },
    PATIENT_ESTIMATES(DeepLinkFeatureIdentifier.PATIENT_ESTIMATES.featureString,
                      DeepLinkFeatureIdentifier.PATIENT_ESTIMATES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PatientEstimates()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PATIENT_ESTIMATES
        }
    },
    /**
     * Both estimate-detail aliases return Undefined and the PATIENT_ESTIMATE_DETAILS feature type,
     * unlike PATIENT_ESTIMATES, which builds an activity.
     */
    PATIENT_ESTIMATES_DETAILS(DeepLinkFeatureIdentifier.PATIENT_ESTIMATE_DETAILS.featureString,
                              DeepLinkFeatureIdentifier.PATIENT_ESTIMATE_DETAILS_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PATIENT_ESTIMATE_DETAILS
        }
    },
    /**
     * Builds a PersonalInformation activity, but its feature type is NOTIFICATION_PREFERENCES, the
     * same one the NOTIFICATION_PREFERENCES entry returns.
     */
    PERSONAL_INFORMATION(DeepLinkFeatureIdentifier.PERSONAL_INFORMATION.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PersonalInformation()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.NOTIFICATION_PREFERENCES
        }
    },
    PREGNANCY_HUB_ENROLL(DeepLinkFeatureIdentifier.PREGNANCY_HUB_ENROLL.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PregnancyHubEnroll()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PREGNANCY_HUB_ENROLL
        }
    },
    /**
     * Four aliases, including the premium auto-pay and premium payment ones, all give the same
     * parameter-free PremiumBilling activity; no query value is read.
     */
    PREMIUM_BILLING(DeepLinkFeatureIdentifier.PREMIUM_BILLING.featureString,
                    DeepLinkFeatureIdentifier.PREMIUM_BILLING2.featureString,
                    DeepLinkFeatureIdentifier.PREMIUM_BILLING_AUTO_PAY.featureString,
                    DeepLinkFeatureIdentifier.PREMIUM_BILLING_PAYMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PremiumBilling()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PREMIUM_BILLING
        }
    },
    PRESCRIPTION_MESSAGE(DeepLinkFeatureIdentifier.PRESCRIPTION_MESSAGE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            // The "medication" value, defaulting to "", becomes a PharmacyMessage activity.
            val medication = deepLink.buildParamMap()["medication"] ?: ""
            return WPAPIActivityIdentifier.PharmacyMessage(medication)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PRESCRIPTION_MESSAGE
        }
    },
    /**
     * PREVENTIVE_CARE is also the feature type HEALTH_REMINDERS can return when the server offers
     * the preventive-care launch feature.
     */
    PREVENTIVE_CARE(DeepLinkFeatureIdentifier.PREVENTIVE_CARE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.PreventiveCare()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PREVENTIVE_CARE
        }
    },
    PROVIDER_DETAILS(DeepLinkFeatureIdentifier.PROVIDER_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Three positional values: "id" defaulting to ""; an encryption flag that is false
            // when the key is absent and otherwise true only for "true" in any case; and
            // "h2g_org_id" defaulting to "". Unlike TEST_RESULT_DETAILS, a non-numeric id is not
            // treated as encrypted.
            return WPAPIActivityIdentifier.ProviderDetails(
                params["id"] ?: "",
                params["isIdEncrypted"]?.toBoolean() ?: false,
                params["h2g_org_id"] ?: "",
            )
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PROVIDER_DETAILS
        }
    },
    PROVIDER_FINDER(DeepLinkFeatureIdentifier.PROVIDER_FINDER.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ProviderFinder()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.PROVIDER_FINDER
        }
    },
    RESEARCH_STUDIES(DeepLinkFeatureIdentifier.RESEARCH_STUDIES.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ResearchStudies()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    QUESTIONNAIRES(DeepLinkFeatureIdentifier.QUESTIONNAIRES.featureString,
                   DeepLinkFeatureIdentifier.QUESTIONNAIRES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Questionnaires()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.QUESTIONNAIRES
        }
    },
    REIMBURSEMENT_REQUEST(DeepLinkFeatureIdentifier.REIMBURSEMENT_REQUEST.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ReimbursementRequest()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    REPORT_VIEWER(DeepLinkFeatureIdentifier.REPORT_VIEWER.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            // "reportMnemonic" defaults to "", and the entry shares the GENERIC_MO_JUMP feature
            // type.
            val reportMnemonic = deepLink.buildParamMap()["reportMnemonic"] ?: ""
            return WPAPIActivityIdentifier.ReportViewer(reportMnemonic)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    SAFETY_PLAN(DeepLinkFeatureIdentifier.SAFETY_PLAN.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.SafetyPlan()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * Three scheduling aliases, including the request and direct ones, share one parsing path; the
     * workflow value, not the alias, picks the activity.
     */
    SCHEDULING(DeepLinkFeatureIdentifier.SCHEDULING.featureString,
               DeepLinkFeatureIdentifier.REQUEST_SCHEDULE.featureString,
               DeepLinkFeatureIdentifier.DIRECT_SCHEDULE.featureString) {

        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Lowercasing with Locale.US lets "Ticket" or "TICKET" match below regardless of the
            // device language, and a missing workflow stays null.
            val workflow = params["workflow"]?.lowercase(Locale.US)
            return when {
                // equals on the nullable workflow is false for null, so a link without workflow,
                // or with any other value, opens the general Scheduling activity. Only ticket
                // links read "tktId", which defaults to "".
                workflow.equals("ticket") -> WPAPIActivityIdentifier.AppointmentTicketScheduling(
                    params["tktId"] ?: "",
                )
                else -> WPAPIActivityIdentifier.Scheduling()
            }
        }

        override fun getBaseFeature(): BaseFeatureType {
            return when {
                // When the SCHEDULE_APPOINTMENT type reports itself disabled, this returns
                // WEB_SCHEDULE_APPOINTMENT, so the same link can yield different feature types as
                // that flag changes.
                !BaseFeatureType.SCHEDULE_APPOINTMENT.isFeatureEnabled -> BaseFeatureType.WEB_SCHEDULE_APPOINTMENT
                else -> BaseFeatureType.SCHEDULE_APPOINTMENT
            }
        }
    },
    SCHEDULING_TICKETS(DeepLinkFeatureIdentifier.SCHEDULING_TICKETS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.SchedulingTickets()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.SCHEDULING_TICKETS
        }
    },
    SCREENING(DeepLinkFeatureIdentifier.SCREENING.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.SCREENING
        }
    },
    SHARE_EVERYWHERE(DeepLinkFeatureIdentifier.SHARE_EVERYWHERE.featureString,
                     DeepLinkFeatureIdentifier.SHARE_EVERYWHERE2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ShareEverywhere()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.SHARE_EVERYWHERE
        }
    },
    SHARING_HUB(DeepLinkFeatureIdentifier.SHARING_HUB.featureString,
                DeepLinkFeatureIdentifier.SHARING_HUB2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.SharingHub()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /** Start a video visit for the specified CSN */
    START_VIDEO_VISIT(DeepLinkFeatureIdentifier.START_VIDEO_VISIT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Same ecsn-over-csn choice as FUTURE_APPOINTMENT_DETAILS: a present ecsn key wins
            // even when empty.
            val csn = params["ecsn"] ?: params["csn"] ?: ""
            // Same encryption rule: true for an ecsn source or for a CSN that is not a Long.
            // Example: csn=88 gives false, and csn=Qz1 gives true.
            val isEncrypted = params["ecsn"] != null || csn.toLongOrNull() == null
            return WPAPIActivityIdentifier.StartVideoVisit(csn, isEncrypted)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.FUTURE_APPOINTMENT
        }
    },
    SYMPTOM_CHECKER(DeepLinkFeatureIdentifier.SYMPTOM_CHECKER.featureString,
                    DeepLinkFeatureIdentifier.SYMPTOM_CHECKER_MODE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.SymptomChecker()
        }

        override fun getBaseFeature(): BaseFeatureType {
            // Both symptom checker aliases map to SYMPTOMCHECKER.
            return BaseFeatureType.SYMPTOMCHECKER
        }
    },
    TEST_RESULT_DETAILS(DeepLinkFeatureIdentifier.TEST_RESULT_DETAIL.featureString,
                        DeepLinkFeatureIdentifier.TEST_RESULT_DETAIL2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()

            val orderId = params["orderId"] ?: ""
            // Encrypted when the isOrderIdEncrypted flag is "true" in any case, or when orderId is
            // not a Long. Examples: orderId=555 with no flag gives false; orderId=555 with the
            // flag set to true gives true; a missing orderId becomes "", fails toLongOrNull and
            // gives true.
            val isOrderIdEncrypted = (params["isOrderIdEncrypted"] ?: "false").toBoolean() ||
                orderId.toLongOrNull() == null

            return WPAPIActivityIdentifier.TestResultDetails(orderId, isOrderIdEncrypted)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TEST_RESULTS_DETAIL
        }
    },
    TEST_RESULTS(DeepLinkFeatureIdentifier.TEST_RESULTS.featureString,
                 DeepLinkFeatureIdentifier.TEST_RESULTS2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.TestResults()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TEST_RESULTS_LIST
        }
    },
    TIFF_ATTACHMENT(DeepLinkFeatureIdentifier.TIFF_ATTACHMENT.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            val dcsId = params["dcsId"] ?: ""
            val dcsExt = params["dcsExt"] ?: ""
            val org = params["org"] ?: ""
            return WPAPIActivityIdentifier.TiffAttachment(dcsId, dcsExt, org)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TIFF_ATTACHMENT
        }
    },
    TODO(DeepLinkFeatureIdentifier.TODO.featureString,
         DeepLinkFeatureIdentifier.TODO_OVERDUE.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val isOverdue = deepLink.buildParamMap()["overdue"] ?: ""
            return if (isOverdue == "true") {
                WPAPIActivityIdentifier.ToDoOverdue()
            } else {
                WPAPIActivityIdentifier.ToDo()
            }
        }

        override fun getBaseFeature(): BaseFeatureType {
            return if (SessionManager.hasFeature2017(
                    AuthenticateResponse.Available2017Features.TODO
                )
            ) {
                BaseFeatureType.TODO
            } else {
                BaseFeatureType.HEALTH_REMINDERS_LIST
            }
        }
    },
    TODO_CHANGE(DeepLinkFeatureIdentifier.TODO_CHANGES.featureString,
                DeepLinkFeatureIdentifier.TODO_CHANGES2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ToDoChanges()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return if (SessionManager.hasFeature2017(
                    AuthenticateResponse.Available2017Features.TODO
                )
            ) {
                BaseFeatureType.TODO_CHANGE
            } else {
                BaseFeatureType.HEALTH_REMINDERS_LIST
            }
        }
    },
    TODO_CHANGE_DETAILS(DeepLinkFeatureIdentifier.TODO_CHANGE_DETAILS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // "changeId" is stored as the concern id and "changeDAT" as the change value; both
            // default to "".
            val concernId = params["changeId"] ?: ""
            val changeDat = params["changeDAT"] ?: ""
            return WPAPIActivityIdentifier.ToDoChangeDetails(concernId, changeDat)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TODO_CHANGE_DETAIL
        }
    },
    TODO_LINK_TASK(DeepLinkFeatureIdentifier.TODO_LINK_TASK.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val params = deepLink.buildParamMap()
            // Reads the same ltkID and ltkInstant keys as EDUCATION_POINT, each defaulting to "".
            val linkId = params["ltkID"] ?: ""
            val linkInstant = params["ltkInstant"] ?: ""
            return WPAPIActivityIdentifier.ToDoLinkTask(linkId, linkInstant)
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TODO_LINK_TASK
        }
    },
    TODO_MANAGE_REMINDERS(DeepLinkFeatureIdentifier.TODO_MANAGE_REMINDERS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ToDoManageReminders()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TODO_MANAGE_REMINDERS
        }
    },
    TODO_PROGRESS(DeepLinkFeatureIdentifier.TODO_PROGRESS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.ToDoProgress()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TODO_PROGRESS
        }
    },
    /**
     * Like ORG_SELECT, this entry resolves through getEnum but reports UNSUPPORTED with an
     * Undefined activity.
     */
    TOKEN_LOGIN(DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.UNSUPPORTED
        }
    },
    TRACK_MY_HEALTH(DeepLinkFeatureIdentifier.TRACK_MY_HEALTH.featureString,
                    DeepLinkFeatureIdentifier.TRACK_MY_HEALTH2.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.TrackMyHealth()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TRACK_MY_HEALTH
        }
    },
    TRENDS_DASHBOARD(DeepLinkFeatureIdentifier.TRENDS_DASHBOARD.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.TrendsDashboard()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    TWO_FACTOR_OPT_IN_TOTP(DeepLinkFeatureIdentifier.TWO_FACTOR_OPT_IN_TOTP.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.TWO_FACTOR_OPT_IN_TOTP
        }
    },
    UPCOMING_ORDERS(DeepLinkFeatureIdentifier.UPCOMING_ORDERS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.UpcomingOrders()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.UPCOMING_ORDERS
        }
    },
    VIDEO_VISIT_PARTICIPANTS(DeepLinkFeatureIdentifier.VIDEO_VISIT_PARTICIPANTS.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.VideoVisitParticipants()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.GENERIC_MO_JUMP
        }
    },
    /**
     * The wizard alias and its jump alias both give Undefined and the WELCOME_WIZARD feature type.
     */
    WELCOME_WIZARD(DeepLinkFeatureIdentifier.WELCOME_WIZARD.featureString,
                   DeepLinkFeatureIdentifier.WELCOME_WIZARD_JUMP.featureString) {
        override fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            return WPAPIActivityIdentifier.Undefined()
        }

        override fun getBaseFeature(): BaseFeatureType {
            return BaseFeatureType.WELCOME_WIZARD
        }
    };

    /**
     * The first alias in declaration order, which makes it the entry's primary string. It is null
     * only for an entry with no aliases, which among these is UNSUPPORTED. Example: ALLERGIES
     * gives the ALLERGIES feature string, not ALLERGIES2.
     */
    val featureString: String?
        get() {
            return values.firstOrNull()
        }

    /**
     * Gets the platform-specific [WPAPIActivityIdentifier] for this enum value.
     */
    abstract fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier

    /**
     * Gets the [BaseFeatureType] for this enum value.
     */
    abstract fun getBaseFeature(): BaseFeatureType

    companion object {
        /**
         * Finds an enum value with the specified string value
         */
        @JvmStatic
        fun getEnum(value: String?): MyChartActivityIdentifiers? {
            // A linear scan over every entry and every alias in declaration order, where the first
            // match returns. values() here is the enum's generated array of constants, while
            // en.values on the next line is that entry's alias array.
            for (en in values()) {
                for (enumValue in en.values) {
                    // Every alias of every entry is compared against the requested value, so any
                    // alias resolves to its owning entry; a link's feature name has a space where
                    // the alias path has a slash.
                    if (StringComparer.areEqual(enumValue, value) || StringComparer.areEqual(enumValue.replace('/', ' '), value)) {
                        return en
                    }
                }
            }

            // Reached when no alias matches in either its slash or space form. There is no
            // fallback to UNSUPPORTED, so callers must handle null.
            return null
        }
    }
}
