/*
 * Logs a TypeAheadItem flow failure through Timber; no substitute item reaches the collector.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import org.dorredex.scheduling.model.TypeAheadItem
import timber.log.Timber

private suspend fun observeError16(collector: FlowCollector<TypeAheadItem>, e: Throwable) {
    Timber.e(e)
}
