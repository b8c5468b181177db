package org.elroro

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.elroro.dal.exts.subscribeOnIO

/**
 * Supplies the auth token to the SDK.
 * [onNewTokenRequest] is called whenever a token is requested; the host app answers with [setNewAuthToken].
 */
abstract class RefreshTokenContract {

    abstract fun onNewTokenRequest()

    private val tokenSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Every subscription calls onNewTokenRequest again, so each 401 asks the host anew.
     */
    internal val tokenObservable: Observable<String>
        get() = Observable.defer { tokenSubject.skip(if (tokenSubject.hasValue()) 1L else 0L) }
            .mergeWith(Completable.fromAction { onNewTokenRequest() })
            .subscribeOnIO()

    /**
     * An empty token makes the 401 handling sign out and fail.
     */
    fun setNewAuthToken(token: String) {
        tokenSubject.onNext(token)
    }
}
