/*
 * Evaluates LaunchDarkly feature flags for the current user. Construction calls start, which
 * fetches a token on the external IO scope to use as the context key, then runs initializeClient
 * on the dispatcher. initializeClient loads the stored groups, builds an LDContext with platform,
 * device type, app version and groups, and waits up to five seconds for the client, after which
 * readyFlow becomes true. Until ldClient is set, each getter returns its default, and a lookup
 * that throws is logged and also returns the default.
 */
package org.dorredex.methodistmobile.common.launchDarkly

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LDClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.R
import org.dorredex.methodistmobile.common.coroutine.CoroutineScopes
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FeatureService(
    val application: Application,
    private val appVersionName: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val externalIOScope: CoroutineScope = CoroutineScopes.IO,
) : FeatureFlagService {

    /**
     * Set once initialization begins. start checks it together with failed to decide whether to
     * launch another attempt.
     */
    private var started = false
    private val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Disabled)
        .mobileKey(application.getString(R.string.launchDarklyMobileKey))
        .build()

    /**
     * LaunchDarkly client
     */
    private var ldClient: LDClient? = null

    /** cached key from [TokenProvider], used as the LaunchDarkly context key.  */
    private var userKey: String? = null

    private lateinit var ldContext: LDContext
    /**
     * Guarded by groupsMutex. It is replaced from preferences in initializeClient and appended to
     * in updateUserGroup.
     */
    private var userGroups = mutableListOf<String>()
    private val groupsMutex = Mutex()
    /**
     * Emits true once LDClient.init completes. Nothing here sets it back to false.
     */
    private val readyFlow = MutableStateFlow(false)

    /**
     * Resolved from Koin at construction, so a TokenProvider must already be registered. The
     * preference store is resolved lazily on first use.
     */
    private val tokenRepository: TokenProvider = KoinJavaComponent.get(TokenProvider::class.java)
    private val settingsLazy: Lazy<PreferenceStore> = KoinJavaComponent.inject(PreferenceStore::class.java)
    private val preferences: PreferenceStore
        get() = settingsLazy.value
    private var failed = false

    override fun getBooleanFlag(flagKey: String, default: Boolean): Boolean {
        var value = default
        try {
            ldClient?.let {
                value = ldClient!!.boolVariation(flagKey, default)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return value
    }

    override fun getStringFlag(flagKey: String, default: String): String {
        var value = default
        try {
            ldClient?.let {
                // The SDK fallback here is an empty JSON object, not default. value keeps default
                // only when no client exists or the lookup throws.
                val ldValue = LDValue.buildObject().build()
                value = ldClient?.jsonValueVariation(flagKey, ldValue)?.stringValue()!!
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return value

    }

    override fun observeReady(): StateFlow<Boolean> {
        return readyFlow
    }

    override fun getStringFlagOrDefault(flagKey: String, default: String): String {
        var value = default
        try {
            ldClient?.let {
                // Unlike getStringFlag, this passes the caller's default to the SDK as its
                // fallback.
                value = ldClient?.stringVariation(flagKey, default)!!
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return value
    }

    override fun updateUserGroup(newGroup: String) {
        Timber.d("LaunchDarkly update user")
        // The work is asynchronous, so the call returns before the group is saved or identified. A
        // group already in the list changes nothing.
        externalIOScope.launch {
            try {
                Timber.d("updateUserGroup, current thread ${Thread.currentThread()}" )
                groupsMutex.withLock {
                    if (!userGroups.contains(newGroup)) {
                        userGroups.add(newGroup)
                        // Saved under the same key that initializeClient reads at startup.
                        preferences.putStringSet("key.launchDarkly_user_group", userGroups.toSet())

                        ldContext = LDContext.builder(userKey)
                            .set("platform", "Android")
                            .set("isPhone", application.getString(R.string.isPhone) == "true")
                            .set("appVersion", appVersionName)
                            .set("group", LDValue.Convert.String.arrayFrom(userGroups))
                            .build()
                        // get() blocks this IO thread while groupsMutex is held. If the client is
                        // not initialized, ldClient!! fails inside runCatching, identified is
                        // false, and the group stays only in the list and in preferences.
                        val identified = runCatching {
                            ldClient!!.identify(ldContext).get()
                        }.isSuccess
                        if (identified) {
                            ldClient!!.flush()
                        }
                        Timber.d("LaunchDarkly User identify: $identified")
                    }
                }
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
    }

    init {
        Timber.d("FeatureService init")
        start()
    }

    /**
     * Does nothing when a client already exists.
     */
    private suspend fun initializeClient() =
        withContext(dispatcher) {
            try {
                if (ldClient == null) {
                    started = true
                    Timber.d("FeatureService thread: ${Thread.currentThread().name}")
                    // The mutex keeps updateUserGroup from changing the list while it is reloaded
                    // and copied into the context.
                    groupsMutex.withLock {
                        userGroups =
                            preferences.getStringSet(
                                "key.launchDarkly_user_group",
                                setOf()
                            )?.toMutableList() ?: mutableListOf()
                        Timber.d("feature group: ${userGroups.joinToString()}")
                        ldContext =
                            LDContext.builder(userKey!!)
                                .set("platform", "Android")
                                .set("isPhone", application.getString(R.string.isPhone) == "true")
                                .set("appVersion", appVersionName)
                                .set("group", LDValue.Convert.String.arrayFrom(userGroups))
                                .build()
                    }

                    runCatching {
                        // If get times out or init fails, the assignment never happens and
                        // onFailure runs. ldClient stays null, so the getters keep returning
                        // defaults and a later start may retry.
                        ldClient = LDClient.init(application, ldConfig, ldContext).get(5L, TimeUnit.SECONDS)
                    }.onSuccess {
                        Timber.d("FeatureService status ready")
                        failed = false
                        readyFlow.emit(true)
                    }.onFailure {
                        failed = true
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                failed = true
            }
        }


    /**
     * Launches an attempt only when initialization has not begun or the last attempt failed.
     */
    fun start() {
        if (!started || failed) {
            externalIOScope.launch {
                try {
                    Timber.d("FeatureService thread: ${Thread.currentThread().name}")
                    failed = false

                    // A non-empty key is cached, so retries reuse it instead of fetching again.
                    if (userKey.isNullOrEmpty()) {
                        userKey = tokenRepository.fetchToken()
                    }
                    Timber.d("FeatureService token: ${if (userKey.isNullOrEmpty()) "missing" else "present"}")

                    if (!userKey.isNullOrEmpty()) {
                        initializeClient()
                    } else {
                        // With no token there is no context key, so the attempt is marked failed
                        // for a later start to retry.
                        failed = true
                    }
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
