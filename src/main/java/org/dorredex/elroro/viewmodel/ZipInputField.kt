/*
 * Holds one ZIP code field's state as LiveData: typed text, visibility and error message.
 * zipValidator sets the error from a ZIP string and then calls viewValidate so the owner can
 * recheck its form. zipValidDrawable maps each error change to an icon.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import org.elroro.util.ZipCodeValidator

import org.dorredex.elroro.R

class ZipInputField (viewValidate: () -> Unit, app: Application) {
    /**
     * Hidden fields never show an error. This uses setValue, so call it on the main thread.
     */
    val zipValidator = { zip: String ->
        val isVisible = visible.value!!
        if (!isVisible) {
            zipValidError.value = null
        } else if (zip.isBlank()) {
            zipValidError.value = app.getString(R.string.required_validation_error)
        } else {
            val isValid = ZipCodeValidator.isValid(zip)
            zipValidError.value = if (!isValid) {
                app.getString(R.string.zip_validation_error)
            } else {
                null
            }
        }
        viewValidate()
    }
    val userInput = MutableLiveData<String>()
    val visible = MutableLiveData(true)
    val zipValidError = MutableLiveData<String>()
    // Drawable for the current validation state, null while the field is hidden
    val zipValidDrawable: LiveData<Int?> = zipValidError.map { error ->
        when {
            // visible is read only when the error changes, so toggling visibility alone does not
            // update the icon.
            visible.value!! -> when (error) {
                null -> R.drawable.ic_blue_correct
                else -> R.drawable.ic_red_error
            }
            else -> null
        }
    }
}
