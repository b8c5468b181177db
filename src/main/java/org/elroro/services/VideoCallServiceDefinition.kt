package org.elroro.services

import org.elroro.services.virtualvisit.video.VideoCallService
import org.koin.dsl.ScopeDSL

internal object VideoCallServiceDefinition : Function1<ScopeDSL, Unit> {

    // Registers VideoCallService as a single instance within the given scope
    override operator fun invoke(scope: ScopeDSL) {
        scope.scoped<VideoCallService> { VideoCallServiceFactory(this, it) }
    }
}
