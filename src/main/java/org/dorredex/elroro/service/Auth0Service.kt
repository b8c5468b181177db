/*
 * Declares the Auth0 sign-in contract: the account and secure credentials manager, password login,
 * saving and loading credentials, an ID token held in memory, and logout.
 */
package org.dorredex.elroro.service

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

interface Auth0Service {
    val auth0: Auth0
    val credentialsManager: SecureCredentialsManager
    fun clearToken()
    fun clearCredentials()
    suspend fun getLoginEmail(): String
    suspend fun getSavedCredentials(): Credentials
    /**
     * Reports its outcome only through the callback, so a successful login still has to be
     * followed by saveCredentials.
     */
    fun login(
        userName: String,
        pwd: String,
        callback: Callback<Credentials, AuthenticationException>
    )

    fun saveCredentials(credentials: Credentials)
    fun hasToken(): Boolean
    val token: String
    suspend fun logOut(context: Context)
}
