/*
 * Lists the states of a search. Only Completed carries a result list, and Loading and Invalid
 * carry null.
 */
package org.dorredex.methodistmobile.help

import org.dorredex.methodistmobile.help.model.SearchResultItem

sealed class SearchStatus(open val result: List<SearchResultItem>?) {
  class Loading : SearchStatus(null)
  data class Completed(override val result: List<SearchResultItem>) : SearchStatus(result)
  class Invalid : SearchStatus(null)
}
