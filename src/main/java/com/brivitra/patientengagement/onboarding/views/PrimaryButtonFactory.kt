/*
 * Builds a standard CoreButton with primary priority and positive tone, showing the given text and
 * running the given callback on click.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

// `PrimaryButtonFactory` is only for making a `CoreButton` with specific content and hooks.

internal class PrimaryButtonFactory(
    private val text: String,
    private val onClick: () -> Unit
) : (Context) -> CoreButton {

    override fun invoke(context: Context) = CoreButton(context).apply {

        type = CoreButton.ButtonType.STANDARD
        // The qualified reference is needed because inside apply a bare `text` means the button's
        // own property, which would make this a self-copy.
        text = this@PrimaryButtonFactory.text
        priority = ButtonPriority.PRIMARY
        tone = ButtonTone.POSITIVE
        // The listener ignores the clicked view and only calls onClick.
        setOnClickListener(PrimaryButtonClickListener(onClick))
    }
}
