/*
 * Declares the payment operations: listing a tenant's insurance payers and verifying a coupon
 * code.
 */
package org.elroro.services.payment

import org.elroro.dal.DataObserver
import org.elroro.services.models.InsurancePayer

interface PaymentService {

    fun getInsurancePayers(tenant: String): DataObserver<List<InsurancePayer>>

    fun verifyCouponCode(couponCode: String): DataObserver<Double>
}
