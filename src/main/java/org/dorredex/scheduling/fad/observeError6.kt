/*
 * Logs a ProviderSearchStatus<Int> flow failure through Timber without emitting a status.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError6(collector: FlowCollector<ProviderSearchStatus<Int>>, e: Throwable) {
    Timber.e(e)
}
