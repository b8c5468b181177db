/*
 * Pairs a payer's name and id from the JSON keys name and payerId, and Parcelize generates the
 * parceling.
 */
package org.elroro.services.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsurancePayer(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("payerId")
    val payerId: String
) : Parcelable
