/*
 * Builds the button that removes the applied location filter. A tap clears the chosen state and
 * the location, hides the sheet, drops the search filter, and then empties or recomputes the
 * results.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.StringUtils

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal object ClearLocationButton : Function1<Context, CoreButton> {
    override fun invoke(context: Context): CoreButton {
        val coreButton = CoreButton(context)
        coreButton.text = context.getString(R.string.wp_org_selection_location_sheet_clear_location_button)
        coreButton.type = CoreButton.ButtonType.STANDARD
        coreButton.priority = ButtonPriority.SECONDARY
        coreButton.tone = ButtonTone.NEGATIVE
        coreButton.setOnClickListener {
            val state = OrgSelectionActivity.state

            // This clears the state on the applied LocationOption object itself, so any other
            // holder of that same object also sees it reset.
            state.appliedLocation.value?.selectedState = null
            state.appliedLocation.value = null
            state.showLocationFilters.value = false

            state.searchEngine.setFilterFunction(null)
            // A null or blank search term empties the result list. Otherwise updateSearchResults
            // reruns the current term without the location filter.
            if (StringUtils.isNullOrWhiteSpace(state.searchTerm.value)) {
                state.organizationSearchResultList.clear()
            } else {
                state.updateSearchResults()
            }
        }
        return coreButton
    }
}
