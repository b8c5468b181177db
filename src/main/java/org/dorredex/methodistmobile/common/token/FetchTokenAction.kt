/*
 * Requests the Firebase Cloud Messaging token through a shared function object that hands the
 * caller's completion listener to the token task.
 */
package org.dorredex.methodistmobile.common.token

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class FetchTokenAction private constructor() : (OnCompleteListener<String>) -> Unit {
    companion object{
        val instance = FetchTokenAction()
    }

    override fun invoke(listener: OnCompleteListener<String>) {
        handleTokenResult(listener)
    }

    fun handleTokenResult(listener: OnCompleteListener<String>){
        Timber.d("token service thread: ${Thread.currentThread().name}")
        // Returns immediately; the listener runs later, once the token task succeeds or fails.
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener(listener)
    }

}
