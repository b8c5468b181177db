package epic.mychart.android.library.springboard

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IToDoComponentAPI
import com.brivitra.patientengagement.core.component.IVisitsComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkLaunchParameters
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.education.titles.EducationTitlesFragment
import epic.mychart.android.library.healthsummary.HealthSummaryFragment
import epic.mychart.android.library.healthsummary.HealthSummaryType
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.accountsettings.AccountSettingsFragmentManager
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism
import epic.mychart.android.library.appointments.FutureAppointmentFragment
import epic.mychart.android.library.billing.BillingDocumentLauncherActivity
import epic.mychart.android.library.billing.BillingFragmentManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkWebFragmentManager
import epic.mychart.android.library.healthlinks.HealthLinksActivity
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.onmyway.OnMyWayWebViewManager
import epic.mychart.android.library.personalize.LegacyPersonalizeActivity
import epic.mychart.android.library.screenings.WebScreeningsActivity
import epic.mychart.android.library.symptomchecker.SymptomCheckerWebFragmentManager
import epic.mychart.android.library.trackmyhealth.TrackMyHealthFragment
import epic.mychart.android.library.utilities.DateUtil
import epic.mychart.android.library.utilities.SessionManager

/**
 * Builds the intents that open the portal's features in a [ComponentActivity] for the signed-in user
 * and the selected patient: the features the SDK has screens of its own for (education, health
 * summary, COVID-19 status, the "now" screen, the messaging component's message list, the to-do list with
 * its reminders and progress) open those, the app's preferences open its own screen, and
 * those with a web view manager or screen of their own (symptom checker, on my way, track my health,
 * billing, account settings, screenings, personalise) open through it, and a bill's document opens in
 * its PDF screen; an upcoming appointment opens on its details page for the link's CSN, an arrival
 * check-in on the appointment's arrival page, a past visit on the visits component's page of its
 * details where the organization has it, an after-visit summary's PDF in the visits component's
 * viewer; every other feature is a page of the portal's web app, named by the deep link's feature and
 * given the link's parameters.
 */
object SpringboardIntents {

    /** The intent for [featureType] as [deepLink] asks for it, or null when it can't be opened. */
    @JvmStatic
    fun buildIntent(context: Context?, featureType: BaseFeatureType, deepLink: DeepLink): Intent? {
        if (context == null || featureType == BaseFeatureType.UNSUPPORTED || featureType == BaseFeatureType.LOGOUT) {
            return null
        }
        when (featureType) {
            BaseFeatureType.SYMPTOMCHECKER -> return SymptomCheckerWebFragmentManager.createIntent(context)
            BaseFeatureType.ONMYWAY -> return OnMyWayWebViewManager.createIntent(context, emptyList())
            // a bill's document loads in the library's own PDF screen, from the link's parameters
            BaseFeatureType.BILLING_DOCUMENT -> return Intent(context, BillingDocumentLauncherActivity::class.java)
            // the app's own preferences screen, where the app has one
            BaseFeatureType.APP_PREFERENCES -> return ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.getAppPreferencesIntent(context)
            else -> {}
        }
        val userContext = SessionManager.getUserContext() ?: return null
        if (featureType == BaseFeatureType.HEALTH_LINKS) {
            // the health links screen is the library's own, not a page of the web app
            return HealthLinksActivity.makeIntent(context, deepLink.buildParamMap()["trySignIn"] == "true")
        }
        when (featureType) {
            BaseFeatureType.PERSONALIZE -> return LegacyPersonalizeActivity.createIntent(context)
            // the screening's details page, titled by the link's screening type
            BaseFeatureType.SCREENING -> return Intent(context, WebScreeningsActivity::class.java)
                .putParcelableArrayListExtra("ExtraParameters", deepLink.toParameterList())
            else -> {}
        }
        if (featureType == BaseFeatureType.APPOINTMENT_ARRIVAL_CHECKIN) {
            // the arrival check-in page of the link's appointment, for the patient the link names
            val checkIn = deepLink.apiActivity as? WPAPIActivityIdentifier.AppointmentArrivalCheckIn ?: return null
            val mechanism = checkIn.selfArrivalMechanism
            return AppointmentLocationManager.createArrivalIntent(context, checkIn.csn, DateUtil.formatDate(context, checkIn.appointmentTime, DateUtil.DateFormatType.DATETIME),
                checkIn.person.accountId, mechanism == WPAPIAppointmentSelfArrivalMechanism.BLUETOOTH_BEACONS,
                mechanism == WPAPIAppointmentSelfArrivalMechanism.USER_INITIATED, false, null)
        }
        if (featureType == BaseFeatureType.FUTURE_APPOINTMENT) {
            val parameters = deepLink.toParameterList()
            return FutureAppointmentFragment.makeIntent(context, parameters.firstOrNull { it.name.equals("csn", true) }?.value, false, null, null, parameters)
        }
        // titled by the feature, as its web page would be
        nativeFragment(context, featureType, deepLink)?.let { return ComponentActivity.makeIntent(context, it).putExtra(Intent.EXTRA_TITLE, featureType.getName(context)) }
        val mode = deepLink.featureName.replace(' ', '/')
        val webArgs = MyChartWebArgs(userContext, SessionManager.getPatientContext(), mode, deepLink.toParameterList())
        val title = featureType.getName(context)
        val manager = when (featureType) {
            BaseFeatureType.BILLING_ACCOUNTS_LIST -> BillingFragmentManager()
            BaseFeatureType.ACCOUNT_SETTINGS -> AccountSettingsFragmentManager()
            else -> DeepLinkWebFragmentManager(deepLink)
        }
        val fragment = if (featureType == BaseFeatureType.TRACK_MY_HEALTH) {
            TrackMyHealthFragment.create(webArgs, title, MyChartWebViewFragment.ButtonStyle.CLOSE, true, false)
        } else {
            MyChartWebViewFragment.newInstance(webArgs, manager, title, MyChartWebViewFragment.ButtonStyle.CLOSE)
        }
        return ComponentActivity.makeIntent(context, fragment)
    }

