package org.dorredex.scheduling.fad

import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.SearchModel

/**
 * Lambda that creates a Pair out of two objects
 */
internal val searchFilterPairing: suspend (SearchModel, FilterModel) -> Pair<SearchModel, FilterModel> =
    { searchModel, filterModel -> Pair(searchModel, filterModel) }
