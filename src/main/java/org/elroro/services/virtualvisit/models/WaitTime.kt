/*
 * Parcelable wait-time estimate mapped by Jackson. The seconds and the generation time are
 * required, while the message and the localization info default to null. formatMessage uses the
 * localization info when it is present and otherwise returns the plain message.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.ZonedDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitTime(
    @JsonProperty("estimatedWaitTimeSeconds")
    val estimatedWaitTimeSeconds: Int,
    @JsonProperty("estimatedWaitTimeMessage")
    val estimatedWaitTimeMessage: String? = null,
    @JsonProperty("estimateGeneratedAt")
    val generatedAt: ZonedDateTime,
    @JsonProperty("waitTimeLocalizationInfo")
    val waitTimeLocalizationInfo: WaitTimeLocalizationInfo? = null
) : Parcelable
