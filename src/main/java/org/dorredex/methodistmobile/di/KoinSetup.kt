package org.dorredex.methodistmobile.di

import org.dorredex.elroro.koin.elroroViewModelModule
import org.dorredex.methodistmobile.mychart.MyChartModule
import org.dorredex.scheduling.di.openSchedulingModule
import org.koin.core.context.loadKoinModules

object KoinSetup {

    @JvmStatic
    fun initKoin() {
        // Koin must already be started; loadKoinModules only adds these modules to the running
        // global context.
        loadKoinModules(
            listOf(
                AppModule.storageModule,
                AppModules.appModule,
                MyChartModule.myChartModule,
                elroroViewModelModule,
                openSchedulingModule
            )
        )
    }
}
