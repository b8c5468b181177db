/*
 * A generic form field where each new input is checked by inputValidation, which returns error
 * text or null, and the status icon follows that error. viewValidator runs after each check so the
 * host can revalidate the whole form.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R

open class UserInputField<T>(
    val inputValidation: (T) -> String?,
    private val viewValidator: (() -> Unit)? = null
) {

    val userInput = MutableLiveData<T>()
    val visible = MutableLiveData<Boolean>()
    /**
     * Only a visible value of false skips validation and viewValidator; an unset visibility still
     * validates.
     */
    val inputValidError: LiveData<String?> = userInput.map {
        if (visible.value == false) {
            null
        } else {
            val value = inputValidation(it)
            viewValidator?.invoke()
            value
        }
    }

    open val stateDrawable: LiveData<Int?> = inputValidError.map {
        if (visible.value == false) {
            null
        } else if (it == null) {
            R.drawable.ic_blue_correct
        } else {
            R.drawable.ic_red_error
        }
    }

    open val displayText: LiveData<String>? = null
}
