/*
 * Passes on only the true values of the source flow and drops every false, so downstream sees just
 * the triggers.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultPageFilteredFlow(val source: Flow<Boolean>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            if (value) {
                collector.emit(value)
            }
        }
    }
}
