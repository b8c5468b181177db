/*
 * Wraps a Stripe token as a credit-card payment method, parceled as that single string.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Information related to creditCard payments.
 */
@Keep
class CreditCard(val stripeToken: String) : PaymentMethod(PaymentMethod.PaymentMethodType.CreditCard), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stripeToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild this class
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
