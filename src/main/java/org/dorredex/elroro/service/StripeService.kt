/*
 * Declares access to the last Stripe card token and a suspending call that creates one.
 */
package org.dorredex.elroro.service

import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

interface StripeService {
    fun getToken(): Token?
    suspend fun getToken(card: CardParams): Token
}
