/*
 * Logs a RefinementScreen flow failure through Timber, emitting no screen.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError2(collector: FlowCollector<RefinementScreen>, e: Throwable) {
    Timber.e(e)
}
