/*
 * Describes a practice for virtual visits that Jackson reads from JSON, with each field bound to a
 * named key such as "id" for practiceId. It passes the shared fields to Practice, so it can be
 * used wherever a Practice is expected, and it is Parcelable.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

import org.elroro.services.practices.models.Practice
import org.elroro.services.practices.models.PracticeCareMode
import org.elroro.services.practices.models.PracticePaymentAvailability

@Parcelize
data class VirtualPractice(
    @JsonProperty("id")
    override val practiceId: String,
    @JsonProperty("displayName")
    override val displayName: String,
    @JsonProperty("careMode")
    override val careMode: PracticeCareMode,
    @JsonProperty("payment")
    override var paymentAvailability: PracticePaymentAvailability,
    @JsonProperty("epicBookingEnabled")
    override val epicBookingEnabled: Boolean,
    @JsonProperty("practiceRegions")
    val practiceRegions: List<VirtualPracticeRegion> = emptyList()
) : Practice(practiceId, displayName, careMode, paymentAvailability, epicBookingEnabled), Parcelable
