/*
 * Trims surrounding whitespace from the coupon code before passing it to the Retrofit contract,
 * then applies subscribeOnIO to the returned Single.
 */
package org.elroro.services.internalservices.coupon

import io.reactivex.rxjava3.core.Single

import org.elroro.dal.exts.subscribeOnIO
import org.elroro.services.virtualvisit.models.CouponCode

public class CouponService(internal val couponContract: CouponContract) {

    public fun getCouponCode(couponCode: String): Single<CouponCode> {
        return couponContract.getCouponCode(couponCode.trim()).subscribeOnIO()
    }
}
