/*
 * Wraps the MyChart SDK homepage launch behind an access check, and lists three server
 * environments, each carrying its REST endpoint URL.
 */
package org.dorredex.methodistmobile.mychart

import android.content.Context
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import org.dorredex.methodistmobile.common.PreferenceStore

class MyChartHelper(private val pref: PreferenceStore) {

    companion object {}

    enum class MyChartEnv(val url: String) {
        OLD_TST("https://interconnect.example/Interconnect-MCM-OLDTST/WCF/Epic.MyChartMobile/MyChartMobile.svc/rest"),
        TST("https://interconnect.example/Interconnect-MCM-TST/WCF/Epic.MyChartMobile/MyChartMobile.svc/rest"),
        POC("https://interconnect.example/Interconnect-MCM-POC/WCF/Epic.MyChartMobile/MyChartMobile.svc/rest")
    }

    fun openHomepage(context: Context, deepLink: IWPDeepLink?) {
        // When the SDK reports anything other than ACCESS_ALLOWED the call returns without
        // starting an activity, so callers get no signal that nothing opened.
        if (WPAPIHomepage.accessResultForHomepage() != WPAPIAccessResult.ACCESS_ALLOWED) return
        val intent = WPAPIHomepage.makeHomepageIntent(context, deepLink)
        context.startActivity(intent)
    }
}
