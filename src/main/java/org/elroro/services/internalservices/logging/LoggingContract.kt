/*
 * Declares a Retrofit POST that sends one LogMessage as the request body and completes without a
 * response value.
 */
package org.elroro.services.internalservices.logging

import io.reactivex.rxjava3.core.Completable

import org.elroro.services.internalservices.logging.models.LogMessage

import retrofit2.http.Body
import retrofit2.http.POST

interface LoggingContract {

    @POST("v2/clientLogging")
    fun log(@Body logMessage: LogMessage): Completable

}
