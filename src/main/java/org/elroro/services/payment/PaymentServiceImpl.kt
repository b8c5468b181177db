/*
 * Checks the input, then hands the work to the insurance and coupon services passed in through the
 * constructor. Empty input fails at once with MissingInformationError and calls no service. A
 * coupon is turned into a discount value. An inactive coupon, or one the server answers with 404,
 * fails with InvalidCouponCodeError.
 */
package org.elroro.services.payment

import io.reactivex.rxjava3.core.Single
import org.elroro.dal.DataObserver
import org.elroro.dal.exts.subscribeForDataObs
import org.elroro.exts.handleGeneralErrors
import org.elroro.exts.injectHttpError
import org.elroro.services.errors.MissingInformationError
import org.elroro.services.internalservices.coupon.CouponService
import org.elroro.services.internalservices.insurance.InsuranceService
import org.elroro.services.models.InsurancePayer
import org.elroro.services.virtualvisit.errors.InvalidCouponCodeError
import org.elroro.services.virtualvisit.models.CouponCode

class PaymentServiceImpl internal constructor(private val insuranceService: InsuranceService, private val couponService: CouponService) : PaymentService {

    /**
     * An empty tenant gives an error Single wrapped by subscribeForDataObs; any other tenant
     * returns the insurance service's DataObserver unchanged.
     */
    override fun getInsurancePayers(tenant: String): DataObserver<List<InsurancePayer>> {
        if (tenant.isEmpty()) {
            return Single.error<List<InsurancePayer>>(MissingInformationError("tenant must not be empty"))
                     .subscribeForDataObs()
        }

        return insuranceService.getInsurancePayers(tenant)
    }

    override fun verifyCouponCode(couponCode: String): DataObserver<Double> {
        val observable = if (couponCode.isEmpty())
            Single.error<Double>(MissingInformationError("couponCode must not be empty"))
        else {
            couponService
                .getCouponCode(couponCode)
                .map {
                    // Only an Active coupon passes; throwing inside map fails the Single rather
                    // than emitting.
                    if (it.status != CouponCode.Status.Active) {
                        throw InvalidCouponCodeError()
                    } else {
                        // Dividing by 100.0 yields a Double, e.g. a discountAmount of 2500 gives
                        // 25.0.
                        it.discountAmount / 100.0
                    }
                }
                .injectHttpError {
                    // an unknown coupon code is reported as 404
                    if (it.code() == 404) InvalidCouponCodeError() else it
                }
                .handleGeneralErrors()
        }

        // Both branches get the same wrapping, but the empty-code error skips handleGeneralErrors.
        return observable.subscribeForDataObs()
    }
}
