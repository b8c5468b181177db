/*
 * Runs the consent sequence as a chain of suspend checks against the HomeGate resolved from Koin;
 * each check either sends one ConsentEvent and stops or hands on to the next check. The screen
 * collects eventFlow and reports back through the public methods, which store the answer in the
 * gate and then resume the chain at the matching step.
 */
package org.dorredex.methodistmobile.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ConsentViewModel : ViewModel() {
    private val consentManager: HomeGate = KoinJavaComponent.get(HomeGate::class.java)
    /**
     * Buffered, so events sent from init before the screen starts collecting are held rather than
     * lost; receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<ConsentEvent>(Channel.BUFFERED)
    val eventFlow: Flow<ConsentEvent> = eventChannel.receiveAsFlow()

    /**
     * On creation, the flow always starts at the terms check and walks promptNotice,
     * promptLocationDisclosure, then promptOnboarding.
     */
    init {
        viewModelScope.launch {
            this@ConsentViewModel.promptTerms()
        }
    }

    private suspend fun promptLocationDisclosure() {
        // Disclosure is skipped when permission is already granted or the gate says no disclosure
        // is due.
        if (consentManager.hasLocationPermission() || !consentManager.shouldShowLocationDisclosure()) {
            promptOnboarding()
        } else {
            eventChannel.send(ConsentEvent.RequestTermsEvent)
        }
    }

    private suspend fun promptOnboarding() {
        if (consentManager.isOnboardingCompleted()) {
            eventChannel.send(ConsentEvent.DismissEvent)
        } else {
            eventChannel.send(ConsentEvent.RequestPrivacyEvent)
        }
    }

    private suspend fun promptNotice() {
        if (consentManager.needsNotificationPermission()) {
            eventChannel.send(ConsentEvent.RequestNoticeEvent)
        } else {
            promptLocationDisclosure()
        }
    }

    private suspend fun promptTerms() {
        if (consentManager.isTermAccepted()) {
            promptNotice()
        } else {
            eventChannel.send(ConsentEvent.ConsentResetEvent)
        }
    }

    /**
     * The answer is stored first so the gate reflects it; only a refusal resumes the chain here,
     * and an agreement sends nothing.
     */
    fun onAgreementChanged(agreed: Boolean) {
        consentManager.setLocationDisclosureAccepted(agreed)
        if (!agreed) {
            this.viewModelScope.launch {
                promptOnboarding()
            }
        }
    }

    fun onLocationPermissionResult() {
        this.viewModelScope.launch {
            promptOnboarding()
        }
    }

    fun refreshConsent() {
        this.viewModelScope.launch {
            promptLocationDisclosure()
        }
    }

    /**
     * Onboarding is marked completed before DismissEvent is sent, so any later promptOnboarding
     * also dismisses.
     */
    fun onDismissed() {
        consentManager.markOnboardingCompleted()
        this.viewModelScope.launch {
            eventChannel.send(ConsentEvent.DismissEvent)
        }
    }

    fun acceptTerms(){
        consentManager.setTermAccepted()
        this.viewModelScope.launch {
            promptNotice()
        }
    }
}
