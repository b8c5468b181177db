/*
 * Sealed root of the payment methods, where each subclass passes a fixed PaymentMethodType to the
 * constructor; SelfPayment, for example, passes Self. The nested type enum is itself Parcelable,
 * writing its constant name and resolving it back with valueOf.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class for possible payment methods
 */
sealed class PaymentMethod(val paymentMethod: PaymentMethodType) {
    /**
     * The lowercase type strings differ from the constant names, and the Parcel carries the
     * constant names.
     */
    enum class PaymentMethodType(val type: String) : Parcelable {
        CreditCard("creditcard"),
        Insurance("insurance"),
        CouponCode("couponcode"),
        Self("self");

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<PaymentMethodType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PaymentMethodType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
