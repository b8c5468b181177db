/*
 * Patient part of a retail scheduling request, filled by ScheduleRetailVisitRequest.from.
 */
package org.elroro.services.internalservices.schedule.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.patient.models.Address

/**
 * patientGuid is sent as JSON key identifier, and phone arrives already stripped of special
 * characters.
 */
data class SchedulingPatientRequestModel(
    @JsonProperty("identifier") val patientGuid: String,
    @JsonProperty("address") val address: Address,
    @JsonProperty("phone") val phone: String,
    @JsonProperty("email") val email: String
)
