package epic.mychart.android.library.springboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import epic.mychart.android.library.R
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.utilities.SessionManager
import java.util.Locale

/**
 * The features of the portal that a deep link or a menu item can open. A feature may need a web app
 * feature (security point) that the server grants to each patient; features without one are open
 * to every signed-in patient. UNSUPPORTED stands for a link that no feature of this app handles.
 */
enum class BaseFeatureType(
    private val securityPoint: String? = null,
    /** False only for links that no version of the server supports. */
    val isServerSupported: Boolean = true,
    private val titleResource: Int = 0
) {
    UNSUPPORTED(isServerSupported = false),
    ACCOUNT_DEACTIVATION,
    ACCOUNT_SETTINGS,
    ADD_FLOWSHEET_READINGS,
    ALLERGIES(securityPoint = "HEALTHSUMMARY"),
    APPOINTMENTS_LIST(securityPoint = "APPTREVIEW", titleResource = R.string.wp_feature_appointments),
    APPOINTMENT_ARRIVAL_CHECKIN,
    APPOINTMENT_ARRIVAL_SETUP,
    APPOINTMENT_TICKET_DECLINE,
    APPOINTMENT_TICKET_SCHEDULING,
    APP_PREFERENCES,
    ASK_QUESTION,
    ASK_QUESTIONNAIRE,
    AVS_PDF,
    BEDSIDE_SELF_SERVICE_TABLET_CODE,
    BILLING_ACCOUNTS_LIST(titleResource = R.string.wp_feature_billing),
    BILLING_AUTO_PAY_SIGNUP,
    BILLING_DETAILS,
    BILLING_DOCUMENT,
    BILLING_PAYMENTS,
    BLOB_SCAN_PDF,
    BUTTON_SANDBOX,
    CARE_TEAM_ACTIVITY(titleResource = R.string.wp_feature_careteam),
    CHANGE_PASSWORD,
    COMMUNITY_MANAGE,
    CONTACT_VERIFICATION,
    CONTINUING_CARE,
    COPYRIGHT,
    COVID_STATUS,
    CUSTOM_MODE,
    DOCUMENT_DOWNLOAD,
    DOCUMENT_HUB,
    DRIVING_DIRECTIONS,
    ECHECKIN(titleResource = R.string.wp_feature_echeckin),
    ECHECKIN_ADDITIONAL_STEPS,
    EDUCATION,
    EDUCATION_POINT,
    EMAIL_VERIFICATION,
    EVISIT(titleResource = R.string.wp_feature_evisit),
    EXTERNAL_PAYMENT_WINDOW,
    FAMILY_ACCESS,
    FDI_LINK_ACTIVITY,
    FINANCIAL_ASSISTANCE,
    FLOWSHEET_DETAILS,
    FUTURE_APPOINTMENT(securityPoint = "APPTDETAILS"),
    GENERIC_MO_JUMP,
    GET_BILLING_CUSTOMER_SERVICE,
    GET_CUSTOMER_SERVICE,
    GET_MEDICAL_ADVICE,
    HEALTH_ISSUES(securityPoint = "HEALTHSUMMARY"),
    HEALTH_LINKS(titleResource = R.string.wp_feature_healthlinks),
    HEALTH_REMINDERS_LIST(securityPoint = "HEALTHREMINDERS"),
    HEALTH_SUMMARY(securityPoint = "HEALTHSUMMARY"),
    HISTORY_QUESTIONNAIRE,
    IMMUNIZATIONS(securityPoint = "HEALTHSUMMARY"),
    INSURANCE_LEGACY,
    LANGUAGE_PICKER,
    LEGACY_GENERAL_QUESTIONNAIRE,
    LEGACY_GET_CUSTOMER_SERVICE,
    LEGACY_GET_MEDICAL_ADVICE,
    LEGACY_MESSAGE_DETAIL,
    LEGACY_TRACK_MY_HEALTH,
    LETTERS,
    LOGOUT,
    MEDICATIONS_LIST,
    MESSAGES_LIST,
    MESSAGE_DETAIL,
    MOBILE_ACCOUNT_SETTINGS,
    MOBILE_APP_REVIEW,
    MOBILE_VERIFICATION,
    MYCHART_NOW_HOME,
    MY_DOCUMENTS,
    NOTIFICATION_PREFERENCES,
    ONMYWAY(titleResource = R.string.wp_feature_onmyway),
    OPEN_ATTACHMENT,
    OPEN_URL,
    PAPERLESS_STATEMENTS,
    PAST_APPOINTMENT(securityPoint = "APPTREVIEW"),
    PATIENT_ESTIMATES(titleResource = R.string.wp_feature_estimates),
    PATIENT_ESTIMATE_DETAILS,
    PERSONALIZE,
    PREGNANCY_HUB_ENROLL,
    PREMIUM_BILLING,
    PRESCRIPTION_MESSAGE,
    PREVENTIVE_CARE,
    PROVIDER_DETAILS,
    PROVIDER_FINDER,
    QUESTIONNAIRES,
    QUICKSCHEDULE(titleResource = R.string.wp_feature_quickschedule),
    SCHEDULE_APPOINTMENT(securityPoint = "MAKEAPPT"),
    SCHEDULING_TICKETS,
    SCREENING,
    SHARE_EVERYWHERE,
    SHORTCUT_PERSONALIZATION,
    SYMPTOMCHECKER(titleResource = R.string.wp_feature_symptomchecker),
    TEST_APPOINTMENT_MONITORING,
    TEST_RESULTS_DETAIL,
    TEST_RESULTS_LIST(titleResource = R.string.wp_feature_testresults),
    TIFF_ATTACHMENT,
    TODO(securityPoint = "ASSIGNEDTASKS", titleResource = R.string.wp_todo_title),
    TODO_CHANGE,
    TODO_CHANGE_DETAIL,
    TODO_LINK_TASK,
    TODO_MANAGE_REMINDERS,
    TODO_PROGRESS(titleResource = R.string.wp_feature_todo_progress),
    TRACK_MY_HEALTH,
    TWO_FACTOR_OPT_IN_TOTP,
    UPCOMING_ORDERS(securityPoint = "UPCOMING_ORDERS"),
    WEB_SCHEDULE_APPOINTMENT(securityPoint = "MAKEAPPT", titleResource = R.string.wp_feature_schedule_appointment),
    WELCOME_WIZARD;

    /** True when the selected person (a patient, or the user in their own context) has this feature's security point. */
    val isSecurityEnabled: Boolean
        get() = isSecurityEnabled(SessionManager.getSelectedPerson())

    /** True when [person] has this feature's security point. */
    fun isSecurityEnabled(person: IWPPerson?): Boolean =
        securityPoint == null || SessionManager.patientHasFeatureInPerson(securityPoint, person)

    /** True when the server supports the feature and the selected patient may use it. */
    val isFeatureEnabled: Boolean
        get() = isServerSupported && isSecurityEnabled

    /** True when the server supports the feature and [person] may use it. */
    fun isFeatureEnabled(person: IWPPerson?): Boolean = isServerSupported && isSecurityEnabled(person)

    /** The feature's title as the user sees it. */
    fun getName(context: Context): String {
        if (titleResource != 0) {
            return context.getString(titleResource)
        }
        return name.split('_').joinToString(" ") { word -> word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) } }
    }

    /** Adjusts the intent that opens this feature for the context that starts it. */
    fun modifyIntent(intent: Intent, context: Context?) {
        // Outside an activity (a push notification, a service) the feature opens in a task of its own.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
