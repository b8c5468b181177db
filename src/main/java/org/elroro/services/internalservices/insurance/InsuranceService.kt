/*
 * Fetches the insurance payers for a tenant through the Retrofit contract and unwraps the payer
 * list from the response. The chain then passes through handleGeneralErrors, subscribeOnIO and
 * subscribeForDataObs to produce a DataObserver for callers.
 */
package org.elroro.services.internalservices.insurance

import org.elroro.dal.DataObserver
import org.elroro.dal.ElroRoKoinComponent
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.exts.handleGeneralErrors
import org.elroro.services.models.InsurancePayer

public class InsuranceService(internal val insuranceContract: InsuranceContract) :
    ElroRoKoinComponent {

    public fun getInsurancePayers(tenant: String): DataObserver<List<InsurancePayer>> {

        return insuranceContract.getInsurancePayers(tenant)
            .map {
                // The explicit type fixes the element type the chain emits as
                // List<InsurancePayer>.
                val payers: List<InsurancePayer> = it.payersList
                payers
            }
            .handleGeneralErrors().subscribeOnIO().subscribeForDataObs()

    }
}
