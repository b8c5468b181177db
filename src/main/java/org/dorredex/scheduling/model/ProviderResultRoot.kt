/*
 * Gson-mapped provider search response: metadata and results come from underscore-prefixed keys,
 * alongside optional facets and extensions, and facet terms can nest recursively.
 */
package org.dorredex.scheduling.model

import com.google.gson.annotations.SerializedName

data class ProviderResultRoot (

	@SerializedName("_metadata") val metaData : ProviderMetaData? = null,
	@SerializedName("_result") val result : List<ProviderResult> = emptyList(),
	val facets: List<Facet>?,
	val extensions : Extension?
) {
	/**
	 * True whenever extensions exist and refinements is non-null, regardless of its contents.
	 */
	val hasRefinement : Boolean
		get() = extensions?.refinements != null

	data class Facet(
		val field : String = "",
		val terms: List<FacetTerm>?,
		val total : Int?) {

		data class FacetTerm(
			val count: Int?,
			val value : String?,
			val subfield: String = "",
			val terms: List<FacetTerm>?
		)
	}

	/**
	 * Available dates stay raw strings, and the counts default to zero when omitted at
	 * construction.
	 */
	data class ProviderMetaData (
		@SerializedName("tz_max_date_available") val maxDateAvailable : String?,
		@SerializedName("tz_min_date_available") val minDateAvailable : String?,
		@SerializedName("provider_count") val providerCount : Int = 0,
		@SerializedName("slot_count") val slotCount : Int = 0,
		@SerializedName("total_providers") val totalProviders : Int = 0
	)
}
