/*
 * JSON response holding only the scheduled visit's id under the key visitId.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ScheduleVirtualVisitV9Response(@JsonProperty("visitId") val visitId: String)
