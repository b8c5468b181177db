/*
 * Passes a value downstream only when it is a Pair whose first element is non-null.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector

class FirstNotNullFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        // Values must be Pairs, or this cast throws ClassCastException.
        if ((value as Pair<*, *>).first != null){
            downstream.emit(value)
        }
    }

}
