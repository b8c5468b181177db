/*
 * Starts the app version check and the privacy-policy date lookup in the given scope as soon as it
 * is built, and publishes their results through UpdateState. Each check sets its flag to true when
 * it ends, on success or on any thrown error, so observers waiting on the flags get a signal
 * either way. updateAction and privacyDate hold the results, and checkForUpdate marks an optional
 * update as skipped.
 */
package org.dorredex.methodistmobile.home

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.coroutine.CoroutineScopes
import org.dorredex.methodistmobile.io.repository.LocationRepository
import org.dorredex.methodistmobile.io.repository.PrivacyPolicyRepository
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class UpdateViewModel(externalScope: CoroutineScope = CoroutineScopes.Default) : UpdateState {
    private val scope = externalScope
    /**
     * Koin's inject is lazy, so both repositories are resolved on first use inside the launched
     * coroutines.
     */
    private val appRepository: LocationRepository by inject(LocationRepository::class.java)
    private val privacyRepository: PrivacyPolicyRepository by inject(PrivacyPolicyRepository::class.java)
    private val versionChecked = MutableStateFlow(false)
    private val privacyChecked = MutableStateFlow(false)
    override val privacyCheckedFlow: StateFlow<Boolean>
        get() = privacyChecked
    override val versionCheckedFlow: StateFlow<Boolean>
        get() = versionChecked
    override var updateAction: UpdateAction? = null
        private set
    private var privacyDate = MutableStateFlow<LocalDate?>(null)
    override val privacyDateFlow: StateFlow<LocalDate?>
        get() = privacyDate
    private var skipped = false

    override val isSkipped: Boolean
        get() = skipped

    init {
        checkAppVersion()
        loadPrivacyDate()
    }

    private fun checkAppVersion() {
        scope.launch {
            try {
                val response = appRepository.getAppVersion(218)

                if (response.isSuccessful && response.body()?.action != null) {
                    // Set before the flag is emitted, so a collector that sees true can read it;
                    // no action leaves it null.
                    updateAction = response.body()!!.action
                }
                versionChecked.emit(true)
            } catch (e: Throwable) {
                Timber.e(e)
                versionChecked.emit(true)
            }
        }
    }

    private fun loadPrivacyDate() {
        scope.launch {
            try {
                val localDate = privacyRepository.getPrivacyPolicyUpdate()
                // A null date leaves privacyDate at null while the checked flag still turns true.
                if (localDate != null) {
                    privacyDate.value = localDate
                }
                privacyChecked.value = true
            } catch (e: Throwable) {
                Timber.e(e)
                privacyChecked.value = true
            }
        }
    }

    override fun checkForUpdate() {
        updateAction?.let {
            // Only an optional update sets skipped; a required or absent action leaves it
            // unchanged, and nothing resets it.
            if (!it.isUpdateRequired()) {
                skipped = true
            }
        }
    }
}
