/*
 * Logs a provider availability flow failure through Timber; no availability item is emitted to the
 * collector.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import org.dorredex.scheduling.fad.model.ProviderListItem
import timber.log.Timber

private suspend fun observeError8(collector: FlowCollector<ProviderListItem.ProviderItemAvailability>, e: Throwable) {
    Timber.e(e)
}
