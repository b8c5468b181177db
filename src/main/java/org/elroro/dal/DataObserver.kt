package org.elroro.dal

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The result of an SDK call: nothing runs until [subscribe] is called, and the callbacks are
 * delivered on the chosen [Thread]. [dispose] stops the work and any later callback.
 */
abstract class DataObserver<T> {

    /** Where the callbacks are delivered. */
    enum class Thread(val scheduler: Scheduler) {
        MAIN(AndroidSchedulers.mainThread()),
        IO(Schedulers.io()),
        COMPUTATION(Schedulers.computation())
    }

    var disposable: Disposable? = null

    /** Runs once the work has finished, failed or been disposed. */
    var onDisposed: (() -> Unit)? = null

    protected abstract fun onSubscribe(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        thread: Thread,
    ): DataObserver<T>

    fun subscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        thread: Thread = Thread.MAIN,
    ): DataObserver<T> = onSubscribe(onSuccess, onError, thread)

    fun dispose() {
        disposable?.dispose()
    }

    companion object {
        fun <T> subscribe(
            dataObserver: DataObserver<T>,
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit,
        ): DataObserver<T> = dataObserver.subscribe(onSuccess, onError)
    }
}
