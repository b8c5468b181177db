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
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Singletons here are built lazily, on first request. With override off, defining the same type in
 * another loaded module fails at startup.
 */
val elroroViewModelModule = module(createdAtStart = false, override = false) {
    // The bind registers one instance under both the class and its interface. androidContext()
    // throws unless startKoin supplied a context.
    single { Auth0ServiceImp(context = androidContext())} bind Auth0Service::class
    single { ElroRoSDKServiceImp(context = androidContext()) } bind ElroRoSDKService::class
    single { ElroRoSDKRepository() } bind ElroRoRepository::class
    single { DemographicsServiceImpl(androidContext()) } bind DemographicsService::class
    single { VisitSessionServiceImpl(context = androidContext()) } bind VisitSessionService::class
    // Registered only under its concrete type.
    single { SecurityHelper() }
    single { NavigationHelper() }
    single { StripeServiceImp(androidContext())} bind StripeService::class
}
