/*
 * Builds the neutral tertiary nearby-organizations button, with a location-arrow icon placed
 * before its text. A tap goes through NearbyOrgsClickListener, which closes the sheet and runs the
 * callback stored by the sheet view.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

import epic.mychart.android.library.R

internal class NearbyOrgsButton(private val context: Context) : Function1<Context, CoreButton> {
    override fun invoke(buttonContext: Context): CoreButton {
        val coreButton = CoreButton(buttonContext)
        coreButton.setIcon(R.drawable.wp_locationarrow)
        // The label uses the constructor's context, while the view itself uses the context from
        // AndroidView.
        coreButton.text = context.getString(R.string.wp_org_selection_nearby_orgs_button_text)
        coreButton.type = CoreButton.ButtonType.STANDARD
        coreButton.priority = ButtonPriority.TERTIARY
        coreButton.tone = ButtonTone.NEUTRAL
        coreButton.putIconAfterText = false
        coreButton.setOnClickListener(NearbyOrgsClickListener)
        return coreButton
    }
}
