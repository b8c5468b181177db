/*
 * Wraps a no-argument callback as a ClickableSpan that ignores the clicked widget.
 */
package org.dorredex.scheduling.mammo

import android.text.style.ClickableSpan
import android.view.View

class IconClickableSpan(private val onClickListener: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickListener.invoke()
    }
}
