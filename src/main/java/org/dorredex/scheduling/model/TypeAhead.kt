/*
 * Wraps the type-ahead response, whose result sits under the JSON key "_result".
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

data class TypeAhead(
        @SerializedName("_result") val result: TypeAheadResult
) {
        val noResult: Boolean get() {
                // Only null groups count as missing here, so a response with empty lists still
                // reports results.
                return result.specialties == null && result.conditions == null &&
                        result.doctors == null
        }
}
