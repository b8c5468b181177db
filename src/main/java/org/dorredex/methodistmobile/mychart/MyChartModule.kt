package org.dorredex.methodistmobile.mychart

import org.dorredex.methodistmobile.common.PreferenceStore
import org.koin.dsl.module

val myChartModule = module {
    // One shared MyChartHelper per Koin container, built with the registered PreferenceStore.
    single<MyChartHelper> {
        val pref: PreferenceStore = get()
        MyChartHelper(pref)
    }
}
