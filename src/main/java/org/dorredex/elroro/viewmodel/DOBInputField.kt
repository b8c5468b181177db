/*
 * A date-of-birth drop-down field that shows the chosen date as MM-dd-yyyy, or an empty string
 * when no date is chosen.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.map

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DOBInputField(
    inputValidation: (LocalDate?) -> String?,
    viewValidator: () -> Unit
) : DropDownInputField<LocalDate>(inputValidation, viewValidator) {
    override val displayText = userInput.map {
        it?.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")) ?: ""
    }
}
