/*
 * Holds which payment options a practice offers, mapped from JSON and parcelled as three flags.
 */
package org.elroro.services.practices.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class PracticePaymentAvailability(
    @JsonProperty("insurance")
    val insurance: Boolean,
    @JsonProperty("selfPay")
    val selfPay: Boolean,
    @JsonProperty("serviceKey")
    val serviceKey: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0, in the order insurance, selfPay, serviceKey.
        parcel.writeInt(if (insurance) 1 else 0)
        parcel.writeInt(if (selfPay) 1 else 0)
        parcel.writeInt(if (serviceKey) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PracticePaymentAvailability> {
        override fun createFromParcel(parcel: Parcel): PracticePaymentAvailability {
            // The values are read back in the same order they were written, and any non-zero value
            // counts as true; a change of order on either side swaps the fields.
            return PracticePaymentAvailability(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PracticePaymentAvailability?> {
            return arrayOfNulls(size)
        }
    }

}
