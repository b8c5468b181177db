/*
 * Loads recommended help topics and groups once, when the view model is created, and turns group
 * and topic clicks into one-time navigation events. Both state flows hold null until loading
 * succeeds. If a repository call throws, the error is only logged and the lists that were not
 * loaded stay null.
 */
package org.dorredex.methodistmobile.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.help.model.HelpGroup
import org.dorredex.methodistmobile.help.model.HelpTopic
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

class HelpViewModel : ViewModel() {
  sealed class NavEvent {
    data class NavigateToDetail(val id: Int) : NavEvent()
    data class NavigateToGroup(val id: Int) : NavEvent()
  }

  /**
   * The buffered channel holds events until the screen collects them, and receiveAsFlow gives each
   * event to one collector only.
   */
  private val eventChannel = Channel<NavEvent>(Channel.BUFFERED)
  val eventsFlow = eventChannel.receiveAsFlow()

  private val _recommendedTopicsStateFlow = MutableStateFlow<List<HelpTopic>?>(null)
  val recommendedTopicsStateFlow: StateFlow<List<HelpTopic>?> get() = _recommendedTopicsStateFlow

  private val _topicGroupsStateFlow = MutableStateFlow<List<HelpGroup>?>(null)
  val topicGroupsStateFlow: StateFlow<List<HelpGroup>?> get() = _topicGroupsStateFlow

  private val repo: HelpRepository = get(HelpRepository::class.java)

  init {
    viewModelScope.launch {
      try {
        _recommendedTopicsStateFlow.value = repo.getRecommendedTopics()
        // Groups are fetched only after the recommended topics load without an exception.
        _topicGroupsStateFlow.value = repo.getGroupsWithNoDetail()
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  fun setGroupClick(groupID: Int) {
    viewModelScope.launch {
      eventChannel.send(NavEvent.NavigateToGroup(groupID))
    }
  }

  fun setPopularTopicClick(topicID: Int) {
    viewModelScope.launch {
      eventChannel.send(NavEvent.NavigateToDetail(topicID))
    }
  }
}
