/*
 * Wraps the Stripe Android client to turn card details into a payment token. The constructor
 * configures Stripe's global PaymentConfiguration and builds a client, both with the publishable
 * key from string resources. The suspending getToken bridges Stripe's callback into a coroutine on
 * the given dispatcher. It caches each successful token, which the parameterless getToken then
 * returns.
 */
package org.dorredex.elroro.service

import android.app.Application

import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.dorredex.elroro.R

import timber.log.Timber

class StripeServiceImp(
    application: Application,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StripeService {

    private val key: String = application.getString(R.string.stripe_public_key)
    private var stripe: Stripe
    /**
     * Holds the most recent successful token. It stays null until a request succeeds, and a later
     * failure leaves the previous token in place.
     */
    private var _paymentToken: Token? = null

    init {
        // Sets the global configuration used by other Stripe components; the client on the next
        // line gets the same key directly.
        PaymentConfiguration.init(application.applicationContext, key)
        stripe = Stripe(application.applicationContext, key)
    }

    override fun getToken(): Token? {
        return _paymentToken
    }

    override suspend fun getToken(card: CardParams): Token {
        // ioDispatcher defaults to Dispatchers.IO and can be replaced through the constructor, for
        // example with a test dispatcher.
        return withContext(ioDispatcher) {
            suspendCancellableCoroutine<Token> { cont ->
                stripe.createCardToken(card, null, null,
                    object : ApiResultCallback<Token> {
                        override fun onSuccess(result: Token) {
                            // Cached before resuming, so the token is already visible through
                            // getToken() when the caller continues.
                            _paymentToken = result
                            cont.resume(result)
                        }

                        override fun onError(e: Exception) {
                            Timber.e(e)
                            // After logging, the exception is thrown from the suspending getToken
                            // to its caller, which must handle it.
                            cont.resumeWithException(e)
                        }

                    })
            }
        }
    }
}
