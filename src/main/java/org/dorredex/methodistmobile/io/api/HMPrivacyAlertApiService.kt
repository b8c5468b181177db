/*
 * Retrofit endpoint that returns the privacy policy update response as a string.
 */
package org.dorredex.methodistmobile.io.api

import retrofit2.Response
import retrofit2.http.GET

interface HMPrivacyAlertApiService {

    @GET("privacypolicy/getPrivacyPoliceUpdate")
    suspend fun getPrivacyPolicyUpdate(): Response<String>
}
