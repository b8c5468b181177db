/*
 * Payment method of type Self that carries no data of its own, yet still satisfies Parcelable.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

class SelfPayment() : PaymentMethod(PaymentMethod.PaymentMethodType.Self), Parcelable {
	constructor(parcel: Parcel) : this() {
		// Consumes the int written by writeToParcel, so the parcel's read position stays aligned
		// with the writes.
		parcel.readInt()
	}

	// No state to write; a placeholder int is parcelled instead
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SelfPayment> {
		override fun createFromParcel(parcel: Parcel): SelfPayment {
			return SelfPayment(parcel)
		}

		override fun newArray(size: Int): Array<SelfPayment?> {
			return arrayOfNulls(size)
		}
	}
}
