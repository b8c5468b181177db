/*
 * Logs a Boolean flow failure with Timber; the collector gets nothing.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError4(collector: FlowCollector<Boolean>, e: Throwable) {
    Timber.e(e)
}
