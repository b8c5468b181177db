package org.elroro.services.virtualvisit.errors

/**
 * The coupon code is unknown or not active.
 */
class InvalidCouponCodeError : Throwable()
