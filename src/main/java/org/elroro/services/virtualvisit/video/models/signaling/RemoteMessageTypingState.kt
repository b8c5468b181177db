/*
 * Reports a remote participant's typing state along with the display name to show for it.
 */
package org.elroro.services.virtualvisit.video.models.signaling

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteMessageTypingState(

  @JsonProperty("typingState")
  var typingState: TypingState,

  @JsonProperty("displayName")
  var displayName: String
)
