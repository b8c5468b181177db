package org.elroro.services.internalservices.util

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.services.internalservices.util.models.ValidationConfigs
import org.elroro.services.models.ElroRoStatus

internal class PantryService(private val pantryContract: PantryContract) {
    fun getElroRoStatus(): DataObserver<ElroRoStatus> = pantryContract.getStatusPage()
        .handleGeneralErrors()
        .subscribeOnIO()
        .subscribeForDataObs()

    /**
     * Unlike getElroRoStatus, errors skip handleGeneralErrors here, so callers receive the raw
     * stream and must handle failures themselves.
     */
    fun getValidationConfigs(): Single<ValidationConfigs> = pantryContract.getValidationConfigs().subscribeOnIO()
}
