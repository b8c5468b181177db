/*
 * Loads one help topic by id from HelpRepository and exposes it as a StateFlow that starts at
 * null.
 */
package org.dorredex.methodistmobile.help

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.help.model.HelpTopic
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

class HelpDetailViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Resolved from the global Koin context at construction, so HelpRepository must be registered
     * before this ViewModel is created.
     */
    private val repo: HelpRepository = get(HelpRepository::class.java)

    private val _topic = MutableStateFlow<HelpTopic?>(null)
    val topic: StateFlow<HelpTopic?> = _topic

    fun getTopics(topicId: Int) {
        viewModelScope.launch {
            try {
                _topic.value = repo.getTopic(topicId)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
