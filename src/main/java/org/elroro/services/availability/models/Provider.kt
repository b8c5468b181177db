/*
 * Holds a provider's name, optional gender and optional specialties, read from JSON and parcelled
 * through Parcelize-generated code.
 */
package org.elroro.services.availability.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class Provider(
    @JsonProperty("name")
    var name: String,
    @JsonProperty("gender")
    var gender: String?,
    @JsonProperty("specialties")
    var specialties: List<String>?
) : Parcelable
