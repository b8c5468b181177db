/*
 * Answers a trigger by emitting every status loadNextPage yields for the session's current search
 * and filter models.
 */
package org.dorredex.scheduling.fad

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ResultPageTransform(private val viewModel: FADSearchViewModel) {
    suspend fun invoke(collector: FlowCollector<ProviderSearchStatus<Int>>, trigger: Boolean) {
        val searchModel = viewModel.sessionService.currentSearchModel.value
        val filterModel = viewModel.sessionService.currentFilterModel.value
        // A search model must be set; null makes !! throw.
        collector.emitAll(viewModel.loadNextPage(searchModel!!, filterModel))
    }

}
