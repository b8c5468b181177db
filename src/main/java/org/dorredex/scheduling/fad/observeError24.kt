/*
 * Reports a Boolean flow error to Timber without emitting anything.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun observeError24(collector: FlowCollector<Boolean>, e: Throwable) {
    Timber.e(e)
}
