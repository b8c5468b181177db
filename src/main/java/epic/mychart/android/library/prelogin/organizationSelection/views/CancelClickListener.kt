/*
 * Hides the location sheet by clearing the shared showLocationFilters flag. Any applied location
 * stays as it is.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.view.View

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal object CancelClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        OrgSelectionActivity.state.showLocationFilters.value = false
    }
}
