/*
 * Wraps the TytoCare integration found under the JSON key tytoCare, with Parcelable code generated
 * by the Parcelize plugin.
 */
package org.elroro.services.internalservices.schedule.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import org.elroro.services.integrations.tytocare.models.TytoCareIntegration

@Parcelize
data class VirtualIntegrations(
    @JsonProperty("tytoCare") val tytoCareIntegration: TytoCareIntegration
) : Parcelable
