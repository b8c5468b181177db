/*
 * Immutable snapshot of an intake form's personal, relationship and contact fields, kept as plain
 * strings alongside typed date, gender and relationship values.
 */
package org.dorredex.elroro.model

import java.time.LocalDate
import org.elroro.services.models.RelationshipToPatient
import org.elroro.services.patient.models.Gender

/**
 * Only email has no default and must be passed; the text fields default to empty strings, and dob,
 * gender and relation default to null.
 */
data class IntakeFormModel(
    val firstName : String = "",
    val lastName : String = "",
    val middleName : String = "",
    val email : String,
    val dob : LocalDate? = null,
    val gender : Gender? = null,
    val last4SSN : String = "",
    val sameContactAsPrimary : Boolean = false,
    val relation: RelationshipToPatient? = null,
    val phone : String = "",
    val address : String = "",
    val address2 : String = "",
    val city : String = "",
    val zip : String = "",
    val state : String = ""
)
