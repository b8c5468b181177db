/*
 * Holds one phone entry's text, visibility and error message. phoneValidator sets the error, and
 * the error drives the status icon. It then calls viewValidate so the owner can recompute form
 * validity.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import org.elroro.util.PhoneValidator
import org.dorredex.elroro.R

class PhoneInputField(viewValidate: () -> Unit, app: Application) {
    val userInput = MutableLiveData<String>()
    val visible = MutableLiveData(true)
    val phNoValidError = MutableLiveData<String>()
    /**
     * A visible field shows the correct icon when there is no error and the error icon otherwise.
     * A hidden field shows no icon.
     */
    val phoneValidDrawable: LiveData<Int?> = phNoValidError.map {
        if (!visible.value!!) null else if (it == null) R.drawable.ic_blue_correct else R.drawable.ic_red_error
    }
    val phoneValidator: (String) -> Unit = { input ->
        if (!visible.value!!) {
            phNoValidError.value = null
        } else if (input.isNotBlank()) {
            val isPhoneNumValid = PhoneValidator.isValid(input)
            phNoValidError.value =
                if (!isPhoneNumValid) app.getString(R.string.invalid_phone_error) else null
        } else {
            phNoValidError.value = app.getString(R.string.required_validation_error)
        }
        viewValidate()
    }
}
