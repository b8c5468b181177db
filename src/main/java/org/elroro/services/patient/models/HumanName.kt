/*
 * Models a person's name parts as JSON and as an Android Parcelable. Empty optional parts are left
 * out of JSON. Parcels write and read the six strings in one fixed order.
 */
package org.elroro.services.patient.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When reading, "stability" and any unknown properties are dropped instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["stability"])
data class HumanName(
  @JsonProperty("family") val family: String,
  @JsonProperty("given") val given: String,
  @JsonProperty("middle") @JsonInclude(JsonInclude.Include.NON_EMPTY) val middle: String = "",
  @JsonProperty("prefix") @JsonInclude(JsonInclude.Include.NON_EMPTY) val prefix: String = "",
  @JsonProperty("suffix") @JsonInclude(JsonInclude.Include.NON_EMPTY) val suffix: String = "",
  @JsonProperty("use") @JsonInclude(JsonInclude.Include.NON_EMPTY) val use: String = ""
) : Parcelable {
    override fun describeContents(): Int =
        0

    /**
     * This order must match the read order in createFromParcel. Swapping two lines would silently
     * swap those fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(family)
        writeString(given)
        writeString(middle)
        writeString(prefix)
        writeString(suffix)
        writeString(use)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HumanName> = object : Parcelable.Creator<HumanName> {
            // Every field is non-null on write, so !! only throws if the parcel was not written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): HumanName = parcel.run {
                HumanName(
                    family = readString()!!,
                    given = readString()!!,
                    middle = readString()!!,
                    prefix = readString()!!,
                    suffix = readString()!!,
                    use = readString()!!
                )
            }

            override fun newArray(size: Int): Array<HumanName?> = arrayOfNulls(size)
        }
    }
}
