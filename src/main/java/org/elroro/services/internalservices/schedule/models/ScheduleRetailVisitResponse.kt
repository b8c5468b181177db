/*
 * Carries the visitId string returned by the retail scheduling call.
 */
package org.elroro.services.internalservices.schedule.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ScheduleRetailVisitResponse (@JsonProperty("visitId") val visitId: String)
