package epic.mychart.android.library.springboard

import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkWebFragmentManager
import epic.mychart.android.library.healthlinks.HealthLinksActivity
import epic.mychart.android.library.utilities.SessionManager

/**
 * Builds the intents that open the portal's features. Each feature is a page of the portal's web
 * app, named by the deep link's feature and given the link's parameters, shown in a
 * [ComponentActivity] for the signed-in user and the selected patient.
 */
object SpringboardIntents {

    /** The intent for [featureType] as [deepLink] asks for it, or null when it can't be opened. */
    @JvmStatic
    fun buildIntent(context: Context?, featureType: BaseFeatureType, deepLink: DeepLink): Intent? {
        if (context == null || featureType == BaseFeatureType.UNSUPPORTED || featureType == BaseFeatureType.LOGOUT) {
            return null
        }
        val userContext = SessionManager.getUserContext() ?: return null
        if (featureType == BaseFeatureType.HEALTH_LINKS) {
            // the health links screen is the library's own, not a page of the web app
            return HealthLinksActivity.makeIntent(context, deepLink.buildParamMap()["trySignIn"] == "true")
        }
        val mode = deepLink.featureName.replace(' ', '/')
        val webArgs = MyChartWebArgs(userContext, SessionManager.getPatientContext(), mode, deepLink.toParameterList())
        val fragment = MyChartWebViewFragment.newInstance(webArgs, DeepLinkWebFragmentManager(deepLink), featureType.getName(context),
            MyChartWebViewFragment.ButtonStyle.CLOSE)
        return ComponentActivity.makeIntent(context, fragment)
    }
}
