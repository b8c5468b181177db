package epic.mychart.android.library.springboard

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.accountsettings.AccountSettingsFragmentManager
import epic.mychart.android.library.billing.BillingFragmentManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkWebFragmentManager
import epic.mychart.android.library.onmyway.OnMyWayWebViewManager
import epic.mychart.android.library.symptomchecker.SymptomCheckerWebFragmentManager
import epic.mychart.android.library.trackmyhealth.TrackMyHealthFragment
import epic.mychart.android.library.utilities.SessionManager

/**
 * Builds the intents that open the portal's features. Each feature is a page of the portal's web
 * app, named by the deep link's feature and given the link's parameters, shown in a
 * [ComponentActivity] for the signed-in user and the selected patient; the features with a web
 * view manager or screen of their own (symptom checker, on my way, track my health, billing,
 * account settings) open through it.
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
}
