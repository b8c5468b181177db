/*
 * Builds the tertiary, negative-toned cancel button in the location sheet header. AndroidView
 * calls it as a factory, and a tap hides the sheet through CancelClickListener.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

import epic.mychart.android.library.R

internal class CancelButton(private val context: Context) : Function1<Context, CoreButton> {
    override fun invoke(buttonContext: Context): CoreButton {
        val coreButton = CoreButton(buttonContext)
        // The label uses the constructor's context, but the view is created with the context
        // AndroidView passes in.
        coreButton.text = context.getString(R.string.wp_generic_cancel)
        coreButton.type = CoreButton.ButtonType.STANDARD
        coreButton.priority = ButtonPriority.TERTIARY
        coreButton.tone = ButtonTone.NEGATIVE
        coreButton.setOnClickListener(CancelClickListener)
        return coreButton
    }
}
