/*
 * Request body that Jackson writes with the cancellation reason text under the JSON key reason.
 */
package org.elroro.services.appointment.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelRetailAppointmentBody(@JsonProperty("reason") val cancelReason: String)
