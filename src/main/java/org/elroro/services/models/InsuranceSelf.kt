/*
 * Parcelable insurance record whose holder declaration is always passed to InsuranceInfo as
 * PaymentHolderDeclaration.Self. The four strings travel through a Parcel. writeToParcel and the
 * Parcel constructor must use the same field order, since CREATOR rebuilds each instance by
 * reading the strings back in sequence.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

class InsuranceSelf(
    override val memberId: String,
    override val insuranceGroupNumber: String?,
    override val payorId: String,
    override val payorName: String
) : InsuranceInfo(
    paymentHolderDeclaration = PaymentHolderDeclaration.Self,
    memberId = memberId,
    insuranceGroupNumber = insuranceGroupNumber,
    payorId = payorId,
    payorName = payorName
), Parcelable {

    /**
     * Reads strings in the order writeToParcel writes them. memberId, payorId and payorName are
     * asserted non-null, so a null in any of those slots throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(insuranceGroupNumber)
        parcel.writeString(payorId)
        parcel.writeString(payorName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsuranceSelf> {
        override fun createFromParcel(parcel: Parcel): InsuranceSelf {
            return InsuranceSelf(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceSelf?> {
            return arrayOfNulls(size)
        }
    }
}
