/*
 * Lists the messaging screens, each with its route string, and makes them Parcelable by writing
 * only the route. Reading maps the route back to the constant that matches it; a null string
 * becomes empty, and a route with no match makes first throw NoSuchElementException.
 */
package com.brivitra.patientengagement.messaging

import android.os.Parcel
import android.os.Parcelable

enum class MessagingMode(val route: String): Parcelable {
    LIST("commcenter"),
    DETAILS("conversation"),
    COMPOSE("askquestion"),
    MEDICAL_ADVICE("medicaladvice"),
    CUSTOMER_SERVICE("customerservice"),
    BILLING_CUSTOMER_SERVICE("billingcustsvc"),
    EDUCATION_QUESTION("educationquestion"),
    PRESCRIPTION("prescriptionmessage");

    companion object CREATOR : Parcelable.Creator<MessagingMode> {
        override fun createFromParcel(parcel: Parcel): MessagingMode {
            val route = parcel.readString() ?: ""
            return values().first { it.route == route }
        }

        override fun newArray(size: Int): Array<MessagingMode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(route)
    }
}
