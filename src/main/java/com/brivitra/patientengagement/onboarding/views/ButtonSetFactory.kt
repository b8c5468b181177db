/*
 * Builds the two-button bar shown under the legal text, with a primary positive accept button
 * above a secondary neutral return button at equal width. The factory is itself a function from
 * Context to CoreButtonSet, so it can be handed straight to AndroidView as its factory. It wires
 * the accept button through AcceptClickListener and the return button through ReturnClickListener,
 * and both are bound to the context passed to invoke.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.ui.buttons.CoreButtonSet
import com.brivitra.patientengagement.onboarding.R

internal class ButtonSetFactory(private val acceptFirst: Boolean, private val onAcceptFirst: (Context) -> Unit, private val onAccept: (Context) -> Unit, private val onReturn: (Context) -> Unit) : (Context) -> CoreButtonSet {
    override fun invoke(context: Context): CoreButtonSet {
        var buttonSet = CoreButtonSet(context)
        // The buttons are always stacked vertically, whatever width is available.
        buttonSet.forceVerticalOrientation = true
        buttonSet.equalWidth = true
        var acceptButton = CoreButton(context)
        // Both buttons share this standard type.
        var eulaButtonType = CoreButton.ButtonType.STANDARD
        acceptButton.type = eulaButtonType
        acceptButton.text = context.getString(R.string.wp_onboarding_accept_button)
        acceptButton.priority = ButtonPriority.PRIMARY
        acceptButton.tone = ButtonTone.POSITIVE
        // The flag and both accept callbacks pass through unchanged, and the listener picks which
        // callback runs.
        acceptButton.setOnClickListener(AcceptClickListener(acceptFirst, onAcceptFirst, context, onAccept))
        buttonSet.addView(acceptButton)
        var returnButton = CoreButton(context)
        returnButton.type = eulaButtonType
        returnButton.text = context.getString(R.string.wp_onboarding_return_button)
        returnButton.priority = ButtonPriority.SECONDARY
        returnButton.tone = ButtonTone.NEUTRAL
        returnButton.setOnClickListener(ReturnClickListener(onReturn, context))
        buttonSet.addView(returnButton)
        return buttonSet
    }
}
