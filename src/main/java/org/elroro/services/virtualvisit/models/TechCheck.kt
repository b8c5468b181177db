/*
 * JSON-mapped device check result holding an overall status plus camera, microphone, network and
 * media-permission statuses, each a PassFailStatus.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * mediaPermissionStatus defaults to PASS when a caller leaves it out.
 */
data class TechCheck(@JsonProperty("status") val status: PassFailStatus,
                     @JsonProperty("camStatus") val camStatus: PassFailStatus,
                     @JsonProperty("micStatus") val micStatus: PassFailStatus,
                     @JsonProperty("networkStatus") val networkStatus: PassFailStatus,
                     @JsonProperty("mediaPermissionStatus") val mediaPermissionStatus: PassFailStatus = PassFailStatus.PASS)
