package org.elroro.services

import org.koin.dsl.ScopeDSL

/**
 * Declares what lives in the VIRTUAL_VISIT scope: the video call service, one per visit.
 */
internal object VirtualVisitActivityFactory : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        VideoCallServiceDefinition(scope)
    }
}
