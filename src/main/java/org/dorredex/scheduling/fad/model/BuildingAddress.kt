/*
 * Holds one building's address, phone and map coordinates, with every field nullable so partial
 * addresses fit.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.ProviderLocation

data class BuildingAddress(
    val buildingName: String?,
    val streetAddress: String?,
    val streetAddressWithoutSuite: String?,
    val cityState: String?,
    val phone: String?,
    val coordinates: ProviderLocation.Coordinates?
)
