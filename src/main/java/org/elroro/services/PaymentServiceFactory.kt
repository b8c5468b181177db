package org.elroro.services

import org.elroro.services.internalservices.coupon.CouponService
import org.elroro.services.internalservices.insurance.InsuranceService
import org.elroro.services.payment.PaymentService
import org.elroro.services.payment.PaymentServiceImpl
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object PaymentServiceFactory : Function2<Scope, a, PaymentService> {
    override fun invoke(factory: Scope, it: a) : PaymentService {
        // Insurance must come before coupon because arguments are positional; a result of another
        // type makes the `as` cast throw ClassCastException.
        return PaymentServiceImpl(factory.j(InsuranceService::class, null, null) as InsuranceService,
            factory.j(CouponService::class, null, null) as CouponService)
    }
}
