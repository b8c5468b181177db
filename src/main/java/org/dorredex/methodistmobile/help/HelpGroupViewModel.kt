/*
 * Loads a help group into two StateFlows and turns topic clicks into one-off navigation events.
 * updateGroupTopics sets both flows only when the group exists and has topics. If it is missing,
 * has no topics or the load throws, both flows keep their previous values. setDetailClick sends
 * the topic id through a channel exposed as a flow, so each id reaches a single collector.
 */
package org.dorredex.methodistmobile.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.help.model.HelpGroup
import org.dorredex.methodistmobile.help.model.HelpTopic
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

class HelpGroupViewModel : ViewModel() {

    private val _groupTopics = MutableStateFlow<List<HelpTopic>>(emptyList())
    private val _group = MutableStateFlow<HelpGroup?>(null)
    private val repo: HelpRepository = get(HelpRepository::class.java)

    val group: StateFlow<HelpGroup?> = _group
    val groupTopics: StateFlow<List<HelpTopic>> = _groupTopics

    /**
     * The buffer holds clicks sent while nothing collects and delivers them later instead of
     * dropping them.
     */
    private val _continueToDetailChannel = Channel<Int>(Channel.BUFFERED)
    val continueToDetailEvent: Flow<Int> = _continueToDetailChannel.receiveAsFlow()

    fun setDetailClick(topicID: Int) {
        viewModelScope.launch { _continueToDetailChannel.send(topicID) }
    }

    fun updateGroupTopics(groupId: Int) {
        viewModelScope.launch {
            try {
                val group = repo.getGroup(groupId)
                if (group != null && group.topics.isNotEmpty()) {
                    // Topics are set before the group, so a group observer sees the topics already
                    // filled.
                    _groupTopics.value = group.topics
                    _group.value = group
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
