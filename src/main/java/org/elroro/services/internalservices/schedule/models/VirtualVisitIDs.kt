/*
 * Maps the JSON keys conferenceId and waitingroomId onto the conference and waiting-room IDs, with
 * Parcelize generating the parcel code.
 */
package org.elroro.services.internalservices.schedule.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualVisitIDs(@JsonProperty("conferenceId") val conferenceRoomID: String, @JsonProperty("waitingroomId") val waitingRoomID: String) : Parcelable
