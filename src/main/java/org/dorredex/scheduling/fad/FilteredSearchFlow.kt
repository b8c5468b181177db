/*
 * Wraps a flow of search and filter pairs so that collectors only receive pairs whose search model
 * is non-null.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.SearchModel

class FilteredSearchFlow(
    private val upstream: Flow<Pair<SearchModel?, FilterModel>>
) : Flow<Pair<SearchModel?, FilterModel>> {

    override suspend fun collect(collector: FlowCollector<Pair<SearchModel?, FilterModel>>) {
        // Each collect starts a fresh collection of the upstream flow, routed through the
        // filtering collector.
        upstream.collect(FirstNotNullFilterCollector(collector))
    }

}
