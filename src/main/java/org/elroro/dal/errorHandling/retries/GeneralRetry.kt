/*
 * Retry policy for RxJava retryWhen that answers each error with a fixed-delay timer, which
 * resubscribes the source, until maxRetries errors have been retried; the next error is then
 * passed on.
 */
package org.elroro.dal.errorHandling.retries

import io.reactivex.rxjava3.core.Flowable

import java.util.concurrent.TimeUnit

class GeneralRetry(private val maxRetries: Int = 2, private val retryDelayMS: Long = 1000) :
    BaseRetry() {

    private var retryCount: Int = 0

    /** retryWhen calls this once per subscription, so each subscription counts its own retries. */
    override fun apply(t: Flowable<Throwable>): Flowable<*> =
        GeneralRetry(maxRetries, retryDelayMS).let { retry -> t.flatMap { retry.retryOrFail(it) } }

    override fun handleThrowable(throwable: Throwable): Flowable<*> {
        return retryOrFail(throwable)
    }

    private fun retryOrFail(throwable: Throwable): Flowable<*> {
        // The post-increment compares the old count: with maxRetries 2, counts 0 and 1 get a timer
        // and the third error, at count 2, fails.
        return if (retryCount++ < maxRetries) {
            Flowable.timer(retryDelayMS, TimeUnit.MILLISECONDS)
        } else {
            Flowable.error<Any>(throwable)
        }
    }
}
