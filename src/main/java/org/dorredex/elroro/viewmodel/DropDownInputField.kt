/*
 * Drop-down form field that shows the selected value as text and picks a down-arrow or error icon
 * from the field's validation and visibility state.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData

open class DropDownInputField<T>(
    inputValidation: ((value: T?) -> (String?)?),
    viewValidator: (() -> Unit),
    displayFunction: ((value: T?) -> (String)?)? = null
) : UserInputField<T>(inputValidation, viewValidator) {

    /**
     * With no display function, or one that returns null, the shown text falls back to an empty
     * string.
     */
    override val displayText: LiveData<String>? = userInput.map { displayFunction?.invoke(it) ?: "" }
    override val stateDrawable = CombinedLiveData(
        inputValidError, visible, true, true
    ) { inputValidError, visible ->
        when {
            // Visibility is checked first, so a hidden field shows the inactive arrow even when a
            // validation error is set.
            visible == false -> R.drawable.ic_inactive_down_arrow
            inputValidError == null -> R.drawable.ic_blue_down_arrow
            else -> R.drawable.ic_red_error
        }
    }
}
