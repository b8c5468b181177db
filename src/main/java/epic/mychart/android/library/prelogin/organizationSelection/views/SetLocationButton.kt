/*
 * Builds the primary, positive button that commits the sheet's choice. A tap passes the pending
 * unsavedLocation to applyLocationFilter and hides the sheet.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal object SetLocationButton : Function1<Context, CoreButton> {
    override fun invoke(context: Context): CoreButton {
        val coreButton = CoreButton(context)
        coreButton.text = context.getString(R.string.wp_org_selection_location_sheet_set_location_button)
        coreButton.type = CoreButton.ButtonType.STANDARD
        coreButton.priority = ButtonPriority.PRIMARY
        coreButton.tone = ButtonTone.POSITIVE
        coreButton.setOnClickListener {
            val state = OrgSelectionActivity.state
            // unsavedLocation holds what the dropdowns last wrote, including any state picked from
            // the state menu. So the filter applied is the on-screen choice, not the previously
            // applied location.
            state.applyLocationFilter(unsavedLocation)
            state.showLocationFilters.value = false
        }
        return coreButton
    }
}
