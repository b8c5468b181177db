/*
 * Logs a LocalDate flow failure with Timber without emitting a replacement date.
 */
package org.dorredex.scheduling.fad

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError14(collector: FlowCollector<LocalDate>, e: Throwable) {
    Timber.e(e)
}
