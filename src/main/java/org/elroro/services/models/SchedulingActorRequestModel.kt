/*
 * Request body describing a person in scheduling, serialized by Jackson under the JSON names in
 * the annotations. The Kotlin property phoneNumber, for example, is sent as "phone".
 */
package org.elroro.services.models

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.time.LocalDate

import org.elroro.services.patient.models.Gender

data class SchedulingActorRequestModel(
    @param:JsonProperty("firstName") val firstName: String,
    @param:JsonProperty("lastName") val lastName: String,
    @param:JsonProperty("phone") val phoneNumber: String,
    @param:JsonProperty("gender") val gender: Gender,
    @param:JsonProperty("dateOfBirth") val dateOfBirth: LocalDate,
    @param:JsonProperty("relationshipToPatient") val relationshipToPatient: RelationshipToPatient,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @param:JsonProperty("patientGuid") val patientGuid: String? = null
)
