package org.elroro.services

import org.elroro.services.internalservices.coupon.CouponContract
import org.elroro.services.internalservices.coupon.CouponService
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object CouponServiceFactory : Function2<Scope, a, CouponService> {
    override fun invoke(factory: Scope, it: a) : CouponService {
        // Each call constructs a new CouponService; the `it` argument is never read.
        return CouponService(factory.j(CouponContract::class, null, null) as CouponContract)
    }
}
