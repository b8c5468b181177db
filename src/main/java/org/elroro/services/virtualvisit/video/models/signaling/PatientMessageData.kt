/*
 * Wraps a patient message with a type string, and the JSON key data maps onto
 * patientInstantMessage.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonProperty

data class PatientMessageData(

  @JsonProperty("type")
  val type: String,

  @JsonProperty("data")
  val patientInstantMessage: PatientInstantMessage
)
