package org.elroro.exts

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the keyboard in a view context
 */
internal fun View.hideKeyboard() {
  // The safe cast leaves imm null if the service is not an InputMethodManager, which makes the
  // call a no-op.
  val imm: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE)
      as? InputMethodManager
  imm?.hideSoftInputFromWindow(windowToken, 0)
}
