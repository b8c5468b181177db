/*
 * Builds a secondary, neutral-toned CoreButton with a fixed icon and the label and sizes given at
 * construction. When tapped, it hides the soft keyboard if a controller was supplied, then sets
 * the shared showLocationFilters flag to true; ResetFlagLambda sets that flag back to false.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class ButtonFactory(
    private val text: String,
    private val textSize: Float,
    private val iconSize: Int,
    private val target: SoftwareKeyboardController?,
) : (Context) -> CoreButton {

    override fun invoke(context: Context): CoreButton = createButton(context)

    private fun createButton(buttonContext: Context): CoreButton =
        CoreButton(buttonContext).apply {
            // The this@ButtonFactory qualifier is needed here and for the two sizes below. Inside
            // apply, the bare name means the button's own property, so the line would assign that
            // property to itself.
            text = this@ButtonFactory.text
            setIcon(R.drawable.menu_onmyway)
            type = CoreButton.ButtonType.STANDARD
            priority = ButtonPriority.SECONDARY
            tone = ButtonTone.NEUTRAL
            textSize = this@ButtonFactory.textSize
            iconSize = this@ButtonFactory.iconSize
            setOnClickListener {
                target?.hide()
                OrgSelectionActivity.state.showLocationFilters.value = true
            }
        }
}
