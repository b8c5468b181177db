/*
 * Holds a visit id and user id, read from JSON by Jackson and made Parcelable by @Parcelize.
 */
package org.elroro.services.virtualvisit.video.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualSession(
    @JsonProperty("visitId") val visitId: String,
    @JsonProperty("userId") val userId: String
) : Parcelable
