/*
 * Keeps location options in a Compose snapshot list, so composables reading it recompose when
 * options are added; equality and hashing depend only on that list.
 */
package epic.mychart.android.library.prelogin.organizationSelection.models

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class LocationOptionModel(
    val locationOptionsList: SnapshotStateList<LocationOption> = mutableStateListOf()
) {
    fun addLocationOptions(locationOptions: List<LocationOption>) {
        locationOptionsList.addAll(locationOptions)
    }

    fun hasCountryCode(countryCode: String): Boolean {
        return locationOptionsList.any {
            it.countryCode.equals(countryCode, ignoreCase = true)
        }
    }

    /**
     * Compares case-sensitively and throws NoSuchElementException when nothing matches, so
     * hasCountryCode("us") can be true while this throws for "us" if the stored code is "US".
     */
    fun findByCountryCode(countryCode: String) =
        locationOptionsList.first { it.countryCode == countryCode }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationOptionModel) return false

        if (locationOptionsList != other.locationOptionsList) return false

        return true
    }

    override fun hashCode(): Int {
        return locationOptionsList.hashCode()
    }

    override fun toString(): String {
        return "LocationOptionModel(locationOptionsList=$locationOptionsList)"
    }
}
