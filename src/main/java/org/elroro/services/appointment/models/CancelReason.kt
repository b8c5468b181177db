/*
 * Holds a cancellation reason that Jackson reads from JSON and that Android can pass between
 * components as a Parcelable.
 */
package org.elroro.services.appointment.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Jackson skips stability and any other unknown field when reading.
 */
@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
@Parcelize
data class CancelReason(
    @JsonProperty("clientText") val displayText: String,
    @JsonProperty("stringCode") val code: String
) : Parcelable
