/*
 * Computes once, at creation, whether the user has finished every consent step, and publishes that
 * single Boolean through flow so the home screen can choose its path.
 */
package org.dorredex.methodistmobile.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.koin.java.KoinJavaComponent

class HomeStateViewModel : ViewModel() {

    private val updateState: UpdateState = KoinJavaComponent.get(UpdateState::class.java)
    private val launchDarkly: FeatureFlagService = KoinJavaComponent.get(FeatureFlagService::class.java)
    private val consentService: HomeGate = KoinJavaComponent.get(HomeGate::class.java)

    /**
     * Buffered, so the result survives until a collector attaches; each value reaches only one
     * collector.
     */
    private val channel = Channel<Boolean>(Channel.BUFFERED)
    val flow: Flow<Boolean> = channel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Consented only with accepted terms, no pending location disclosure and completed onboarding
            var isConsented = consentService.isTermAccepted()
            // For example, accepted terms with a disclosure still due gives false, even when
            // onboarding is done.
            if (consentService.shouldShowLocationDisclosure()) isConsented = false
            if (!consentService.isOnboardingCompleted()) isConsented = false

            channel.send(isConsented)
        }
    }
}
