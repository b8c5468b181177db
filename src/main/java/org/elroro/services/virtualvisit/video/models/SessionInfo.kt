/*
 * Session credentials read from JSON, where sessionId comes from the "identifier" key; missing
 * strings default to empty.
 */
package org.elroro.services.virtualvisit.video.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionInfo(
    @param:JsonProperty("apiKey") val apiKey: String? = "",
    @param:JsonProperty("identifier") val sessionId: String? = "",
    @param:JsonProperty("token") val token: String? = "",
    val sessionType: SessionType
)
