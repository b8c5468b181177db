/*
 * A Consumer that logs any Throwable it gets through Timber at error level; it is installed as
 * RxJava's global error handler.
 */
package org.dorredex.methodistmobile

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
