package epic.mychart.android.library.trackmyhealth

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * This class is an implementation of [MyChartWebViewFragmentManager] specifically for Track My Health.
 *
 */
class TrackMyHealthWebViewManager() : MyChartWebViewFragmentManager() {

    /**
     * Runs on every page start. Repeated calls are cheap because connectHealthSource returns early
     * once account info is stored.
     */
    override fun onPageStarted(fragment: MyChartWebViewFragment, url: String) {
        super.onPageStarted(fragment, url)

        // Attempt to link accounts
        if (BaseFeatureType.HEALTH_LINKS.isFeatureEnabled) {
            // Other fragment types that share this manager are skipped.
            fragment.takeIf { it is TrackMyHealthFragment }?.let {
                (it as TrackMyHealthFragment).connectHealthSource()
            }
        }
    }

    /**
     * Provides a key definition to be used internally.
     */
    companion object {
        /**
         * The key's value is "devicePlatform".
         */
        private val platformKey: String = "devicePlatform"

        fun getPlatformKey(): String {
            return platformKey
        }
    }
}
