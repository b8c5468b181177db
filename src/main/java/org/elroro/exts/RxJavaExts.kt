package org.elroro.exts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.elroro.ElroRoSDK
import org.elroro.HttpRetryImpl
import org.elroro.dal.errorHandling.retries.BaseRetry
import org.elroro.logs.Logger
import org.elroro.services.NetworkError
import retrofit2.HttpException

/**
 * Use this function on completable chains to map network errors from specific response codes and to automatically log errors,
 * you can pass a new retry instance to try to retry failed calls. The default is retryWhen(HttpRetryImpl())
 * Set to null to avoid retrying.
 */
fun Completable.handleGeneralErrors(retry: BaseRetry? = HttpRetryImpl()): Completable {
    // The retry wraps the raw source, so retries see the original HttpException and mapping
    // happens only after retries are exhausted. A null retry skips retrying.
    val newChain = retry?.let { this.retryWhen(it) } ?: this
    return newChain.onErrorResumeNext {
        when {
            // HTTP failures go through toNetworkError. Every other error passes on unchanged.
            it is HttpException -> Completable.error(it.toNetworkError())
            else -> Completable.error(it)
        }
    }.doOnError {
        // Mapped NetworkError instances are not logged. Unmapped HTTP codes stay HttpException, so
        // they are logged.
        if (it !is NetworkError) {
            ElroRoSDK.koinApplication.koin.get<Logger>().e(this, it)
        }
    }
}

/**
 * Use this function to inject custom responses for specific error codes on completable chains
 */
fun Completable.injectHttpError(onErrorReturn: (HttpException) -> Throwable): Completable {
    // Only an HttpException is replaced, by whatever the lambda returns. Other errors pass on
    // unchanged.
    return this.onErrorResumeNext {
        when (it) {
            is HttpException -> Completable.error(onErrorReturn(it))
            else -> Completable.error(it)
        }
    }
}


/**
 * Use this function on single chains to map network errors from specific response codes and to automatically log errors
 * you can pass a new retry instance to try to retry failed calls. The default is retryWhen(HttpRetryImpl())
 * Set to null to avoid retrying.
 */
fun <T : Any> Single<T>.handleGeneralErrors(retry: BaseRetry? = HttpRetryImpl()): Single<T> {
    // Same order as the Completable version: retry first, then map, then log.
    val newChain = retry?.let { this.retryWhen(it) } ?: this
    return newChain.onErrorResumeNext {
        when {
            it is HttpException -> Single.error<T>(it.toNetworkError())
            else -> Single.error<T>(it)
        }
    }.doOnError {
        if (it !is NetworkError) {
            ElroRoSDK.koinApplication.koin.get<Logger>().e(this, it)
        }
    }
}

/**
 * Use this function to inject custom responses for specific error codes on single chains
 */
fun <T : Any> Single<T>.injectHttpError(onErrorReturn: (HttpException) -> Throwable): Single<T> {
    return this.onErrorResumeNext {
        when (it) {
            is HttpException -> Single.error<T>(onErrorReturn(it))
            else -> Single.error<T>(it)
        }
    }
}

/**
 * Codes outside this list return the exception itself. For example, 403 stays an HttpException and
 * is still logged.
 */
private fun HttpException.toNetworkError(): Throwable {
    return when (code()) {
        400 -> NetworkError.BadRequestError()
        401 -> NetworkError.NotAuthError()
        404 -> NetworkError.NotFoundError()
        432 -> NetworkError.ServiceFailedError()
        500 -> NetworkError.ServiceUnavailableError()
        else -> this
    }
}
