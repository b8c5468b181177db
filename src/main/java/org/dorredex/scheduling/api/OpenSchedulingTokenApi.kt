package org.dorredex.scheduling.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token endpoint of the open-scheduling API: OAuth 2.0 client credentials, sent as a form.
 */
interface OpenSchedulingTokenApi {
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Response<ApiLogInResponse>
}
