/*
 * Unbound service whose only work is to notice the app's task being removed and clear the shared
 * lifecycle observer's created flag.
 */
package org.dorredex.methodistmobile.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import org.koin.android.ext.android.get
import timber.log.Timber

class AppService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("App status closing")
        // Uses the Koin-provided observer, so the reset only matters if this is the same instance
        // registered for lifecycle callbacks.
        val lifeCycleObserver = this@AppService.get<AppLifecycleObserver>()
        lifeCycleObserver.isCreated = false
    }
}
