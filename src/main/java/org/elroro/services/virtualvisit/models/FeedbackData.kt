/*
 * Collects the session details and the Feedback entries that go out together as one JSON body,
 * with the list serialized under the key feedbacks.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

class FeedbackData(@JsonProperty("conferenceId") var conferenceId: String?,
                   @JsonProperty("appVersion") var appVersion: String?,
                   @JsonProperty("conferenceSessionId") var conferenceSessionId: String?,
                   @JsonProperty("startTime") var startTime: String?,
                   @JsonProperty("endTime") var endTime: String?,
                   @JsonProperty("userRole") var userRole: String?,
                   @JsonProperty("userIdentifier") var patientGuid: String?,
                   @JsonProperty("appId") var appId: String?,
                   @JsonProperty("appHostEnvironment") var appHostEnvironment: String?,
                   @JsonProperty("userDisplayName") var userDisplayName: String?) {

    @JsonProperty("feedbacks")
    val answers: MutableList<Feedback> = mutableListOf()

    /**
     * Feedback is a data class, so contains compares id, type, text and answers; an entry that
     * differs only in its answers is still added.
     */
    fun addFeedback(feedback: Feedback) {
        if (!answers.contains(feedback)) {
            answers.add(feedback)
        }
    }

}
