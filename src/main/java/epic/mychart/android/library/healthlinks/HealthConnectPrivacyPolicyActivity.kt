/*
 * Shows a static privacy policy page: onCreate sets the layout, onStart loads content unless the
 * activity is finishing, and initializeViews sets the title and fills one paragraph with the
 * application name. The data hooks are fixed, so the base activity treats data as already loaded.
 */
package epic.mychart.android.library.healthlinks

import android.os.Bundle
import android.widget.TextView
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.MyChartActivity
import epic.mychart.android.library.customobjects.MyChartManager

class HealthConnectPrivacyPolicyActivity : MyChartActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_health_connect_privacy_policy)
    }

    override fun onStart() {
        super.onStart()
        if (!isFinishing) {
            loadContent()
        }
    }

    override fun initializeViews() {
        setTitle(R.string.wp_health_connect_privacy_policy_title)
        // The safe call leaves the paragraph unchanged if the layout has no such TextView; the
        // application name is passed as the format argument of the string resource.
        findViewById<TextView>(R.id.wp_health_connect_privacy_policy_p2_text)?.text = getString(
            R.string.wp_health_connect_privacy_policy_p2_text,
            MyChartManager.getApplicationName(this)
        )
    }

    /**
     * Nothing is fetched, so these hooks report data as loaded and displayable, keep no retained
     * data and save no instance state.
     */
    override fun isDataLoaded(): Boolean = true
    override fun canDisplayContent(): Boolean = true
    override fun restoreRetainedData(data: Any?): Boolean = true
    override fun restoreInstanceState(savedInstanceState: Bundle?) { }
    override fun loadData() { }
    override fun onDataLoaded() { }
    override fun getRetainedData(): Any? = null
    override fun saveInstanceState(savedInstanceState: Bundle?) { }
    override fun shouldShowContent(): Boolean = true
}
