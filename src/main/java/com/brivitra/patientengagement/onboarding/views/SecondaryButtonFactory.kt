/*
 * Builds a standard CoreButton with secondary priority and negative tone, showing the given text
 * and running the given callback on click.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

// `SecondaryButtonFactory` is only for making a `CoreButton` with specific content and hooks.

internal class SecondaryButtonFactory(
    private val text: String,
    private val onClick: () -> Unit
) : (Context) -> CoreButton {

    override fun invoke(context: Context) = CoreButton(context).apply {

        type = CoreButton.ButtonType.STANDARD
        // The qualified reference sets the button's text from the factory's field rather than from
        // the button itself.
        text = this@SecondaryButtonFactory.text
        priority = ButtonPriority.SECONDARY
        tone = ButtonTone.NEGATIVE
        setOnClickListener(SecondaryButtonClickListener(onClick))
    }
}
