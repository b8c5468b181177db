/*
 * Describes one Mammo location: its details are fixed, and it holds an availability snapshot that
 * only updateAvailability can replace.
 */
package org.dorredex.scheduling.mammo.model

import android.location.Location
import android.text.Spanned
import java.time.LocalDate

data class MammoLocationModel(
    val name: String,
    val imageUrl: String,
    val address1: String,
    val address2: String,
    val address1WithoutSuite: String? = null,
    val latLng: Location?,
    val phone: String,
    val distance: Float?,
    val instructions: Spanned?,
    val providerEhrIds: List<String>,
    val locationEhrId: String,
    val mammoVisitId: String,
    val kyrrusMinAvailableDate: LocalDate?
) {
    /**
     * This starts as null until updateAvailability runs. Because it is declared in the class body,
     * the data class's equals, hashCode and copy ignore it.
     */
    var locationDateAvailability: MammoLocationAvailability? = null
        private set

    val shouldShowInformation: Boolean
        get() {
            return !(instructions == null || instructions.isEmpty())
        }

    fun updateAvailability(mammoDateAvailability: MammoLocationAvailability) {
        locationDateAvailability = mammoDateAvailability
    }
}
