/*
 * A dropdown field for choosing a relationship to the patient. Its shown text is derived from the
 * current selection through the supplied display function.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.elroro.services.models.RelationshipToPatient

class RelationInputField(inputValidation: (RelationshipToPatient?) -> String?,
                                  displayFunction: (RelationshipToPatient?) -> String,
                                  viewValidator: () -> Unit
) : DropDownInputField<RelationshipToPatient>(inputValidation, viewValidator) {

    override val displayText: LiveData<String> = userInput.map(displayFunction)
}
