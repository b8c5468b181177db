/*
 * Sets a CoreButton's text to the location label from the shared OrgSelectionActivity state, built
 * with the Context held since construction; the state is read afresh on every call.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class ButtonTextLambda(private val context: Context) : (CoreButton) -> Unit {
    override fun invoke(button: CoreButton) {
        bindButtonText(button)
    }

    private fun bindButtonText(button: CoreButton) {
        button.text = OrgSelectionActivity.state.getLocationDisplayText(context)
    }
}
