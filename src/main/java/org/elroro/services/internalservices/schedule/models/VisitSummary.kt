/*
 * Holds one visit's summary as read from or written to JSON, where each @JsonProperty ties a
 * constructor parameter to the key of the same name. isVirtual() reports whether the visit's
 * modality is virtual, and the companion supplies a filled-in placeholder visit.
 */
package org.elroro.services.internalservices.schedule.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.integrations.tytocare.models.TytoCareIntegration
import org.elroro.services.virtualvisit.models.DefaultVisitStatus

data class VisitSummary(
    @JsonProperty("visitId")
    val visitId: String,
    @JsonProperty("userId")
    val userId: String,
    @JsonProperty("status")
    val status: String,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("tokBoxVisit")
    val tokBoxVisit: TokboxVisit,
    @JsonProperty("integrations")
    val integrations: VirtualIntegrations,
    @JsonProperty("assignmentQualifiers")
    val assignmentQualifiers: List<String>?,
    @JsonProperty("isHighPriority")
    val isHighPriority: Boolean,
    @JsonProperty("stateLicensure")
    val stateLicensure: String,
    @JsonProperty("practiceId")
    val practiceId: String,
    @JsonProperty("homeMarket")
    val homeMarket: String,
    @JsonProperty("assessmentToolUsed")
    val assessmentToolUsed: String?,
    @JsonProperty("modality")
    val modality: String?
) {

    /**
     * A null modality gives false, and matching ignores case, so "Virtual" or "VIRTUAL" both give
     * true.
     */
    fun isVirtual(): Boolean = modality.equals("virtual", ignoreCase = true)

    companion object {
        // The getter builds a new VisitSummary on every access, so callers never share one
        // instance; its status is the Requested status and its modality is an empty string, so
        // isVirtual() returns false for it.
        internal val emptyVisitSummary: VisitSummary
            get() {
                return VisitSummary(
                    "visitId",
                    "userId",
                    DefaultVisitStatus.Requested.status,
                    "",
                    TokboxVisit("", WaitingRoomSession("", ""), VideoConferenceSession("", "")),
                    VirtualIntegrations(TytoCareIntegration(false)),
                    null,
                    false,
                    "",
                    "",
                    "",
                    "",
                    "")
            }
    }
}
