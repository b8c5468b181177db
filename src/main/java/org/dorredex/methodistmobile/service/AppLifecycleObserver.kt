/*
 * Tracks process lifecycle callbacks as two flags: isForeground follows start and stop, while
 * isCreated is set on create and cleared from outside, for example by AppService.
 */
package org.dorredex.methodistmobile.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import timber.log.Timber

class AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Changed only by onStart and onStop, and false until the first onStart.
     */
    var isForeground = false
        private set
    /**
     * Public setter so another component can reset it when the task is removed.
     */
    var isCreated = false
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Timber.d("App status created")
        isCreated = true
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isForeground = true
        Timber.d("enter foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground = false
        Timber.d("enter background")
    }
}
