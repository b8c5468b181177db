/*
 * Maps the JSON waiting-room events object onto its techCheck entry.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class WaitingRoomEvents(
        @JsonProperty("techCheck") val techCheck: TechCheck
)
