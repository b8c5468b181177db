package org.dorredex.methodistmobile.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keyboard utilities.
 */
object KeyboardUtils {

    /**
     * Tries to hide the soft keyboard.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: View(activity)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Checks the root window insets of the view for visibility.
     * Returns false when the view has no root window insets.
     */
    @JvmStatic
    fun isKeyboardVisible(view: View): Boolean {
        return ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    /**
     * Tries to show the soft keyboard.
     * Equivalent to passing 1, SHOW_IMPLICIT to showSoftInput().
     */
    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        // The show request is only made once the view holds focus. requestFocus returns false for
        // unfocusable or hidden views.
        if (view.requestFocus()) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
