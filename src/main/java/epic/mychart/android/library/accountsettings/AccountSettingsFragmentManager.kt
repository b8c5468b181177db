package epic.mychart.android.library.accountsettings

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

/**
 * MyChartWebViewFragmentManager specifically for overriding onDetach to send a broadcast to refresh the account
 * settings and to reload the web views. All other functionality is the same as the base class.
 */
class AccountSettingsFragmentManager : MyChartWebViewFragmentManager() {
    override fun onDetach(fragment: MyChartWebViewFragment) {
        // If the fragment has no context anymore, the refresh broadcast and web view reload are
        // skipped, but the base detach below still runs.
        fragment.context?.let { context ->
            BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS")
            WebViewUtil.reloadWebViews(context)
        }

        super.onDetach(fragment)
    }
}
