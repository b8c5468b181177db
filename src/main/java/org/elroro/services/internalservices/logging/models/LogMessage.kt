/*
 * JSON body for one client log entry. Level and message are always written, while visitId,
 * visitState and messageOrigin are left out when null. messageOrigin defaults to null, so callers
 * may omit it.
 */
package org.elroro.services.internalservices.logging.models

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import org.elroro.services.virtualvisit.models.VirtualVisitState

data class LogMessage(
    @JsonProperty("level") val logLevel: LogLevel,
    @JsonProperty("message") val message: String,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("visitId") val visitId: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("visitState") val virtualVisitState: VirtualVisitState?,
    @JsonInclude(JsonInclude.Include.NON_NULL) @JsonProperty("messageOrigin") val messageOrigin: String? = null
)
