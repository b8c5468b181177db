/*
 * Input for a request for slots: a start date, the listed identifiers and the visit types.
 */
package org.dorredex.scheduling.fad.additional

import java.time.LocalDate
import org.dorredex.scheduling.model.AvailabilityType

data class SlotsRangeRequest(
    val startDate: LocalDate,
    val npi: String,
    val location: String,
    val group: String,
    val visitTypes: List<AvailabilityType>
)
