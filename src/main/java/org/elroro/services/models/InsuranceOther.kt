/*
 * Insurance details for a policy declared as held by someone else, with the holder declaration
 * always fixed to Other. It narrows most inherited fields to non-null and copies itself across
 * parcels by hand. The holder declaration is never parceled, because the constructor sets it again
 * on restore. Reading must follow the write order: names, a gender flag, birth date, member id,
 * group number, payor id and name, then subscriber id.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import org.elroro.services.patient.models.Gender

class InsuranceOther(
    override val firstName: String,
    override val lastName: String,
    override var gender: Gender?,
    override val dateOfBirth: LocalDate,
    override val memberId: String,
    override val insuranceGroupNumber: String?,
    override val payorId: String,
    override val payorName: String,
    override val subscriberId: String? = null
) : InsuranceInfo(
    paymentHolderDeclaration = PaymentHolderDeclaration.Other,
    firstName = firstName,
    lastName = lastName,
    gender = gender,
    dateOfBirth = dateOfBirth,
    memberId = memberId,
    insuranceGroupNumber = insuranceGroupNumber,
    payorId = payorId,
    payorName = payorName
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // Presence flag followed by the gender when set
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gender!!.writeToParcel(parcel, flags)
        }
        // Written as a Serializable, and createFromParcel casts it back to LocalDate.
        parcel.writeSerializable(dateOfBirth)
        parcel.writeString(memberId)
        // May be null; the reader uses readString() without !! for this field and for
        // subscriberId, but the other strings must be non-null.
        parcel.writeString(insuranceGroupNumber)
        parcel.writeString(payorId)
        parcel.writeString(payorName)
        parcel.writeString(subscriberId)
    }

    companion object CREATOR : Parcelable.Creator<InsuranceOther> {
        override fun createFromParcel(parcel: Parcel): InsuranceOther {
            return InsuranceOther(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InsuranceOther?> {
            return arrayOfNulls(size)
        }
    }

}
