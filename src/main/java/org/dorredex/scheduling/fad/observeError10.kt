/*
 * Logs a ProviderSearchStatus<Int> flow failure through Timber, emitting nothing.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError10(collector: FlowCollector<ProviderSearchStatus<Int>>, e: Throwable) {
    Timber.e(e)
}
