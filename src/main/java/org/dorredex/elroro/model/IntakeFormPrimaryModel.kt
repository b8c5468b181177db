/*
 * Holds intake-form answers as an immutable value: every property except email has a default
 * (empty text, null or false), so each construction must supply email.
 */
package org.dorredex.elroro.model

import java.time.LocalDate
import org.elroro.services.patient.models.Gender

data class IntakeFormPrimaryModel(
    val firstName: String = "",
    val lastName: String = "",
    val middleName: String = "",
    val email: String,
    val dob: LocalDate? = null,
    val gender: Gender? = null,
    val last4SSN: String = "",
    val sameContactAsSomeone: Boolean = false,
    val phone: String = "",
    val address: String = "",
    val address2: String = "",
    val city: String = "",
    val zip: String = "",
    val state: String = ""
)
