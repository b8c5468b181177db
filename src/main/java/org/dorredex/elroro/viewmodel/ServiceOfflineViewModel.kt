/*
 * Loads offline-screen content from a feature-flag string holding JSON. Each time the flag service
 * reports ready, the flag is read and parsed with Gson into OfflineContentModel, then published
 * through offlineContentData. Collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package org.dorredex.elroro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.dorredex.elroro.model.OfflineContentModel
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ServiceOfflineViewModel : ViewModel() {

    private val offlineContentFlagKey = "vuc_offline_content"

    private val featureFlagService: FeatureFlagService = KoinJavaComponent.get(FeatureFlagService::class.java)
    private val _offlineContentData = MutableLiveData<OfflineContentModel>()

    init {

        viewModelScope.launch {
            featureFlagService.observeReady().collect { ready ->
                if (ready) {
                    val offlineContentRawData = featureFlagService.getStringFlag(
                        flagKey = offlineContentFlagKey,
                        default = ""
                    )
                    Timber.d("launchdarkly $offlineContentFlagKey $offlineContentRawData")
                    try {
                        // Malformed JSON throws and is only logged, and a null result is skipped,
                        // so in both cases the previous content stays.
                        val content = Gson().fromJson(offlineContentRawData, OfflineContentModel::class.java)
                        content?.let {
                            // Assigning value directly relies on viewModelScope running on the
                            // main dispatcher.
                            _offlineContentData.value = it
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    val offlineContentData: LiveData<OfflineContentModel>
        get() = _offlineContentData
}
