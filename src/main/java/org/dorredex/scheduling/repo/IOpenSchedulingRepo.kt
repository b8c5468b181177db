/*
 * Contract for the scheduling backend's provider queries, covering mammogram locations, same-day
 * clinics, profiles, type-ahead, search, ratings and availability. Almost every call returns a
 * nullable root object, so a null result has to be handled at call sites.
 */
package org.dorredex.scheduling.repo

import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.model.EpicAvailabilityRequest
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.MammoAvailabilityRequest
import org.dorredex.scheduling.model.ProviderResultRoot
import org.dorredex.scheduling.model.RatingData
import org.dorredex.scheduling.model.TypeAheadItem

interface IOpenSchedulingRepo {
  /**
   * These defaults apply to calls through this interface, and Kotlin forbids overriding
   * implementations from redeclaring them.
   */
  suspend fun getMammogramLocations(
    zip: String? = null,
    sort: String = "availability_soonest,name"
  ): ProviderResultRoot?

  suspend fun getSameDayClinicsWithSlot(): ProviderResultRoot?
  suspend fun getSameDayClinicsWithoutSlot(): ProviderResultRoot?
  suspend fun getProfileById(id: Long): ProviderResultRoot?
  suspend fun typeAhead(term: String, size: Int): List<TypeAheadItem>
  /**
   * The filter may be null, so a search can run on the search model alone.
   */
  suspend fun search(searchModel: SearchModel,  filter:FilterModel?): ProviderResultRoot?
  suspend fun getRating(npi: String, page: Int, showComments: Boolean): RatingData?
  suspend fun getProfile(profileId: String): ProviderResultRoot?
  suspend fun getEpicAvailabilityForProvider(request: EpicAvailabilityRequest): EpicAvailabilityResultRoot?
  suspend fun getMammoLocationAvailability(request: MammoAvailabilityRequest): EpicAvailabilityResultRoot?

}
