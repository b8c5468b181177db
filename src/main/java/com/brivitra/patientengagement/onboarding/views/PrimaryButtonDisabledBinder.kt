package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.State

import com.brivitra.patientengagement.core.ui.buttons.CoreButton

// Copies the given disabled state onto the button's `disabled` property.
internal class PrimaryButtonDisabledBinder(
    private val disabledState: State<Boolean>
) : (CoreButton) -> Unit {

    /**
     * Sets the value read at this call; the button keeps it until the next call.
     */
    override fun invoke(button: CoreButton) {
        button.isDisabled = disabledState.value
    }
}
