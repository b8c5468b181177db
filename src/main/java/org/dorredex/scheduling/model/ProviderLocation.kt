/*
 * Holds one provider location as read from JSON, with Gson mapping two snake_case keys onto
 * camelCase fields, and builds display strings from its address fields. The nested types carry
 * coordinates and contact entries, while the computed properties read only the flat address fields
 * and name.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

data class ProviderLocation(
    val city: String,
    val commercial_entity_name: String?,
    val contacts: List<FadLocationContact>?,
    val coordinates: Coordinates?,
    val distance: Float?,
    @SerializedName("ehr_location_id") val ehrLocationId: String?,
    @SerializedName("external_id") val externalId: String?,
    val id: Long?,
    val name: String = "",
    val office_hours: String?,
    val phone: String = "",
    val rank: Int = 1,
    val state: String = "",
    val street1: String = "",
    val street2: String = "",
    val suite: String = "",
    val type: String = "",
    val zip: String = "",
) {

    data class Coordinates(
        val lat: Float?,
        val lon: Float?
    )

    data class FadLocationContact(
        val ext: String?,
        val subtype: String?,
        val type: String = "",
        val value: String = ""
    )

    val cityState
        get() = "$city, $state $zip"
    val streetAddress
        get() =
            listOf(
                street1,
                suite.trim()
            ).filter {
                // Blank parts are dropped so no stray separator appears; suite is trimmed but
                // street1 is not.
                it.isNotBlank()
            }.joinToString(", ")

    // Includes the building name unless it is the generic "Clinic"
    val streetAddressWithBuildingName
        get() =
            listOf(
                street1,
                name.takeIf { it != "Clinic" }?.trim(),
                suite.trim()
            ).filterNot {
                // Only null or empty parts are dropped here, so a whitespace-only street1 is kept
                // while a whitespace-only name or suite, once trimmed, is removed.
                it.isNullOrEmpty()
            }.joinToString(", ")
}
