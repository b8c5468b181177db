/*
 * A String option field with no validation by default. Unlike the base field, it shows no icon
 * while the input is blank, so an untouched option stays plain.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R

class UserInputOptionField(
    inputValidation: (String) -> String? = { null },
    viewValidator: (() -> Unit)? = null
) : UserInputField<String>(inputValidation, viewValidator) {

    override val stateDrawable: LiveData<Int?> = inputValidError.map {
        if (visible.value == false) {
            null
        } else {
            // Blank input shows no icon even when validation reported an error.
            if (userInput.value.isNullOrBlank()) {
                null
            } else if (it == null) {
                R.drawable.ic_blue_correct
            } else {
                R.drawable.ic_red_error
            }
        }
    }

}
