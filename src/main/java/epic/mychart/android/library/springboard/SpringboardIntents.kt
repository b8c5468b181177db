package epic.mychart.android.library.springboard

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.education.titles.EducationTitlesFragment
import epic.mychart.android.library.healthsummary.HealthSummaryFragment
import epic.mychart.android.library.healthsummary.HealthSummaryType
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.accountsettings.AccountSettingsFragmentManager
import epic.mychart.android.library.appointments.FutureAppointmentFragment
import epic.mychart.android.library.billing.BillingFragmentManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkWebFragmentManager
import epic.mychart.android.library.healthlinks.HealthLinksActivity
import epic.mychart.android.library.onmyway.OnMyWayWebViewManager
import epic.mychart.android.library.symptomchecker.SymptomCheckerWebFragmentManager
import epic.mychart.android.library.trackmyhealth.TrackMyHealthFragment
import epic.mychart.android.library.utilities.SessionManager

/**
 * Builds the intents that open the portal's features in a [ComponentActivity] for the signed-in user
 * and the selected patient: the features the SDK has screens of its own for (education, health
 * summary, COVID-19 status, the "now" screen) open those, and those with a web view manager or screen
 * of their own (symptom checker, on my way, track my health, billing, account settings) open through
 * it; an upcoming appointment opens on its details page for the link's CSN; every other feature is a
 * page of the portal's web app, named by the deep link's feature and given the link's parameters.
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
            else -> {}
        }
        val userContext = SessionManager.getUserContext() ?: return null
        if (featureType == BaseFeatureType.HEALTH_LINKS) {
            // the health links screen is the library's own, not a page of the web app
            return HealthLinksActivity.makeIntent(context, deepLink.buildParamMap()["trySignIn"] == "true")
        }
        if (featureType == BaseFeatureType.FUTURE_APPOINTMENT) {
            val parameters = deepLink.toParameterList()
            return FutureAppointmentFragment.makeIntent(context, parameters.firstOrNull { it.name.equals("csn", true) }?.value, false, null, null, parameters)
        }
        nativeFragment(context, featureType, deepLink)?.let { return ComponentActivity.makeIntent(context, it) }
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
            // its tabs, on the one the link names
            BaseFeatureType.HEALTH_SUMMARY -> HealthSummaryFragment.newInstance(deepLink.toParameterList().firstOrNull { it.name.equals("tab", true) }?.value)
            BaseFeatureType.HEALTH_ISSUES -> HealthSummaryType.HealthIssues.makeFragment(context)
            BaseFeatureType.ALLERGIES -> HealthSummaryType.Allergies.makeFragment(context)
            BaseFeatureType.IMMUNIZATIONS -> HealthSummaryType.Immunizations.makeFragment(context)
            else -> null
        }
    }
}
