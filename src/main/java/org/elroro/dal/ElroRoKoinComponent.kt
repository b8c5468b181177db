package org.elroro.dal

import org.elroro.ElroRoSDK
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component that resolves from the shared Koin application held by ElroRoSDK.
 */
interface ElroRoKoinComponent : KoinComponent {
    /**
     * Resolves from the Koin instance held by ElroRoSDK, not a global one.
     */
    override fun getKoin(): Koin = ElroRoSDK.koinApplication.koin
}
