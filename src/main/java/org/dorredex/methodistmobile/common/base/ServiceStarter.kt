package org.dorredex.methodistmobile.common.base

import android.content.Context

/**
 * Single-method hook that BaseActivity resolves from Koin to start services.
 */
fun interface ServiceStarter {
    fun initialize(context: Context)
}
