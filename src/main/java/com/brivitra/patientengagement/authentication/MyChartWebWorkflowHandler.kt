package com.brivitra.patientengagement.authentication

import android.content.Context
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager.MyChartWebWorkflowStep
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

/**
 * A fragment manager for MyChart Web. Customizations have been implemented in order to handle:
 *   1. Return to the previous navigation element after completing a workflow.
 *   2. Difference in error message for forced logout.
 *   3. Refresh account settings.
 *   4. Disable H2G launch context support.
 */
class MyChartWebWorkflowHandler : MyChartWebViewFragmentManager() {

    /**
     * This function checks the url to determine if a complete state has been reached.
     *
     * @param myChartWebViewFragment The fragment that will navigate back.
     * @return Boolean value indicating whether certain workflow steps have been reached.
     */
    private fun isWorkflowComplete(myChartWebViewFragment: MyChartWebViewFragment) =
        MyChartWebWorkflowStep.fromUrl(myChartWebViewFragment.currentUrl).let { step ->
            step == MyChartWebWorkflowStep.COMPLETE || step == MyChartWebWorkflowStep.COMPLETE_AND_CLOSE
        }

    /**
     * This function handles the scenarios that can occur on the back navigation phase after completing a workflow.
     *
     * @param myChartWebViewFragment The fragment that will navigate back.
     */
    override fun onBackNavigationStarted(myChartWebViewFragment: MyChartWebViewFragment) {
        // Only a URL that maps to COMPLETE or COMPLETE_AND_CLOSE turns a back press into a close
        // request. Any other step gets no handling here.
        if (isWorkflowComplete(myChartWebViewFragment)) {
            onMyChartRequestsClose(myChartWebViewFragment)
        }
    }

    override fun supportsH2GLaunchContext() = false

    /**
     * This function handles the scenario when the user needs to be forced logout. It displays a dialog
     * telling the user they must log out before the logout proceeds.
     *
     * @param myChartWebViewFragment The fragment with the source content.
     */
    override fun onForcedLogout(myChartWebViewFragment: MyChartWebViewFragment) {
        // Without a context no dialog can be built, so the base forced logout runs at once.
        val context = myChartWebViewFragment.context ?: return super.onForcedLogout(myChartWebViewFragment)
        // Navigation stays disabled while the dialog is up. Only the OK handler turns it back on.
        myChartWebViewFragment.setNavigationEnabled(false)
        AlertUtil.makeAlertFragment(
            context,
            ContextProvider.getThemeForCurrentOrganization(),
            context.getString(R.string.wp_two_factor_error_must_logout_title),
            context.getString(R.string.wp_two_factor_error_must_logout_message),
            false,
        ).apply {
            addOKButton(context) { _, _ ->
                myChartWebViewFragment.setNavigationEnabled(true)
                // The base logout is deferred until the user taps OK, so the user sees the
                // must-log-out message first.
                super.onForcedLogout(myChartWebViewFragment)
            }
        }.show(myChartWebViewFragment.childFragmentManager, null)
    }

    /**
     * This function transmits an action to refresh settings when completed.
     *
     * @param myChartWebViewFragment The fragment with the source content.
     * @param listener The listener that indicates when this action has completed.
     */
    override fun onWebViewWillClose(
        myChartWebViewFragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment>
    ) {
        // The settings refresh is broadcast only when the workflow reached a complete step and the
        // fragment still has a context.
        if (isWorkflowComplete(myChartWebViewFragment)) {
            myChartWebViewFragment.context?.let {
                BroadcastManager.sendLocalBroadcast(
                    it,
                    "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS"
                )
            }
        }
        // This is always reached, broadcast or not, so the listener is handed on in every case.
        super.onWebViewWillClose(myChartWebViewFragment, listener)
    }
}
