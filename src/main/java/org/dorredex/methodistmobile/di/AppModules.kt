/*
 * Declares the app's Koin dependency graph as one module, appModule, made of single definitions,
 * so the container keeps one instance of each entry. Entries marked createdAtStart are built as
 * soon as Koin starts; the others are built lazily on first request. A bind registers an extra
 * type, so consumers can ask for an interface such as AnalyticsTracker or UrlNavigator and receive
 * the concrete class declared here. Entries that need each other use get, which resolves at
 * creation time, so the order of declarations within the module does not matter.
 */
package org.dorredex.methodistmobile.di

import kotlin.jvm.JvmField
import org.dorredex.methodistmobile.base.AppVersionProvider
import org.dorredex.methodistmobile.base.ElroRoNavigator
import org.dorredex.methodistmobile.base.MyChartNavigator
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.methodistmobile.common.DefaultUrlNavigator
import org.dorredex.methodistmobile.common.PreferenceHolder
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.SpannableUtils
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.VersionProvider
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.IdleTimer
import org.dorredex.methodistmobile.common.base.ServiceInitializer
import org.dorredex.methodistmobile.common.base.ServiceStarter
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.launchDarkly.FeatureService
import org.dorredex.methodistmobile.common.livedata.FusedLocationSource
import org.dorredex.methodistmobile.common.livedata.LocationSource
import org.dorredex.methodistmobile.common.navigation.NavigationController
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.common.token.PushTokenRepository
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.dorredex.methodistmobile.contacts.database.ContactDatabase
import org.dorredex.methodistmobile.home.HomeGate
import org.dorredex.methodistmobile.home.HomeGateManager
import org.dorredex.methodistmobile.home.UpdateState
import org.dorredex.methodistmobile.home.UpdateViewModel
import org.dorredex.methodistmobile.io.api.HMContactApiService
import org.dorredex.methodistmobile.io.api.HMHelpApiService
import org.dorredex.methodistmobile.io.api.HMLocationApiService
import org.dorredex.methodistmobile.io.api.HMOnboardingApiService
import org.dorredex.methodistmobile.io.api.HMPrivacyAlertApiService
import org.dorredex.methodistmobile.io.repository.ContactDataSource
import org.dorredex.methodistmobile.io.repository.ContactRepository
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.dorredex.methodistmobile.io.repository.LocationRepository
import org.dorredex.methodistmobile.io.repository.LocationRepositoryImpl
import org.dorredex.methodistmobile.io.repository.OnboardingRepositoryImpl
import org.dorredex.methodistmobile.io.repository.PrivacyAlertRepositoryImpl
import org.dorredex.methodistmobile.io.repository.PrivacyPolicyRepository
import org.dorredex.methodistmobile.locations.room.LocationDatabase
import org.dorredex.methodistmobile.locations.utils.LocationFilterManager
import org.dorredex.methodistmobile.locations.utils.MarkerAnimator
import org.dorredex.methodistmobile.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.navigation.NavigationVisibilityManager
import org.dorredex.methodistmobile.service.AppLifecycleObserver
import org.dorredex.methodistmobile.utils.DeepLinkNavigator
import org.dorredex.methodistmobile.utils.StoreNavigator
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.converter.scalars.ScalarsConverterFactory

object AppModules {

