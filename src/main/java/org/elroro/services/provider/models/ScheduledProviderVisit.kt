/*
 * Holds the outcome of a scheduled provider visit as mapped from JSON by Jackson, with online
 * meeting details present only when supplied.
 */
package org.elroro.services.provider.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ScheduledProviderVisit(
    @JsonProperty("visitId") val visitId: String,
    @JsonProperty("isVirtual") val isVirtual: Boolean,
    @JsonProperty("virtualMeetingInfo") val virtualMeetingInfo: VirtualMeetingInfo? = null
) {
    /**
     * Every field is nullable and defaults to null. The JSON key tollNumber maps to
     * tollFreeNumber.
     */
    data class VirtualMeetingInfo(
        @JsonProperty("conferenceId")
        val conferenceId: String? = null,
        @JsonProperty("joinUrl")
        val joinUrl: String? = null,
        @JsonProperty("joinUrlShort")
        val joinUrlShort: String? = null,
        @JsonProperty("password")
        val password: String? = null,
        @JsonProperty("tollNumber")
        val tollFreeNumber: String? = null,
        @JsonProperty("vendor")
        val vendor: VirtualMeetingVendor? = null
    )
}
