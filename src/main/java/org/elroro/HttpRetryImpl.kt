/*
 * Retry policy built on HttpRetry that logs each throwable as a warning and picks a plan from the
 * HTTP status. A 401 asks the host's RefreshTokenContract for a token, signs in or out with it,
 * then retries with backoff. Other 4xx codes fail at once, except 432, which is treated like
 * non-4xx codes with the base backoff retry. The defaults are 3 retries with 1000 ms delay.
 */
package org.elroro

import io.reactivex.rxjava3.core.Flowable
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.errorHandling.retries.HttpRetry
import org.elroro.logs.Logger
import org.koin.core.component.inject
import retrofit2.HttpException

class HttpRetryImpl(maxRetries: Int = 3, retryDelayMS: Long = 1000) :
    HttpRetry(maxRetries, retryDelayMS), ElroRoKoinComponent {
    private val logger: Logger by inject()

    override fun handleThrowable(throwable: Throwable): Flowable<*> {
        logger.w(this, throwable)
        return super.handleThrowable(throwable)
    }

    override fun handleHttpError(httpException: HttpException): Flowable<*> {
        // This is the fallback plan for any status not handled below, including 432 and codes
        // outside 400..499.
        var retryWithBackoffThen = retryWithBackoff(httpException)
        when (httpException.code()) {
            401 -> {
                val refreshTokenContract = getKoin().get<RefreshTokenContract>()
                // Subscribing to tokenObservable calls onNewTokenRequest, and take(1) waits for
                // just the next token the host supplies.
                retryWithBackoffThen = refreshTokenContract.tokenObservable
                    .take(1)
                    .doOnNext {
                        // An empty token signs out and then fails with the original exception in
                        // map, so nothing is retried; a non-empty token signs in, and only
                        // completion is passed on to the backoff retry.
                        if (it.isEmpty()) {
                            ElroRoSDK.signOut()
                        } else {
                            ElroRoSDK.signIn(it)
                        }
                    }
                    .map {
                        if (it.isEmpty()) {
                            throw httpException
                        }
                        it
                    }
                    .ignoreElements()
                    .andThen(retryWithBackoffThen)
                    .also {
                        // This runs as soon as the chain is built, before any token arrives,
                        // setting retryCount to maxRetries.
                        retryCount = maxRetries
                    }
            }

            // 432 is retried like errors outside the 4xx range
            432 -> {

            }

            in 400..499 -> {
                // The when branches are checked in order, so 401 and 432 never reach here; every
                // other 4xx fails immediately without a retry.
                return Flowable.error<Any>(httpException)
            }
        }
        return retryWithBackoffThen
    }
}
