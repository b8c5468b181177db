/*
 * Holds the SSN field's input, visibility and error text. The view passes text to ssnValidator,
 * which sets or clears the error and then calls viewValidate so the host can recheck the form.
 * ssnDrawable derives the status icon from the error.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R

class SSNInputField(private val viewValidate: () -> Unit, private val app: Application) {

    val visible = MutableLiveData(true)
    val userInput = MutableLiveData<String>()
    val ssnValidError = MutableLiveData<String?>()

    // Input is accepted when the field is not shown, blank, or exactly four characters long
    val ssnValidator: (String) -> Unit = { input ->
        val isValidSSN = if (visible.value != true || input.isNullOrBlank() || input.length == 4) {
            true
        } else {
            false
        }
        ssnValidError.value = if (isValidSSN) null else app.getString(R.string.ssn_validation_error)
        viewValidate()
    }

    val ssnDrawable: LiveData<Int?> = ssnValidError.map {
        // No error with non-blank input shows the check icon, no error with blank input shows
        // none, and any error shows the error icon; userInput is read when the error changes.
        if (it == null && userInput.value.isNullOrBlank().not()) R.drawable.ic_blue_correct else if (it == null) null else R.drawable.ic_red_error
    }
}
