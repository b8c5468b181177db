/*
 * Builds the VideoCallServiceImpl that VideoCallServiceDefinition registers through scoped, so
 * Koin calls it once per scope instance. All five dependencies come from that scope: the Android
 * Context, PhoneManager, VideoCallStatistics, a Jackson ObjectMapper and Logger.
 */
package org.elroro.services

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper

import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.PhoneManager
import org.elroro.services.virtualvisit.video.VideoCallService
import org.elroro.services.virtualvisit.video.VideoCallServiceImpl
import org.elroro.services.virtualvisit.video.models.VideoCallStatistics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoCallServiceFactory : Function2<Scope, ParametersHolder, VideoCallService> {

    /**
     * The ParametersHolder forwarded by the definition is accepted but not read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): VideoCallService {
        return VideoCallServiceImpl(
            scope.get<Context>(),
            scope.get<PhoneManager>(),
            scope.get<VideoCallStatistics>(),
            scope.get<ObjectMapper>(),
            scope.get<Logger>())
    }
}
