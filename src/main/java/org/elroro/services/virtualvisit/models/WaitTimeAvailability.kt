/*
 * Jackson-mapped snapshot of on-demand wait-time availability for a practice. The reason field
 * holds a code explaining why care is unavailable. The estimate, region, visit type and qualifier
 * fields are nullable, but generatedAt and practiceId must be present in the JSON.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

import java.time.Instant

/**
 * Domain object containing details about the current on-call wait time, if available.
 */
data class WaitTimeAvailability(
    @JsonProperty("estimateGeneratedAt")
    val generatedAt: Instant,
    @JsonProperty("estimatedWaitTimeSeconds")
    val estimatedWaitTimeSeconds: Int?,
    @JsonProperty("estimatedWaitTimeMessage")
    val estimatedWaitTimeMessage: String?,
    @JsonProperty("available")
    val available: Boolean,
    @JsonProperty("reason")
    val reason: Reason?,
    @JsonProperty("regionCode")
    val regionCode: String?,
    @JsonProperty("practiceId")
    val practiceId: String,
    @JsonProperty("visitTypeName")
    val visitTypeName: String?,
    @JsonProperty("assignmentQualifiers")
    val assignmentQualifiers: List<String>?,
    @JsonProperty("homeMarket")
    val homeMarket: String?
){

    /**
     * Indicates the reason on-demand care is not available.
     */
    enum class Reason(@get:JsonValue val errorCode: String) {
        NoRegionsFound("NO_REGIONS_FOUND"),
        OffHours("OFF_HOURS"),
        NoOnCallProviders("NO_ONCALL_PROVIDERS"),
        RegionBusy("REGION_BUSY"),

        /**
         * Unrecognized codes map here only if the mapper enables
         * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
         */
        @JsonEnumDefaultValue
        Unknown("UNKNOWN")
    }
}
