/*
 * Registers the app's services, one repository and two helpers as Koin singletons, so each
 * consumer that injects a type gets the same shared instance. The service and repository
 * implementations are bound to interfaces so callers can depend on the interface alone. No
 * definition resolves another through get(), so the order of these lines does not affect
 * construction.
 */
package org.dorredex.elroro.koin

import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.helper.SecurityHelper
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.elroro.repo.ElroRoSDKRepository
import org.dorredex.elroro.service.Auth0Service
import org.dorredex.elroro.service.Auth0ServiceImp
import org.dorredex.elroro.service.DemographicsService
import org.dorredex.elroro.service.DemographicsServiceImpl
import org.dorredex.elroro.service.ElroRoSDKService
import org.dorredex.elroro.service.ElroRoSDKServiceImp
import org.dorredex.elroro.service.StripeService
import org.dorredex.elroro.service.StripeServiceImp
import org.dorredex.elroro.service.VisitSessionService
import org.dorredex.elroro.service.VisitSessionServiceImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Singletons here are built lazily, on first request.
 */
val elroroViewModelModule = module(createdAtStart = false) {
    // The bind registers one instance under both the class and its interface. androidApplication()
    // throws unless startKoin supplied the application.
    single { Auth0ServiceImp(application = androidApplication())} bind Auth0Service::class
    single { ElroRoSDKServiceImp(application = androidApplication()) } bind ElroRoSDKService::class
    // The repository takes no constructor arguments and gets nothing from the container, including
    // the SDK service above.
    single { ElroRoSDKRepository() } bind ElroRoRepository::class
    single { DemographicsServiceImpl(androidApplication()) } bind DemographicsService::class
    single { VisitSessionServiceImpl(application = androidApplication()) } bind VisitSessionService::class
    // These two helpers have no bind, so they can be injected only by their concrete class.
    single { SecurityHelper() }
    single { NavigationHelper() }
    single { StripeServiceImp(androidApplication())} bind StripeService::class
}
