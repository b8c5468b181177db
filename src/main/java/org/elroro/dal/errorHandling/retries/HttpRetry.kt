package org.elroro.dal.errorHandling.retries

import io.reactivex.rxjava3.core.Flowable

import java.io.IOException
import java.net.UnknownHostException

import retrofit2.HttpException

abstract class HttpRetry(protected val maxRetries: Int = 3, protected val retryDelayMS: Long = 1000L) :
    BaseRetry() {

    /**
     * The count is shared by every error this instance handles and is never reset here, so one
     * instance holds one retry budget.
     */
    var retryCount: Int = 0

    /**
     * Should examine the passed in [httpException] and decide whether
     * the request should be retried
     *
     * @return a [Flowable] that will trigger up the apply chain depending
     * on whether the request will be retried or failed
     */
    protected abstract fun handleHttpError(httpException: HttpException): Flowable<*>

    /**
     * Will examine the passed in [throwable] and decide whether to
     * retry the request or pass it back up the apply chain
     *
     * @return a [Flowable] that will trigger up the apply chain depending
     * on whether the request will be retried or failed
     */
    override fun handleThrowable(throwable: Throwable): Flowable<*> {
        // Errors other than HTTP and I/O errors fail at once, with no retry.
        return when (throwable) {
            is HttpException -> handleHttpError(throwable)
            is UnknownHostException, is IOException -> {
                // if we get an unknown host exception, delay gradually increasing amounts of time, maybe the
                // network went away temporarily and the client will re-connect
                retryWithBackoff(throwable)
            }
            else -> Flowable.error<Any>(throwable)
        }
    }

    fun retryWithBackoff(throwable: Throwable): Flowable<*> {
        // The delay grows with the square of the attempt: with the defaults it is 1000, 4000 and
        // 9000 ms, and the fourth error fails.
        return if (retryCount < maxRetries) {
            retryCount++
            timer(retryCount * retryCount * retryDelayMS)
        }
        else {
            Flowable.error<Any>(throwable)
        }
    }
}
