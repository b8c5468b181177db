/*
 * Turns text typed into a search field into a stream of search statuses, and passes chosen result
 * ids on to a navigation flow. addSearchListener waits out pauses in typing, drops repeated text,
 * and hands the newest text to searchFlow. Any search still running for older text is cancelled.
 */
package org.dorredex.methodistmobile.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.extensions.textChangesAsFlow
import org.dorredex.methodistmobile.help.model.SearchResultItem
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HelpSearchViewModel : ViewModel() {
  private val repo: HelpRepository by inject(HelpRepository::class.java)

  private val navigateToDetailChannel = Channel<Int>(Channel.BUFFERED)
  val navigateToDetailFlow = navigateToDetailChannel.receiveAsFlow()

  internal fun searchFlow(token: String) = flow {
    emit(SearchStatus.Loading())
    // Text shorter than three characters, such as "ab", gets Invalid and never reaches the
    // repository.
    if (token.length < 3) {
      emit(SearchStatus.Invalid())
    } else {
      val groups = repo.searchTopics(token)
      if (!groups.isNullOrEmpty()) {
        // Each group is flattened to a header row with id 0 and a true flag, followed by one row
        // per topic with its own id and a false flag. A group with two topics gives three items.
        val list = groups.fold(mutableListOf<SearchResultItem>()) { acc, helpGroup ->
          acc.add(SearchResultItem(helpGroup.displayName, 0, true))
          val children =
            helpGroup.topics.map { topic -> SearchResultItem(topic.topic, topic.id, false) }
          acc.addAll(children)
          acc
        }
        emit(SearchStatus.Completed(list))
      } else {
        emit(SearchStatus.Completed(emptyList()))
      }
    }
  }.catch { e ->
    Timber.e(e)
    emit(SearchStatus.Completed(emptyList()))
  }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

  /// Sets listener that will emit a search status
  fun addSearchListener(searchView: TextInputEditText): Flow<SearchStatus> {
    val searchFlow = searchView.textChangesAsFlow()
    return searchFlow.debounce(300)
      .distinctUntilChanged()
      .flatMapLatest { searchFlow(it) }
  }

  /// Sends the selected search result ID to the detail navigation flow
  fun setDetailClick(searchResultID: Int) {
    // The channel is buffered, so send usually returns at once, and navigateToDetailFlow hands
    // each id to a single collector.
    viewModelScope.launch {
      navigateToDetailChannel.send(searchResultID)
    }
  }
}
