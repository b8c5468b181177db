/*
 * Carries whether a participant's departure was explicit, bound from the JSON key isExplicit.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonProperty

data class ParticipantLeftMessage(
  @JsonProperty("isExplicit")
  var isExplicit: Boolean
)
