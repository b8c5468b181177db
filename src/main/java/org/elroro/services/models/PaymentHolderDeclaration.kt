/*
 * Declares the payment holder as Self or Other. Jackson writes the holder string ("self" or
 * "other"), while a Parcel carries the constant name, so Self is parcelled as "Self".
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonValue

enum class PaymentHolderDeclaration(@get:JsonValue val holder: String) : Parcelable {
    Self("self"),
    Other("other");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentHolderDeclaration> {
        /**
         * Looks the constant up by its exact name, so a string not produced by writeToParcel, such
         * as the JSON value "self", makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentHolderDeclaration?> {
            return arrayOfNulls(size)
        }
    }
}