    /** The SDK's own screen of the feature for the selected patient, or null when it is a web page. */
    private fun nativeFragment(context: Context, featureType: BaseFeatureType, deepLink: DeepLink): Fragment? {
        // the person the link is for (the account holder has no patient access of their own selected)
        val patient = SessionManager.getPatientContext() ?: ContextProvider.get().getContext(SessionManager.getWebServer(),
            SessionManager.getUser(), deepLink.getPerson() as? IPEPatient ?: SessionManager.getUserAsPatient() as? IPEPatient)
        val components = ComponentAPIProvider.getComponentAPIProvider()
        return when (featureType) {
            BaseFeatureType.EDUCATION -> EducationTitlesFragment.newInstance(patient, featureType.getName(context))
            BaseFeatureType.COVID_STATUS -> components.get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI::class.java)
                ?.makeCovidStatusFragment(patient, patient?.organization?.identifier)
            BaseFeatureType.MYCHART_NOW_HOME -> components.get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
                ?.getMyChartNowFullscreenFragment(patient, featureType.getName(context), true)
            // the to-do component's list (of overdue tasks where the link asks), reminders and progress
            BaseFeatureType.TODO -> components.get(ComponentAPIKey.ToDo, IToDoComponentAPI::class.java)?.let {
                if (deepLink.apiActivity is WPAPIActivityIdentifier.ToDoOverdue) it.getToDoOverdueFragment(patient, context) else it.getToDoFragment(patient, context, null, null)
            }
            BaseFeatureType.TODO_MANAGE_REMINDERS -> components.get(ComponentAPIKey.ToDo, IToDoComponentAPI::class.java)?.getToDoManageRemindersFragment(patient, context)
            BaseFeatureType.TODO_PROGRESS -> components.get(ComponentAPIKey.ToDo, IToDoComponentAPI::class.java)?.getToDoProgressFragment(patient, context)
            BaseFeatureType.MESSAGES_LIST -> components.get(ComponentAPIKey.Messages, IMessagingComponentAPI::class.java)
                ?.getMessageListFragment(patient, context)
            // its tabs, on the one the link names
            BaseFeatureType.HEALTH_SUMMARY -> HealthSummaryFragment.newInstance(deepLink.toParameterList().firstOrNull { it.name.equals("tab", true) }?.value)
            BaseFeatureType.PAST_APPOINTMENT -> patient?.let { p ->
                components.get(ComponentAPIKey.Visits, IVisitsComponentAPI::class.java)?.takeIf { it.shouldUseMOPastVisitDetails(p, deepLink.url) }
                    ?.let { MyChartWebViewFragment().apply { arguments = it.getMOPastVisitDetailsBundle(p, context, featureType.getName(context), deepLink.toParameterList()) } }
            }
            BaseFeatureType.AVS_PDF -> {
                val parameters = deepLink.buildParamMap()
                patient?.let { components.get(ComponentAPIKey.Visits, IVisitsComponentAPI::class.java)
                    ?.getAvsPdfFragment(it, parameters[DeepLinkLaunchParameters.DCS_ID].orEmpty(), parameters[DeepLinkLaunchParameters.ORG].orEmpty()) }
            }
            BaseFeatureType.HEALTH_ISSUES -> HealthSummaryType.HealthIssues.makeFragment(context)
            BaseFeatureType.ALLERGIES -> HealthSummaryType.Allergies.makeFragment(context)
            BaseFeatureType.IMMUNIZATIONS -> HealthSummaryType.Immunizations.makeFragment(context)
            else -> null
        }
    }
}
