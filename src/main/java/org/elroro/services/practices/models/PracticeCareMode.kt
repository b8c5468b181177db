/*
 * Practice care modes, readable from JSON and passed between components as Parcelables.
 */
package org.elroro.services.practices.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

enum class PracticeCareMode : Parcelable {
    Virtual,
    Retail,
    Chat,
    /**
     * Jackson maps an unrecognised value to Unknown when default enum values are enabled in its
     * configuration.
     */
    @JsonEnumDefaultValue
    Unknown;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the name rather than the ordinal lets constants be reordered, but renaming one
        // breaks reading older parcels.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PracticeCareMode> {
        override fun createFromParcel(parcel: Parcel): PracticeCareMode {
            // A null string or an unknown name throws here.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PracticeCareMode?> {
            return arrayOfNulls(size)
        }
    }
}
