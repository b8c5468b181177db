/*
 * A TextInputEditText that runs an optional validator on its current text when the user leaves the
 * field, whether by the IME Next or Done action or by losing focus. Pressing Back clears focus,
 * which triggers the focus-loss validation. For Next the validator may run twice, because super
 * moves focus onward and onFocusChanged then fires.
 */
package org.dorredex.elroro.helper

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.TextInputEditText

class ValidateTextInputEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {
    var validator: ((String) -> Unit)? = null
    private fun closeKeyBoard() {
        val manager = context.getSystemService(InputMethodManager::class.java) ?: return
        if (manager.isActive(this)) {
            manager.hideSoftInputFromWindow(this.windowToken, 0);
        }
    }

    override fun onEditorAction(actionCode: Int) {
        if (actionCode == EditorInfo.IME_ACTION_NEXT) {
            validator?.invoke(text.toString())
            super.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        } else if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // Done hides the keyboard and validates but skips super, so the default Done handling
            // never runs.
            closeKeyBoard()
            validator?.invoke(text.toString())
        } else {
            super.onEditorAction(actionCode)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused){
            validator?.invoke(text.toString())
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus()
        }
        // Returning false lets the Back key still reach the IME so the keyboard is dismissed.
        return false
    }
}
