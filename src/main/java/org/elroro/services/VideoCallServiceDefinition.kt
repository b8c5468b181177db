package org.elroro.services

import org.elroro.services.virtualvisit.video.VideoCallService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.b
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal object VideoCallServiceDefinition : Function1<ScopeDSL, Unit> {

    // Registers VideoCallService as a single instance within the given scope
    override operator fun invoke(scope: ScopeDSL) {
        val options = Options(false, false)
        val scopeQualifier: Qualifier = scope.b()
        // The null qualifier leaves the definition unnamed and emptyList() adds no secondary
        // types, so only VideoCallService::class identifies it.
        val definition = BeanDefinition<VideoCallService>(scopeQualifier, VideoCallService::class, null,
            VideoCallServiceFactory, Kind.Single, emptyList(), options)
        b.a(scope.a(), definition)
    }
}
