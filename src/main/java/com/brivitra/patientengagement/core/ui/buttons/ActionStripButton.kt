/*
 * A LinkButton with its own layout that keeps the icon before the text and stays horizontal. Its
 * tone comes from the session theme's tint, and a touch lights up the containing layout with the
 * theme's background colour until release.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme

class ActionStripButton @JvmOverloads constructor(
    context:Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
) : LinkButton(context, attrs, defStyleAttr, R.layout.wp_core_action_strip_button){

    override var putIconAfterText: Boolean = false
    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL

    init {
        // Black is used when there is no theme.
        toneColor = theme?.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR) ?: Color.BLACK
    }

    override fun onTouchDown() {
        // The wp_Grey69 resource is used when there is no theme.
        containingLinearLayout.setBackgroundColor(theme?.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR) ?: ContextCompat.getColor(context, R.color.wp_Grey69))
    }

    override fun onTouchUp() {
        containingLinearLayout.setBackgroundColor(Color.TRANSPARENT)
    }
}
