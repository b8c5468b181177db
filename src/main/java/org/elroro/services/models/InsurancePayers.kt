/*
 * Wraps the payer list read from the JSON key insuranceIssuers, and Parcelize generates the
 * parceling.
 */
package org.elroro.services.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsurancePayers(
    @JsonProperty("insuranceIssuers")
    val payersList: List<InsurancePayer>
) : Parcelable
