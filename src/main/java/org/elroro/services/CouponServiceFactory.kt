/*
 * Supplies Koin with a CouponService whose only dependency, CouponContract, is looked up in the
 * scope that calls this factory.
 */
package org.elroro.services

import org.elroro.services.internalservices.coupon.CouponContract
import org.elroro.services.internalservices.coupon.CouponService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CouponServiceFactory : Function2<Scope, ParametersHolder, CouponService> {
    override fun invoke(scope: Scope, it: ParametersHolder) : CouponService {
        // The ParametersHolder is unused, so injection parameters cannot change what gets built.
        return CouponService(scope.get<CouponContract>())
    }
}
