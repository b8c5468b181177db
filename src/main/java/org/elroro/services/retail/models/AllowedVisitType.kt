/*
 * Visit type parsed from JSON by Jackson and passed between Android components as a Parcelable.
 * Jackson skips unknown properties and the "stability" property. The three strings go into the
 * parcel in constructor order and are read back in that same order.
 */
package org.elroro.services.retail.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class AllowedVisitType(
    @param:JsonProperty("visitTypeId") val visitTypeId: String,
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("shortName") val shortName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AllowedVisitType> {
        override fun createFromParcel(parcel: Parcel): AllowedVisitType {
            // Each string is asserted non-null with !!, so a null in the parcel throws a
            // NullPointerException. The reads must follow writeToParcel's order: visitTypeId,
            // name, shortName.
            return AllowedVisitType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AllowedVisitType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visitTypeId)
        parcel.writeString(name)
        parcel.writeString(shortName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
