/*
 * Registers Koin bindings: two shared singletons and two types rebuilt on every request.
 */
package org.elroro.services

import org.elroro.dal.cache.SecuredPreferences
import org.elroro.services.virtualvisit.PhoneManager
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.elroro.util.AndroidUtilProvider
import org.elroro.util.AndroidUtilProviderImpl
import org.koin.dsl.module

internal val utilModule = module {
    single<SecuredPreferences> {
        // Receives the caller's injection parameters; as a single, only the first request's
        // parameters take effect.
        SecuredPreferencesFactory(this, it)
    }
    single { VideoCallStatistics() }

    factory<AndroidUtilProvider> { AndroidUtilProviderImpl() }
    // Each PhoneManager gets a new AndroidUtilProvider because that binding is a factory.
    factory { PhoneManager(get(), get<AndroidUtilProvider>()) }
}
