/*
 * Holds optional client customization settings and copies them through an Android Parcel. The
 * properties are `var`s, so an instance can change after it is built. `writeToParcel` and
 * `CREATOR.createFromParcel` must walk the same field order. Each nullable config is preceded by
 * an int presence marker, and the reader checks that marker before it delegates to the nested
 * type's creator.
 */
package org.elroro.services.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import org.elroro.services.integrations.tytocare.models.TytoCareConfig

data class CustomizationOptions(
    var customStrings: CustomStrings? = null,
    var tytoCareConfig: TytoCareConfig? = null,
    var virtualConfig: VirtualConfig? = null,
    var validateEmails: Boolean = true
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        val customStrings = this.customStrings
        // Writing 0 means the value is absent and nothing else is written for it. Writing 1 means
        // the nested config's own fields follow right after it.
        if (customStrings == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            customStrings.writeToParcel(parcel, flags)
        }
        val tytoCareConfig = this.tytoCareConfig
        if (tytoCareConfig == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tytoCareConfig.writeToParcel(parcel, flags)
        }
        val virtualConfig = this.virtualConfig
        if (virtualConfig == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            virtualConfig.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int: true becomes 1 and false becomes 0. The reader treats
        // any nonzero int as true.
        parcel.writeInt(
            when (validateEmails) {
                true -> 1
                else -> 0
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomizationOptions> {
            override fun createFromParcel(parcel: Parcel): CustomizationOptions {
                // The arguments are read in the same order they were written. Each `readInt()`
                // consumes one presence marker before the nested read. `TytoCareConfig` is built
                // through kotlinx.parcelize's `parcelableCreator`, while the other two use their
                // own `CREATOR` fields.
                return CustomizationOptions(
                    if (parcel.readInt() == 0) null else CustomStrings.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<TytoCareConfig>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VirtualConfig.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CustomizationOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
