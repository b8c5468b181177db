/*
 * Logs a provider result list flow failure via Timber; no fallback list is emitted.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import org.dorredex.scheduling.fad.model.ProviderResultItem
import timber.log.Timber

private suspend fun observeError12(collector: FlowCollector<List<ProviderResultItem>>, e: Throwable) {
    Timber.e(e)
}
