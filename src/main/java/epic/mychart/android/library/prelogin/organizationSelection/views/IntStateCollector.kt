/*
 * Writes each Int that a flow emits into a MutableIntState.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class IntStateCollector(private val state: MutableIntState): FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null emission throws NullPointerException here.
        state.intValue = value!!
    }

}
