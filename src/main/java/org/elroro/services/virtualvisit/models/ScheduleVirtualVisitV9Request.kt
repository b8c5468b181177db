/*
 * JSON body for scheduling a virtual visit: billing, patient and visit details are required, while
 * the acting person and the list of extra details may be null.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.models.BillingInformation

/**
 * The Kotlin name billingInformation maps to the JSON key billingInfo.
 */
data class ScheduleVirtualVisitV9Request(@JsonProperty("billingInfo") val billingInformation: BillingInformation,
                                         @JsonProperty("patient") val patient: VirtualPatient,
                                         @JsonProperty("actor") val actor: VirtualPatient?,
                                         @JsonProperty("visitDetails") val visitDetails: VirtualVisitDetails,
                                         @JsonProperty("additionalDetails") val additionalDetails: List<AdditionalDetailsV9>?)
