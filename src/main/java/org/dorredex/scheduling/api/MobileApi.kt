/*
 * Declares Retrofit calls for specialty quick-search options and for paged provider ratings by
 * NPI. Because they are suspend functions that return Response, non-2xx replies arrive as
 * unsuccessful responses rather than as exceptions.
 */
package org.dorredex.scheduling.api

import org.dorredex.scheduling.fad.model.QuickSearchModel
import org.dorredex.scheduling.model.RatingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MobileApi {
    @GET("quicksearch/GetSpecialtyQuickSearchOptions")
    suspend fun getQuickSearchOptions(

    ): Response<List<QuickSearchModel>>

    @GET("rating/getrating")
    suspend fun getProviderRating(
        @Query("npi") npi : String,
        @Query("page") page : Int,
        @Query("showComments") showComments : Boolean
    ): Response<RatingResponse>
}
