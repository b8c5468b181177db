/*
 * Describes one provider visit type. The id and name are required, and the description and short
 * name are optional. Jackson reads it from JSON, ignoring unknown and "stability" fields. It
 * crosses Android components as a Parcelable made of four strings, which writeString and
 * readString carry in order with nulls kept.
 */
package org.elroro.services.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds information about a provider visit type
 *
 * @param visitTypeId The visit type id.
 * @param name The visit name
 * @param description Provider Visit type description
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
@Suppress("UnnecessaryVariable")
data class ProviderVisitType(
    @JsonProperty(value = "visitTypeId")
    val visitTypeId: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty(value = "shortName")
    val shortName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written in constructor order. The creator reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visitTypeId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(shortName)
    }

    companion object CREATOR : Parcelable.Creator<ProviderVisitType> {
        override fun createFromParcel(parcel: Parcel): ProviderVisitType {
            // Only the first two reads use !!, which matches the non-null id and name. A null in
            // either of those throws, while description and shortName may come back null.
            return ProviderVisitType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProviderVisitType?> {
            return arrayOfNulls(size)
        }
    }
}
