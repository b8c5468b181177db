/*
 * Wraps a pairing reply whose details are kept as an untyped map.
 */
package org.elroro.services.integrations.tytocare.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TytoCareDevicePairingResponse(
    @JsonProperty("pairingDetails")
    val pairingDetails: Map<String, Any>
)
