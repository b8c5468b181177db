/*
 * Span that passes clicks on its text range to a given View.OnClickListener and paints that range
 * in a fixed color, with the default link underline turned off.
 */
package org.dorredex.methodistmobile.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A ClickableSpan that can be provided a color.
 */
internal class ColoredClickableSpan(
    private val color: Int,
    private val listener: View.OnClickListener
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