    /**
     * JvmField exposes appModule as a plain static field, so Java code can read
     * AppModules.appModule without a getter.
     */
    @JvmField
    val appModule = module {

        // ===============================
        // UTILITIES
        // ===============================
        single { HomeGateManager(androidApplication()) } bind HomeGate::class
        // Because of the named qualifier, only lookups that pass named("mychartTimer") match this
        // timer; an unqualified get<IdleTimer>() does not return it.
        single(named("mychartTimer"), createdAtStart = true) {
            IdleTimerController()
        } bind IdleTimer::class
        single(createdAtStart = true) {
            ElroRoNavigator()
        } bind ServiceStarter::class

        // The class built here comes from the navigation package, but it is bound under the
        // common.navigation type of the same simple name, which is why the bind spells out the
        // full name. Its logger is whatever is bound to AnalyticsTracker, the AdobeEventTracker
        // declared at the end of the module.
        single(createdAtStart = true) {
            BottomNavigationHandler(
                logger = get<AnalyticsTracker>()
            )

        } bind org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler::class

        single(createdAtStart = true) {
            MyChartNavigator()
        } bind ServiceInitializer::class

        // ===============================
        // REPOSITORY
        // ===============================
        single(createdAtStart = true) { LocationFilterManager(androidContext()) }

        // This entry is lazy, so the Room database and the API service are obtained only when
        // LocationRepository is first requested.
        single {
            LocationRepositoryImpl(
                database = LocationDatabase.getDatabase(androidContext()),
                service = ApiServiceFactory.createService(
                    "https://app-backend.example/services/",
                    HMLocationApiService::class.java
                )
            )

        } bind LocationRepository::class

        // Each repository makes its own createService call with the same base URL, so a change of
        // backend host has to be repeated in every one of these entries.
        single { HelpRepository(ApiServiceFactory.createService(
            "https://app-backend.example/services/",
            HMHelpApiService::class.java
        )) }

        single { OnboardingRepositoryImpl(
            ApiServiceFactory.createService(
                "https://app-backend.example/services/",
                HMOnboardingApiService::class.java
            )
        ) }

        // Consumers can ask for ContactDataSource or ContactRepository and get the same instance,
        // which holds both the contact database and the API service.
        single { ContactRepository(
            database = ContactDatabase.getDatabase(androidContext()),
            service = ApiServiceFactory.createService(
                "https://app-backend.example/services/",
                HMContactApiService::class.java
            )
        ) } bind ContactDataSource::class

        single {
            // Only this service is given ScalarsConverterFactory, the Retrofit converter that lets
            // endpoints return raw String or primitive bodies instead of parsed objects.
            PrivacyAlertRepositoryImpl(
                service = ApiServiceFactory.createService(
                    "https://app-backend.example/services/",
                    HMPrivacyAlertApiService::class.java,
                    ScalarsConverterFactory.create()
                )
            )
        } bind PrivacyPolicyRepository::class

        single { MarkerAnimator(androidApplication()) }

        // ===============================
        // COMMON
        // ===============================
        single { PreferenceHolder(get<PreferenceStore>()) }

        single { AppLifecycleObserver() }

        single { SpannableUtils() }

        // Created eagerly, so the TokenProvider that consumers resolve already exists once Koin
        // has started.
        single(createdAtStart = true) {
            PushTokenRepository()
        } bind TokenProvider::class

        // Consumers asking for NavigationManager get this DeepLinkNavigator; the separate
        // NavigationController role is filled by NavigationVisibilityManager further down.
        single(createdAtStart = true) { DeepLinkNavigator(androidContext()) } bind NavigationManager::class

        // ===============================
        // PROVIDERS (LAUNCHDARKLY / LOCATION)
        // ===============================
        single(createdAtStart = true) {
            // appVersionName is a string literal, so it stays the same until it is edited here.
            FeatureService(
                application = androidApplication(),
                appVersionName = "2.5.2"
            )
        } bind FeatureFlagService::class

        single(createdAtStart = true) {
            FusedLocationSource()
        } bind LocationSource::class

        // This is declared with single rather than Koin's viewModel, so every UpdateState consumer
        // shares one instance for the life of the container, with no screen-lifecycle scoping.
        single(createdAtStart = true) {
            UpdateViewModel()
        } bind UpdateState::class

        single(createdAtStart = true) {
            NavigationVisibilityManager()
        } bind NavigationController::class

        single(createdAtStart = true) {
            DefaultUrlNavigator()
        } bind UrlNavigator::class

        // StoreNavigator has no bind, so it can only be looked up as StoreNavigator itself; the
        // UrlNavigator it receives is the DefaultUrlNavigator declared just above.
        single(createdAtStart = true) { StoreNavigator(get<UrlNavigator>()) }

        // Because this is a single, the tracker resolved here is the same instance that
        // BottomNavigationHandler receives as its logger.
        single(createdAtStart = true) {
            AdobeEventTracker()
        } bind AnalyticsTracker::class

        single(createdAtStart = true) {
            AppVersionProvider()
        } bind VersionProvider::class
    }

}
