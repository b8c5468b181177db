/*
 * Carries billing information, sent under registrationModules and built from the payment method in
 * ScheduleRetailVisitRequest.from.
 */
package org.elroro.services.internalservices.schedule.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.models.BillingInformation

data class RegistrationModules(@JsonProperty("billingInfo") val billingInformation: BillingInformation)
