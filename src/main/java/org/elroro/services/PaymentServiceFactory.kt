/*
 * Assembles a PaymentServiceImpl from two other services, InsuranceService and CouponService, both
 * resolved from the same Koin scope, and returns it as a PaymentService.
 */
package org.elroro.services

import org.elroro.services.internalservices.coupon.CouponService
import org.elroro.services.internalservices.insurance.InsuranceService
import org.elroro.services.payment.PaymentService
import org.elroro.services.payment.PaymentServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentServiceFactory : Function2<Scope, ParametersHolder, PaymentService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : PaymentService {
        // Lookups run in argument order, InsuranceService first and then CouponService.
        return PaymentServiceImpl(scope.get<InsuranceService>(),
            scope.get<CouponService>())
    }
}
