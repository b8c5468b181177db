/*
 * Fetches provider search, type-ahead, profile, availability, mammogram location and rating data
 * from two remote APIs and turns failed responses into thrown HttpExceptions. Most methods first
 * call checkTokenStatus, which asks the session service for a refresh only when its current token
 * is invalid, and then make a single API call. A successful response yields its body, which may be
 * null. A non-success response is logged with Timber and rethrown as an HttpException that carries
 * the status code and message. The search path also merges filter strings from the FilterModel and
 * from the search refinement before making its call.
 */
package org.dorredex.scheduling.repo

import okhttp3.ResponseBody.Companion.toResponseBody
import org.dorredex.scheduling.api.IOpenSchedulingSessionService
import org.dorredex.scheduling.api.MobileApi
import org.dorredex.scheduling.api.OpenSchedulingApi
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.fad.model.generateFilterEndpoint
import org.dorredex.scheduling.model.EpicAvailabilityRequest
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.MammoAvailabilityRequest
import org.dorredex.scheduling.model.ProviderResultRoot
import org.dorredex.scheduling.model.RatingData
import org.dorredex.scheduling.model.TypeAheadItem
import org.dorredex.scheduling.model.getDisplayList
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Implements IOpenSchedulingRepo and keeps no state beyond the three injected collaborators, so
 * token state lives only in the session service.
 */
class OpenSchedulingRepo(
    private val openSchedulingApi: OpenSchedulingApi,
    private val osSessionService: IOpenSchedulingSessionService,
    private val mobileApi: MobileApi
) : IOpenSchedulingRepo {

    // Refreshes the auth token when the current one is no longer valid.
    private suspend fun checkTokenStatus() {
        // A refresh is attempted only when the session service reports no valid token; an empty
        // refreshed token stops the call before any request is sent.
        if (!osSessionService.hasValidAuthToken) {
            val token = osSessionService.refreshToken()
            if (token.isEmpty()) {
                // The token failure is raised as the same HttpException type as server errors,
                // with code 999, so callers handle both through one exception type.
                throw HttpException(Response.error<Unit>(999, "invalid token".toResponseBody()))
            }
        }
    }

    /**
     * Returns display items built from the response body, never null; the context value is sent
     * unchanged with every request.
     */
    override suspend fun typeAhead(term: String, size: Int): List<TypeAheadItem> {
        checkTokenStatus()
        val response = openSchedulingApi.typeAhead(
            context = "hm_api", term = term, size = size
        )
        if (response.isSuccessful) {
            // A successful response with a null body, or one flagged noResult, gives an empty list
            // instead of an error.
            return if (response.body() != null && !response.body()!!.noResult) {
                (response.body()!!).getDisplayList()
            } else {
                listOf()
            }
        } else {
            Timber.e("get type ahead error: ${response.code()}")
            // The exception wraps a newly built error Response whose body is the status message,
            // so the server's own error body is not passed on.
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * Returns the body as is, so a successful response with no body yields null rather than an
     * exception.
     */
    override suspend fun getSameDayClinicsWithSlot(): ProviderResultRoot? {
        checkTokenStatus()
        val response = openSchedulingApi.getSameDayClinicsWithSlots()

        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("get sdc error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }


    /**
     * Same flow as getSameDayClinicsWithSlot and the same log text, but it calls the endpoint
     * without slots.
     */
    override suspend fun getSameDayClinicsWithoutSlot(): ProviderResultRoot? {
        checkTokenStatus()
        val response = openSchedulingApi.getSameDayClinicsWithoutSlots()

        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("get sdc error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * Looks a profile up by numeric id; getProfile does the same by string profileId and uses the
     * same log text.
     */
    override suspend fun getProfileById(id: Long): ProviderResultRoot? {
        checkTokenStatus()
        val response = openSchedulingApi.getProfileById(id = id)

        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("FAD profile error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }


    override suspend fun getProfile(profileId: String): ProviderResultRoot? {
        checkTokenStatus()
        val response = openSchedulingApi.getProfile(profileId = profileId)

        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("FAD profile error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * Passes the request object straight through; any checks on its contents are left to the API.
     */
    override suspend fun getEpicAvailabilityForProvider(request: EpicAvailabilityRequest): EpicAvailabilityResultRoot? {
        checkTokenStatus()

        val response = openSchedulingApi.getEpicAvailability(request = request)
        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("FAD availability error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * A null zip is forwarded as null, and sort is always sent.
     */
    override suspend fun getMammogramLocations(zip: String?, sort: String): ProviderResultRoot? {
        checkTokenStatus()
        val response = openSchedulingApi.getMammoLocations(zip = zip, sort = sort)

        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("Mammo locations error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * Uses the same result type as the provider availability call, so callers can share handling
     * for both.
     */
    override suspend fun getMammoLocationAvailability(request: MammoAvailabilityRequest): EpicAvailabilityResultRoot? {
        checkTokenStatus()

        val response = openSchedulingApi.getMammoAvailability(request = request)
        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("Mammo availability error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }

    /**
     * Goes to mobileApi and makes no token check first; it returns only the data field of the
     * body, or null when the body is null.
     */
    override suspend fun getRating(npi: String, page: Int, showComments: Boolean): RatingData? {

        val response =
            mobileApi.getProviderRating(
                npi = npi,
                page = page,
                showComments = showComments,
            )
        if (response.isSuccessful) {
            return response.body()?.data
        } else {
            Timber.e("get rating error: ${response.code()}")
            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }


    override suspend fun search(searchModel: SearchModel, filter: FilterModel?): ProviderResultRoot? {

        checkTokenStatus()

        // Filter strings derived from the FilterModel come first and the refinement filters are
        // appended after them. Duplicates are kept, because this is a list and not a set.
        val list = mutableListOf<String>()
        // generateFilterEndpoint is called on the nullable filter directly, so it runs even when
        // no filter is given.
        list.addAll(filter.generateFilterEndpoint)

        // Refinement filters are added only when a refinement exists and its filter is not empty.
        // For example, endpoint ["a"] and refinement ["b","c"] give ["a","b","c"].
        searchModel.refinement?.let { refinement ->
            if (!refinement.filter.isEmpty()) {
                list.addAll(refinement.filter)
            }
        }
        // When filter is null, radius is sent as null. The refinement flag becomes its literal
        // string when enabled and null otherwise.
        val response = openSchedulingApi.search(
            term = searchModel.term,
            scope = searchModel.scope,
            page = searchModel.page,
            zip = searchModel.zip,
            sort = searchModel.sort,
            seed = searchModel.seed,
            radius = filter?.radius,
            filter = list.toTypedArray(),
            enableQueryRefinement = if (searchModel.enableRefinement) "enable_query_refinement" else null
        )
        if (response.isSuccessful) {
            return response.body()
        } else {
            Timber.e("FAD search error: ${response.code()}")

            throw HttpException(
                Response.error<Unit>(
                    response.code(),
                    response.message().toResponseBody()
                )
            )
        }
    }
}
