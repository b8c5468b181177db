/*
 * Declares the Retrofit endpoints for provider and location search, profiles, type-ahead and
 * appointment availability. Presets and feature flags are fixed in each path's query string.
 * Retrofit appends each @Query argument after them and leaves out any argument whose value is
 * null.
 */
package org.dorredex.scheduling.api

import org.dorredex.scheduling.model.EpicAvailabilityRequest
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.MammoAvailabilityRequest
import org.dorredex.scheduling.model.ProviderResultRoot
import org.dorredex.scheduling.model.TypeAhead
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OpenSchedulingApi {
	/**
	 * Searches breast-imaging locations within the fixed radius; with a null zip, no location
	 * parameter is sent.
	 */
	@GET("mymethodist/search?preset=breast_imaging&per_page=100&radius=100")
	suspend fun getMammoLocations(
		@Query("location") zip: String? = null,
		@Query("sort") sort: String = "availability_soonest,name"
	): Response<ProviderResultRoot>

	@GET("mymethodist/search?feature=exclude_availability&preset=sdcs")
	suspend fun getSameDayClinicsWithoutSlots(
	): Response<ProviderResultRoot>

	@GET("mymethodist/provider/{id}")
	suspend fun getProfileById(
		@Path("id") id : Long
	): Response<ProviderResultRoot>

	/**
	 * Uses the same preset as the call above, but turns on Epic routing and availability features
	 * instead of excluding availability.
	 */
	@GET("mymethodist/search?feature=prefer_epic_web_routing_for_location&feature=prefer_epic_availability_for_location&preset=sdcs")
	suspend fun getSameDayClinicsWithSlots(
	): Response<ProviderResultRoot>

	/**
	 * The filter array adds one filter parameter per element. Both feature arguments are appended
	 * to the fixed features, and passing null for enableQueryRefinement drops that flag. The %23
	 * in the path is an encoded #.
	 */
	@GET("mymethodist/search?preset=fad&per_page=10&feature=exclude_availability_slots&feature=prefer_epic_web_routing_for_provider&feature=prefer_epic_availability_for_location&feature=prefer_epic_web_routing_for_location&availability_facet=date%23location_id")
	suspend fun search(
		@Query("terms") term : String,
		@Query("scope") scope : String? = null,
		@Query("page") page: Int = 1,
		@Query("location") zip : String? = null,
		@Query("sort") sort : String? = null,
		@Query("shuffle_seed") seed : String? = null,
		@Query("radius") radius : Int? = null,
		@Query("filter") filter: Array<String>,
		@Query("feature") enable_ortho : String = "enable_orthopedic_injury_cards_determination",
		@Query("feature") enableQueryRefinement : String? = "enable_query_refinement"
	): Response<ProviderResultRoot>

	@GET("mymethodist/provider/{profileId}")
	suspend fun getProfile(
		@Path("profileId") profileId: String
	): Response<ProviderResultRoot>

	/**
	 * Both filter arguments are sent as separate filter parameters, and by default they restrict
	 * suggestions by network and by group.
	 */
	@GET("mymethodist/typeahead")
	suspend fun typeAhead(
		@Query("context") context : String = "hm_api",
		@Query("terms") term: String,
		@Query("size") size : Int = 3,
		@Query("filter") network : String = "provider.networks:1#2#3#4",
		@Query("filter") po : String = "provider.po_group:PCG#SPG#Private"
	) : Response<TypeAhead>

	/**
	 * The configured converter serializes the request object as the request body.
	 */
	@POST("mymethodist/availability")
    suspend fun getEpicAvailability(
        @Body request : EpicAvailabilityRequest
    ) : Response<EpicAvailabilityResultRoot>

	@POST("mymethodist/availability-by-location")
	suspend fun getMammoAvailability(
		@Body request : MammoAvailabilityRequest
	) : Response<EpicAvailabilityResultRoot>
}
