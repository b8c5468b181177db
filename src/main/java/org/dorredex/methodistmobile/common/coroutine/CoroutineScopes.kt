package org.dorredex.methodistmobile.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object CoroutineScopes {
    /**
     * Each scope owns a SupervisorJob, so a failing child does not cancel the scope or its other work.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val IO: CoroutineScope
        get() = ioScope

    val Default: CoroutineScope
        get() = defaultScope
}
