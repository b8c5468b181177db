/*
 * Models an availability result made of optional metadata, facets and slots, plus a getter that
 * reads the next available location id out of the facets. Slot fields carry Gson SerializedName
 * annotations, so JSON snake_case keys such as "location_id" fill the camelCase properties.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

data class Availability(
    val meta: ProviderResultRoot.ProviderMetaData?,
    val facets: List<ProviderResultRoot.Facet>?,
    val slots: List<Slot>?
) {
    data class Slot(
        val date: String = "",
        @SerializedName("ehr_location_id")
        val ehrLocationId: String = "",
        val end: String = "",
        val start: String = "",
        @SerializedName("location_id")
        val locationId: Long?,
        @SerializedName("patient_relationship")
        val patientRelation: String = "",
        @SerializedName("provider_id")
        val providerId: String = "",
        @SerializedName("ehr_provider_id")
        val ehrProviderId: String = "",
        val purpose: String = "",
        @SerializedName("visit_method")
        val visitMethod: String = "",
        val webRouting: List<String>?,
        @SerializedName("source_system")
        val source: String = "",
        @SerializedName("visit_type")
        val visitTypeId: String = ""
    )

    // First value of the "location_id" subfield under the "date" facet, if any.
    val nextAvailableLocationId: String? get() {
        /**
         * Yields null when facets is null, when no facet has field "date", when no subterm has
         * subfield "location_id", or when that subterm's terms are missing or empty.
         */
        return facets?.let {
            // This return leaves the getter itself, not just the let block.
            return it.firstOrNull { facet ->
                facet.field == "date"
            }?.terms?.firstOrNull { subTerm ->
                subTerm.subfield == "location_id"
            }?.terms?.firstOrNull()?.value
        }
    }
}
