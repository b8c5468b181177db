/*
 * Exposes a text field's edits as a StateFlow of its current string, updated from a text watcher
 * on each change.
 */
package org.dorredex.methodistmobile.common.extensions

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun TextInputEditText.textChangesAsFlow(): StateFlow<String> {
    // Starts empty, not with the field's current text, until the first edit.
    val stateFlow: MutableStateFlow<String> = MutableStateFlow("")
    // The listener is never removed, so the flow keeps updating for the field's lifetime.
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // StateFlow skips a value equal to the last one.
            stateFlow.value = charSequence.toString()
        }

        override fun afterTextChanged(s: Editable?) {}
    })
    return stateFlow
}
