package org.dorredex.methodistmobile.di

import android.content.Context
import org.dorredex.methodistmobile.common.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModule {

    @JvmField val storageModule = module {
        single { androidContext().getSharedPreferences("pref.hmservices", Context.MODE_PRIVATE) }
        // Koin allows overrides by default, so this definition can replace a PreferenceStore declared in another
        // loaded module.
        single { PreferenceStore(preferences = get()) }
    }
}
