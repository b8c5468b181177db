package org.dorredex.methodistmobile.di

import android.content.Context
import org.dorredex.methodistmobile.common.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModule {

    @JvmField val storageModule = module {
        single { androidContext().getSharedPreferences("pref.hmservices", Context.MODE_PRIVATE) }
        // override = true lets this definition replace a PreferenceStore declared in another
        // loaded module.
        single(override = true) { PreferenceStore(sharedPreferences = get()) }
    }
}
