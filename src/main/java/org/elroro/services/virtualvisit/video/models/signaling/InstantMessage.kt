/*
 * Holds one chat message as Jackson binds it from JSON, using the key named in each annotation.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isStaff defaults to null, so callers may leave the staff flag unset.
 */
data class InstantMessage(
  @JsonProperty("fromParticipant")
  var fromParticipant: String,

  @JsonProperty("senderId")
  var senderId: String,

  @JsonProperty("creationTime")
  var creationTime: Long,

  @JsonProperty("uniqueId")
  var uniqueId: String,

  @JsonProperty("message")
  var message: String,

  @JsonProperty("isStaff")
  var isStaff: Boolean? = null
)
