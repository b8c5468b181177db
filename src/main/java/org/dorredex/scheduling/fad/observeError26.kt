/*
 * Sends a Boolean flow error to Timber's error log; nothing is emitted.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError26(collector: FlowCollector<Boolean>, e: Throwable) {
    Timber.e(e)
}
