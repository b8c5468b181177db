/*
 * Wraps a coupon code as a payment method and makes it Parcelable by writing and reading just that
 * one string.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Information related to couponCode payments.
 *
 */
@Keep
class CouponCode(val couponCode: String) : PaymentMethod(PaymentMethod.PaymentMethodType.CouponCode), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponCode> {
        override fun createFromParcel(parcel: Parcel): CouponCode {
            // The superclass type is fixed by the constructor, so only the code is parceled; a
            // null read here throws.
            return CouponCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CouponCode?> {
            return arrayOfNulls(size)
        }
    }
}
