/*
 * Sets the shared showLocationFilters flag back to false, undoing what a tap on a ButtonFactory
 * button sets; all callers share one instance.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class ResetFlagLambda private constructor() : () -> Unit {
    override fun invoke() {
        clearFlag()
    }

    private fun clearFlag() {
        OrgSelectionActivity.state.showLocationFilters.value = false
    }

    companion object {
        val instance = ResetFlagLambda()
    }
}
