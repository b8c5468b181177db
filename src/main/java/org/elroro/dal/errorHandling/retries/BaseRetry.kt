package org.elroro.dal.errorHandling.retries

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Fits retryWhen: each upstream error arrives on the input Flowable, and an emission from the
 * returned Flowable resubscribes.
 */
abstract class BaseRetry : Function<Flowable<Throwable>, Flowable<*>> {

    /** Simple converter to RX compatible delay */
    protected fun timer(retryDelayMS: Long) = Flowable.timer(retryDelayMS, TimeUnit.MILLISECONDS)

    protected abstract fun handleThrowable(throwable: Throwable): Flowable<*>

    /**
     * Will call when [Flowable] is ready for retry.
     * Expects 1 lambda param to be a [Flowable] containing the retried [Throwable]
     *
     * @return a valid [Flowable] that when it 'emits' a value, the request will be retried,
     * but when it errors, it will bubble up through the apply chain ending in the RX workflow error receiver.
     */
    override fun apply(t: Flowable<Throwable>): Flowable<*> = t.flatMap { handleThrowable(it) }
}
