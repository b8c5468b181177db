/*
 * Forwards every status from the view model's search flow, run with the pair's search and filter
 * models, into this collector.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.SearchModel

suspend fun FlowCollector<ProviderSearchStatus<Int>>.emitSearchResults(
    model: FADSearchViewModel,
    pair: Pair<SearchModel?, FilterModel>
) {
    // The search model must not be null here, or this throws; pairs passed through
    // FirstNotNullFilterCollector meet that rule.
    emitAll(model.search(pair.first!!, pair.second))
}
