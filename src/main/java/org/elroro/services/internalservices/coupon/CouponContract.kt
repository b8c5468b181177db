/*
 * Declares a Retrofit GET endpoint that verifies a coupon code by placing it in the path and
 * returns one CouponCode.
 */
package org.elroro.services.internalservices.coupon

import io.reactivex.rxjava3.core.Single

import org.elroro.services.virtualvisit.models.CouponCode

import retrofit2.http.GET
import retrofit2.http.Path

interface CouponContract {

    @GET("/api/v2/coupon/{couponCode}/verify")
    fun getCouponCode(@Path("couponCode") code: String): Single<CouponCode>
}
