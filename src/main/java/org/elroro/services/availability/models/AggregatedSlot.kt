package org.elroro.services.availability.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZonedDateTime

data class AggregatedSlot(
    @JsonProperty("slotDateTime")
    val slotDateTime: ZonedDateTime?,
    @JsonProperty("provider")
    val provider: List<ProviderOptions>,
    @JsonProperty("visitTypeName")
    val visitTypeName: String
) : Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order here must match the read order in createFromParcel exactly; a null
        // slotDateTime is written as a null serializable and read back as null.
        dest.writeSerializable(slotDateTime)
        // Size first, then each provider option in order
        dest.writeInt(provider.size)
        for (option in provider) {
            // Options are written inline with no per-item marker, so the count above tells the
            // reader how many to consume.
            option.writeToParcel(dest, flags)
        }
        dest.writeString(visitTypeName)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AggregatedSlot> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable.writeToParcel().
         *
         * param source The Parcel to read the object's data from.
         * return a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AggregatedSlot {
            val slotDateTime = source.readSerializable() as ZonedDateTime?
            val size = source.readInt()
            // Presized to the written count; an empty list round-trips as size 0.
            val provider = ArrayList<ProviderOptions>(size)
            for (i in 0 until size) {
                provider.add(ProviderOptions.CREATOR.createFromParcel(source))
            }
            return AggregatedSlot(
                slotDateTime = slotDateTime,
                provider = provider,
                visitTypeName = source.readString()!!
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * param size Size of the array.
         * return an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AggregatedSlot?> = arrayOfNulls(size)
    }
}
