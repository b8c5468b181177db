/*
 * Logs a Boolean flow error via Timber, emitting no fallback flag.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError28(collector: FlowCollector<Boolean>, e: Throwable) {
    Timber.e(e)
}
