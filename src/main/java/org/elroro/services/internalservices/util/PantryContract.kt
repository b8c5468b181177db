/*
 * Declares the Retrofit endpoints for the status page and the validation configs, each returned as
 * a single-emission RxJava Single.
 */
package org.elroro.services.internalservices.util

import io.reactivex.rxjava3.core.Single
import org.elroro.services.internalservices.util.models.ValidationConfigs
import org.elroro.services.models.ElroRoStatus
import retrofit2.http.GET

internal interface PantryContract {

    @GET("v1/statuspage")
    fun getStatusPage(): Single<ElroRoStatus>

    @GET("v1/validationConfigs")
    fun getValidationConfigs(): Single<ValidationConfigs>

}
