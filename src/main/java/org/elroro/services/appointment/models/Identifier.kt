package org.elroro.services.appointment.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Defines an identifier for a resource
 * @param system namespace for the id's value
 * @param value identifier's value
 * @param type the type of identifier
 */
@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
@Parcelize
data class Identifier(
        @JsonProperty("system") val system: String,
        @JsonProperty("value") val value: String? = "",
        @JsonProperty("type") val type: String? = ""
) : Parcelable
