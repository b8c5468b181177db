/*
 * Implements Auth0Service with the Auth0 Android SDK. It builds an Auth0 account from string
 * resources, an authentication client on top of that account, and a SecureCredentialsManager that
 * stores data in SharedPreferences. The ID token and login email are cached in memory only.
 * saveCredentials sets the token, getLoginEmail uses that token to fetch user info, and
 * clearCredentials resets the token, the email and the stored credentials. The SDK's callback
 * calls are turned into suspend functions with suspendCancellableCoroutine, and each public
 * suspend method runs on the injected dispatcher.
 */
package org.dorredex.elroro.service

import android.app.Application
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.DefaultClient
import com.auth0.android.result.Credentials
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.dorredex.elroro.R
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class Auth0ServiceImp(
    private val application: Application,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Auth0Service {

    /**
     * Empty means no token. hasToken and getLoginEmail only test for emptiness, so an empty
     * idToken looks the same as no token at all.
     */
    private var _token = ""
    /**
     * Once non-empty, getLoginEmail returns this value without a network call until
     * clearCredentials resets it.
     */
    private var _loginEmail = ""

    /**
     * Created on first access. Networking logging is turned off on its client.
     */
    override val auth0 by lazy {
        val clientId = application.getString(R.string.auth0_client_id)
        val domain = application.getString(R.string.auth0_domain)
        val instance = Auth0(clientId, domain)
        instance.networkingClient = DefaultClient(enableLogging = false)
        instance
    }

    private val apiClient by lazy { AuthenticationAPIClient(auth0) }

    /**
     * Built eagerly during construction. Passing apiClient here forces both the apiClient and
     * auth0 lazy values to initialize at that point.
     */
    private var _credentialsManager =
        SecureCredentialsManager(
            application,
            apiClient,
            SharedPreferencesStorage(
                application
            )
        )

    override val credentialsManager: SecureCredentialsManager get() = _credentialsManager

    /**
     * Afterwards hasToken is false, and getLoginEmail returns "" without making any request.
     */
    override fun clearCredentials() {
        clearToken()
        _credentialsManager.clearCredentials()
        _loginEmail = ""
    }

    override fun clearToken() {
        _token = ""
    }

    /**
     * Example: with token "abc" and no cached email, the first call fetches the profile, caches
     * its email and returns it, and later calls return the cached value. With an empty token the
     * result is "". A missing profile email is cached as "", so the next call queries again.
     */
    override suspend fun getLoginEmail(): String = withContext(ioDispatcher) {
        if (_loginEmail.isNotEmpty())
            return@withContext _loginEmail
        if (token.isNotEmpty()) {
            _loginEmail = getUserEmail(apiClient, token)
        }
        _loginEmail
    }

    /**
     * Does not update the in-memory token, so hasToken stays false until saveCredentials is
     * called.
     */
    override suspend fun getSavedCredentials(): Credentials = withContext(ioDispatcher) {
        getCredentialAsync(_credentialsManager)
    }

    // getCredentialAsync
    private suspend fun getCredentialAsync(manager: SecureCredentialsManager): Credentials {
        // A failure from the manager resumes the coroutine with that CredentialsManagerException,
        // so the exception is thrown from the suspending call.
        return suspendCancellableCoroutine { cont ->
            Timber.d("in getCredentialAsync, current thread ${Thread.currentThread()}")
            manager.getCredentials(object :
                Callback<Credentials, CredentialsManagerException> {
                override fun onFailure(error: CredentialsManagerException) {
                    cont.resumeWithException(error)
                }

                override fun onSuccess(result: Credentials) {
                    Timber.d("in getCredentialAsync success, current thread ${Thread.currentThread()}")
                    cont.resume(result)
                }
            })
        }
    }

    override val token: String get() = _token

    override fun hasToken(): Boolean = _token.isNotEmpty()

    override fun login(
        userName: String,
        pwd: String,
        callback: Callback<Credentials, AuthenticationException>
    ) {
        apiClient
            .login(userName, pwd)
            .start(callback)
    }

    // get user email from auth0
    private suspend fun getUserEmail(
        api: AuthenticationAPIClient,
        token: String
    ): String {
        // Errors are logged and then rethrown to the caller. A profile with no email resolves to
        // "".
        return suspendCancellableCoroutine { cont ->
            api.userInfo(token)
                .start(object : Callback<com.auth0.android.result.UserProfile, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        Timber.e(error)
                        cont.resumeWithException(error)
                    }

                    override fun onSuccess(result: com.auth0.android.result.UserProfile) {
                        cont.resume(result.email ?: "")
                    }
                })
        }
    }

    override suspend fun logOut(context: Context) {
        withContext(ioDispatcher) {
            logOutAsync {
                // Starts the browser-based Auth0 logout using the given scheme and passes in the
                // callback built by logOutAsync.
                WebAuthProvider.logout(auth0).withScheme("hmauth").start(context, it)
            }
        }
    }

    // logoutAsync
    private suspend fun logOutAsync(
        block: (Callback<Void?, AuthenticationException>) -> Unit
    ): Void? {
        // Local credentials are cleared on both success and failure, so the app is always signed
        // out locally. A failure is still rethrown after clearing.
        return suspendCancellableCoroutine { cont ->
            block(object :
                Callback<Void?, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    clearCredentials()
                    cont.resumeWithException(error)
                }

                override fun onSuccess(result: Void?) {
                    clearCredentials()
                    cont.resume(result)
                }
            })
        }
    }

    override fun saveCredentials(credentials: Credentials) {
        try {
            // The token is set before storage is written. If saving throws, the exception is only
            // logged and the in-memory token stays set.
            _token = credentials.idToken
            _credentialsManager.saveCredentials(credentials)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
