/*
 * JSON body of the pairing call, with one required tytoCare object read from the "tytoCare" key.
 */
package org.elroro.services.integrations.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.integrations.tytocare.models.TytoCareDevicePairingResponse

internal data class DevicePairingResponse(
  @JsonProperty("tytoCare") val tytoCare: TytoCareDevicePairingResponse
)
