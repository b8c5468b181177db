/*
 * Logs a ProviderSortingOrder flow failure via Timber; no order is emitted.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError20(collector: FlowCollector<ProviderSortingOrder>, e: Throwable) {
    Timber.e(e)
}
