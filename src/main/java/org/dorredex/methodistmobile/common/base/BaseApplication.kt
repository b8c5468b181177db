/*
 * Starts Koin when the application is created. It logs only errors, binds this Application as the
 * Android context, loads file properties and creates eager instances.
 */
package org.dorredex.methodistmobile.common.base

import android.app.Application

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BaseApplication)
            androidFileProperties()
            createEagerInstances()
        }
    }
}
