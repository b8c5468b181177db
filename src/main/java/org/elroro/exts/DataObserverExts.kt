/*
 * Bridges DataObserver callbacks into RxJava: one function wraps them in a Single, the other reads
 * them without waiting.
 */
package org.elroro.exts

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver

fun <T : Any> DataObserver<T>.convertToRxJava(): Single<T> {
    return Single.create<T> {
        subscribe(it::onSuccess, it::onError)
    }.doOnDispose {
        dispose()
    }.doFinally {
        dispose()
    }
}

/**
 * A result is captured only if subscribe calls back before it returns; an asynchronous observer
 * leaves both values in the pair null.
 */
@SuppressLint("CheckResult")
fun <T : Any> DataObserver<T>.getNow(): Pair<T?, Throwable?> {
    var data: T? = null
    var error: Throwable? = null
    Completable.create {
        subscribe({ dataIn ->
            data = dataIn
            it.onComplete()
        }, { throwable ->
            error = throwable
            it.onComplete()
        })
    }.subscribe()
    return Pair(data, error)
}
