package com.brivitra.patientengagement.core.ui.buttons

import android.widget.TextView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

/**
 * Core button interface implemented by PE buttons.
 */
interface IButton {

    /**
     * View that displays the button's icon.
     */
    val iconView: ImageLoaderImageView

    /**
     * View that displays the button's text.
     */
    val buttonTextView: TextView

    var buttonTone: ButtonTone

    var buttonPriority: ButtonPriority

    var buttonOrientation: ButtonOrientation

    /**
     * Theme of the button.
     */
    var theme: IPETheme?

    /**
     * CoreButtonSet stacks its buttons vertically when either button reports multiline or
     * ellipsized text.
     */
    val textIsMultiline: Boolean

    val textIsEllipsized: Boolean

    var buttonText: String

    /**
     * Number of pixels that define how rounded the corners should be.
     */
    var cornerRadius: Float

    /**
     * Whether the button is in its loading state.
     */
    var isLoading: Boolean

    /**
     * Whether the button is disabled.
     */
    var isDisabled: Boolean

    /**
     * Configures the button's icon.
     * @param shouldTintIcon Whether the icon of the button should be tinted.
     */
    fun configureIcon(shouldTintIcon: Boolean)

    /**
     * Passed to CoreButtonUtils.logInvalidConfig, which ignores it.
     */
    var logStatementLock: Boolean

    var toneColor: Int

    var textColor: Int

    /**
     * Optional color for the icon.
     */
    var iconColor: Int?

    /**
     * Size of the icon.
     */
    var iconSize : Int

    var buttonTextSize: Float

    /**
     * Controls both the order of icon and text and which side of the text receives the inner
     * padding.
     */
    var putIconAfterText: Boolean
}
