/*
 * Logs a failed search and emits an Error status to the collector.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<ProviderSearchStatus<Int>>.emitSearchError(e: Throwable) {
    Timber.e(e)
    emit(ProviderSearchStatus.Error())
}
