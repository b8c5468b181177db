/*
 * Registers the app's Koin modules in one call; loadKoinModules adds them to the global context,
 * so Koin must already be started.
 */
package org.dorredex.methodistmobile.di

import org.dorredex.elroro.koin.elroroViewModelModule
import org.dorredex.methodistmobile.mychart.myChartModule
import org.dorredex.scheduling.di.openSchedulingModule
import org.koin.core.context.loadKoinModules

object KoinSetup {

    /**
     * Lets Java callers write KoinSetup.initKoin() without going through INSTANCE.
     */
    @JvmStatic
    fun initKoin() {
        loadKoinModules(
            listOf(
                AppModule.storageModule,
                AppModules.appModule,
                myChartModule,
                elroroViewModelModule,
                openSchedulingModule
            )
        )
    }
}
