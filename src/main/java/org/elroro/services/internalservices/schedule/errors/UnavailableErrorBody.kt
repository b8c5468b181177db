/*
 * Maps the error code in a failed booking response body to a specific booking error.
 */
package org.elroro.services.internalservices.schedule.errors

import com.fasterxml.jackson.annotation.JsonProperty
import org.elroro.services.retail.errors.AlreadyBookedAtSameTimeError
import org.elroro.services.retail.errors.FailedToBookError
import org.elroro.services.retail.errors.SomeoneElseHasBookedError

data class UnavailableErrorBody(@JsonProperty("epicErrorCode") val errorCode: String?) {
    /**
     * Null and any unlisted code map to FailedToBookError, and the getter builds a new instance on
     * every read.
     */
    val throwable: Throwable
        get() = when (errorCode) {
            "APPT0003" -> SomeoneElseHasBookedError()
            "APPT0004" -> AlreadyBookedAtSameTimeError()
            else -> FailedToBookError()
        }
}
