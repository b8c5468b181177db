/*
 * Registers MyChartHelper as a Koin singleton built from an injected PreferenceStore.
 */
package org.dorredex.methodistmobile.mychart

import org.koin.dsl.module

val myChartModule = module {
    single<MyChartHelper> {
        MyChartHelper(get())
    }
}
