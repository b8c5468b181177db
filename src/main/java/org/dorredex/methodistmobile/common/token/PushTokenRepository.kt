/*
 * Caches the push token in memory and turns the callback-based token request into a suspending
 * call. fetchToken runs on the given dispatcher and asks FetchTokenAction only while the cache is
 * empty. TokenTaskListener then resumes the suspended caller with the result.
 */
package org.dorredex.methodistmobile.common.token

import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class PushTokenRepository(private val dispatcher: CoroutineDispatcher = Dispatchers.IO): TokenProvider {
    private var token: String = ""

    private suspend fun requestToken(block: (OnCompleteListener<String>) -> Unit): String {
        return suspendCancellableCoroutine {
            Timber.d("callback service thread: ${Thread.currentThread().name}")
            block(TokenTaskListener(it))
        }
    }

    override fun getToken()  = token

    override suspend fun fetchToken(): String {
        return try{
            withContext(dispatcher){
                // An empty string means nothing is cached. A failed fetch returns "" without
                // storing anything, so the next call asks again.
                if(token.isEmpty()){
                    token = requestToken(FetchTokenAction.instance)
                }
                token
            }
        } catch (e: Exception){
            Timber.e(e)
            ""
        }
    }

    override fun setToken(token: String) {
        this.token = token
    }
}
