/*
 * Extension functions for RxJava Completable, Flowable, Observable and Single that run
 * subscription work on the IO scheduler, deliver results on the Android main thread, retry
 * failures through GeneralRetry with a delay, or wrap a stream in a DataObserver. The
 * subscribeForDataObs adapters return an anonymous DataObserver that subscribes only once its
 * onSubscribe is called. That call observes on the given thread's scheduler, stores the
 * subscription in disposable and invokes onDisposed when the stream ends.
 */
package org.elroro.dal.exts

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.elroro.dal.DataObserver
import org.elroro.dal.errorHandling.retries.GeneralRetry

fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * Defaults give GeneralRetry 2 attempts with a 1000 ms delay, matching the Flowable and Single
 * overloads.
 */
fun Completable.retryWithDelay(retryAttempts: Int = 2, retryDelayMS: Long = 1000): Completable =
    retryWhen(GeneralRetry(retryAttempts, retryDelayMS))

fun Completable.subscribeForDataObs(): DataObserver<Unit> =
    object : DataObserver<Unit>() {

        private fun notifyDisposed() {
            onDisposed?.invoke()
        }

        // A Completable emits no value, so success passes Unit to fit the DataObserver<Unit>
        // callback type.
        private fun notifySuccess(onSuccess: (Unit) -> Unit) {
            onSuccess.invoke(Unit)
        }

        override fun onSubscribe(
            onSuccess: (Unit) -> Unit,
            onError: (Throwable) -> Unit,
            thread: Thread,
        ): DataObserver<Unit> {
            // doFinally sits after observeOn, so onDisposed fires after completion or error has
            // been delivered, and also when disposable is disposed.
            disposable = this@subscribeForDataObs.observeOn(thread.scheduler)
                .doFinally { notifyDisposed() }
                .subscribe({ notifySuccess(onSuccess) }, { onError(it) })

            // Returning this lets callers chain onSubscribe and keep the observer that owns
            // disposable.
            return this
        }
    }

fun Completable.subscribeOnIO(): Completable = subscribeOn(Schedulers.io())

fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Flowable<T>.retryWithDelay(retryAttempts: Int = 2, retryDelayMS: Long = 1000): Flowable<T> =
    retryWhen(GeneralRetry(retryAttempts, retryDelayMS))

fun <T : Any> Flowable<T>.subscribeOnIO(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.subscribeForDataObs(): DataObserver<T> =
    object : DataObserver<T>() {

        private fun notifyDisposed() {
            onDisposed?.invoke()
        }

        override fun onSubscribe(
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit,
            thread: Thread,
        ): DataObserver<T> {
            // Unlike the Single and Completable versions, onSuccess runs once per emitted item;
            // onDisposed waits until completion, error or disposal.
            disposable = this@subscribeForDataObs.observeOn(thread.scheduler)
                .doFinally { notifyDisposed() }
                .subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) })

            return this
        }
    }

fun <T : Any> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.retryWithDelay(retryAttempts: Int = 2, retryDelayMS: Long = 1000): Single<T> =
    retryWhen(GeneralRetry(retryAttempts, retryDelayMS))

fun <T : Any> Single<T>.subscribeForDataObs(): DataObserver<T> =
    object : DataObserver<T>() {

        private fun notifyDisposed() {
            onDisposed?.invoke()
        }

        override fun onSubscribe(
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit,
            thread: Thread,
        ): DataObserver<T> {
            // A Single emits one value or one error, so exactly one callback runs before
            // onDisposed.
            disposable = this@subscribeForDataObs.observeOn(thread.scheduler)
                .doFinally { notifyDisposed() }
                .subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) })

            return this
        }
    }

/**
 * subscribeOn takes effect wherever it appears in the chain, unlike observeOn.
 */
fun <T : Any> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())
