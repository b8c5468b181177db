package org.elroro.services

/**
 * Retrofit contract of the payment back end. Payments go through the coupon and insurance
 * contracts, so it declares no endpoint of its own.
 */
internal interface PaymentContract
