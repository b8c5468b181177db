package org.dorredex.scheduling.di

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.scheduling.api.IOpenSchedulingSessionService
import org.dorredex.scheduling.api.MobileApi
import org.dorredex.scheduling.api.OpenSchedulingApi
import org.dorredex.scheduling.api.OpenSchedulingSessionService
import org.dorredex.scheduling.api.OpenSchedulingTokenApi
import org.dorredex.scheduling.fad.service.FADRecentHistoryService
import org.dorredex.scheduling.fad.service.FADSessionService
import org.dorredex.scheduling.fad.service.IFADRecentHistoryService
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.fad.service.IProviderAvailabilityService
import org.dorredex.scheduling.fad.service.ProviderAvailabilityService
import org.dorredex.scheduling.repo.AuthInterceptor
import org.dorredex.scheduling.repo.GooglePlaceRepository
import org.dorredex.scheduling.repo.IOSTokenRepo
import org.dorredex.scheduling.repo.IOpenSchedulingRepo
import org.dorredex.scheduling.repo.IPlaceAddressRepository
import org.dorredex.scheduling.repo.ISpecialtyRepository
import org.dorredex.scheduling.repo.OSTokenRepository
import org.dorredex.scheduling.repo.OpenSchedulingRepo
import org.dorredex.scheduling.repo.SpecialtyRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin resolves single definitions lazily on first request, so the order of declarations here does
 * not matter. Each one yields one shared instance per Koin container.
 */
val openSchedulingModule: Module = module {
    single {
        // The open-scheduling client sends requests through AuthInterceptor and then Chucker.
        // Chucker hides the Authorization, Cookie and Set-Cookie headers, keeps at most 250000
        // bytes of a body, and does not read bodies the app left unconsumed.
        OpenSchedulingRepo(
            openSchedulingApi = ApiServiceFactory.createService(
                apiUrl = "https://open-scheduling.example/api/",
                serviceClazz = OpenSchedulingApi::class.java,
                addOnInterceptor = listOfNotNull(
                    AuthInterceptor(get()),
                    ChuckerInterceptor
                        .Builder(androidContext())
                        .collector(ChuckerCollector(androidContext()))
                        .maxContentLength(250000L)
                        .redactHeaders(setOf("Authorization", "Cookie", "Set-Cookie"))
                        .alwaysReadResponseBody(false)
                        .build(),
                )
            ),
            osSessionService = get(),
            mobileApi = ApiServiceFactory.createService(
                apiUrl = "https://mobile-api.example/api/",
                serviceClazz = MobileApi::class.java,
                addOnInterceptor = listOf(
                    ChuckerInterceptor
                        .Builder(androidContext())
                        .collector(ChuckerCollector(androidContext()))
                        .maxContentLength(250000L)
                        .redactHeaders(setOf("Authorization", "Cookie", "Set-Cookie"))
                        .alwaysReadResponseBody(false)
                        .build()
                )
            )
        )
    } bind IOpenSchedulingRepo::class

    // This builds its own MobileApi client and Chucker interceptor rather than sharing the ones
    // inside OpenSchedulingRepo, so the repositories can be set up independently.
    single {
        SpecialtyRepository(
            mobileApi = ApiServiceFactory.createService(
                apiUrl = "https://mobile-api.example/api/",
                serviceClazz = MobileApi::class.java,
                addOnInterceptor = listOf(
                    ChuckerInterceptor
                        .Builder(androidContext())
                        .collector(ChuckerCollector(androidContext()))
                        .maxContentLength(250000L)
                        .redactHeaders(setOf("Authorization", "Cookie", "Set-Cookie"))
                        .alwaysReadResponseBody(false)
                        .build()
                )
            )
        )
    } bind ISpecialtyRepository::class

    // The token client is given no interceptors, so its calls skip AuthInterceptor and are not
    // recorded by Chucker.
    single {
        OSTokenRepository(
            providerTokenApiService = ApiServiceFactory.createService(
                apiUrl = "https://open-scheduling.example/api/",
                serviceClazz = OpenSchedulingTokenApi::class.java
            )
        )
    } bind IOSTokenRepo::class

    // The bind lines let callers ask for the interface type and still receive this shared
    // instance.
    single { OpenSchedulingSessionService(get()) } bind IOpenSchedulingSessionService::class

    single { FADRecentHistoryService(get()) } bind IFADRecentHistoryService::class
    single { FADSessionService(get()) } bind IFADSessionService::class
    single { ProviderAvailabilityService(get()) } bind IProviderAvailabilityService::class

    // This takes the application context from androidContext(), so it needs Koin started with an
    // Android context.
    single { GooglePlaceRepository(androidContext()) } bind IPlaceAddressRepository::class
}
