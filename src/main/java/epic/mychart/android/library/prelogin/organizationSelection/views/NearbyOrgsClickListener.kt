/*
 * Closes the location sheet, then runs the stored nearby callback. OrgSelectionLocationFiltersView
 * must have composed first to set that lateinit callback.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.view.View

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal object NearbyOrgsClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        OrgSelectionActivity.state.showLocationFilters.value = false
        orgsNearMeOnClick.invoke()
    }
}
