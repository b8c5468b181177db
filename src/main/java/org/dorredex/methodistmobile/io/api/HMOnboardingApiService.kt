/*
 * Retrofit endpoint for the onboarding pages, with the screen set name fixed in the request URL.
 */
package org.dorredex.methodistmobile.io.api

import org.dorredex.methodistmobile.onboarding.model.OnBoardingPageModel
import retrofit2.Response
import retrofit2.http.GET

interface HMOnboardingApiService {

    @GET("Screen/getScreenSet?name=mobile:screens:onboarding")
    suspend fun onBoardingPageList(): Response<List<OnBoardingPageModel>>
}
