package org.dorredex.methodistmobile.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object CoroutineScopes {
    /**
     * Each scope owns a plain Job, so a failing child cancels that whole scope and all its work.
     */
    private val ioScope = CoroutineScope(Job() + Dispatchers.IO)
    private val defaultScope = CoroutineScope(Job() + Dispatchers.Default)
    val IO: CoroutineScope
        get() = ioScope

    val Default: CoroutineScope
        get() = defaultScope
}
