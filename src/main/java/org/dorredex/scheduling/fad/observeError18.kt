/*
 * Logs a Boolean flow failure via Timber and emits no value.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError18(collector: FlowCollector<Boolean>, e: Throwable) {
    Timber.e(e)
}
