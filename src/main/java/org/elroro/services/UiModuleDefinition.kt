/*
 * Registers the virtual-visit UI components in a Koin module; AlertManager is one shared instance,
 * while each UI class is rebuilt per lookup with its dependencies resolved by get().
 */
package org.elroro.services

import org.elroro.services.virtualvisit.media.WaitingRoomVideoManager
import org.elroro.services.virtualvisit.video.AlertManager
import org.elroro.services.virtualvisit.video.ChatUi
import org.elroro.services.virtualvisit.video.TytoCareUi
import org.elroro.services.virtualvisit.video.VideoCallUi
import org.elroro.services.virtualvisit.video.WaitingRoomUi
import org.koin.core.module.Module

internal object UiModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { AlertManager() }
        // Each WaitingRoomUi gets its own new WaitingRoomVideoManager rather than a Koin-resolved
        // one.
        module.factory { WaitingRoomUi(get(), get(), WaitingRoomVideoManager()) }
        module.factory { VideoCallUi(get(), get()) }
        module.factory { ChatUi(get()) }
        module.factory { TytoCareUi(get(), get()) }
    }
}
