/*
 * Fetches the onboarding page list from the API on a dispatcher that defaults to IO and can be
 * swapped through the constructor. It returns the list only when the call succeeded with a
 * non-empty body, and null otherwise.
 */
package org.dorredex.methodistmobile.io.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorredex.methodistmobile.io.api.HMOnboardingApiService
import org.dorredex.methodistmobile.onboarding.model.OnBoardingPageModel
import timber.log.Timber

class OnboardingRepositoryImpl(
    private val service: HMOnboardingApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchOnboardingPages(): List<OnBoardingPageModel>? =
        withContext(ioDispatcher) {
            val response = service.onBoardingPageList()
            val data = response.body()
            if (response.isSuccessful && data != null && data.isNotEmpty()) {
                data
            } else {
                // Before returning null, any error body is logged.
                response.errorBody()?.let { Timber.e(it.toString()) }
                null
            }
        }
}
