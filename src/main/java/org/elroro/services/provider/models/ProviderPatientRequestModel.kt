package org.elroro.services.provider.models

import com.fasterxml.jackson.annotation.JsonProperty

import org.elroro.services.patient.models.Address

/**
 * Providers request models
 */
data class ProviderPatientRequestModel(
    @JsonProperty("patientGuid")
    val patientGuid: String,
    @JsonProperty("address")
    val address: Address
)
