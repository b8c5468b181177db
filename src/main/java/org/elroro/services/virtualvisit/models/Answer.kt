/*
 * Holds one answer as four required strings, each read by Jackson from the same-named JSON field,
 * and can be passed between Android components as a Parcelable.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("value")
    val value: String,
    @JsonProperty("text")
    val text: String
) : Parcelable
