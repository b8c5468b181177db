/*
 * Logs a LocalDate flow failure through Timber and sends the collector no value.
 */
package org.dorredex.scheduling.fad

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError22(collector: FlowCollector<LocalDate>, e: Throwable) {
    Timber.e(e)
}
