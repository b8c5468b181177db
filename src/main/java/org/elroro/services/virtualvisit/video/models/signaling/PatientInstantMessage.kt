/*
 * Holds a patient chat message as Jackson binds it from JSON.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike InstantMessage, creationTime is a String here and there is no isStaff field.
 */
data class PatientInstantMessage(
  @JsonProperty("fromParticipant")
  var fromParticipant: String,

  @JsonProperty("senderId")
  var senderId: String,

  @JsonProperty("creationTime")
  var creationTime: String,

  @JsonProperty("uniqueId")
  var uniqueId: String,

  @JsonProperty("message")
  var message: String
)
