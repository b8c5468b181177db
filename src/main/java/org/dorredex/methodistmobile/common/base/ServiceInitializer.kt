package org.dorredex.methodistmobile.common.base

import android.content.Context

/**
 * Single-method callback that sets up work from an Android Context.
 */
fun interface ServiceInitializer {
    fun initialize(context: Context)
}
