/*
 * Fetches a virtual practice through the Retrofit contract, rejecting an empty id before any
 * request is made.
 */
package org.elroro.services.practices

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.virtualvisit.models.VirtualPractice

class PracticeServiceImpl internal constructor(private val practiceContract: PracticeContract) : PracticeService {

    override fun getVirtualPractice(practiceId: String): DataObserver<VirtualPractice> {
        val observable = if (practiceId.isEmpty())
            // An empty id becomes a MissingInformationError without calling the contract.
            Single.error<VirtualPractice>(MissingInformationError("practiceId must not be empty"))
        else
            practiceContract
                .getVirtualPractice(practiceId)
                .handleGeneralErrors()

        // Both the error and the network Single pass through subscribeOnIO before being wrapped,
        // so callers see one shape either way.
        return observable
            .subscribeOnIO()
            .subscribeForDataObs()
    }
}
