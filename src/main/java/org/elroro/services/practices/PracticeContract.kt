/*
 * Retrofit definition of the practice lookup request.
 */
package org.elroro.services.practices

import io.reactivex.rxjava3.core.Single
import org.elroro.services.virtualvisit.models.VirtualPractice
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface PracticeContract {

    /**
     * Adds the header noAuthHeader: true to this request, and the practiceId is substituted into
     * the path.
     */
    @Headers("noAuthHeader: true")
    @GET("/api/9/practices/{practiceId}")
    fun getVirtualPractice(
        @Path("practiceId") practiceId: String
    ): Single<VirtualPractice>
}
