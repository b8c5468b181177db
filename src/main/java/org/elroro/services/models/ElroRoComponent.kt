/*
 * Describes one named component with a status, a type and an optional group id. It is mapped from
 * JSON by Jackson through `@JsonProperty` names and can also be passed through a Parcel. The
 * parcel layout is name, status, type, groupId, in that order, and the reader must consume the
 * fields in the same sequence.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ElroRoComponent(
    @JsonProperty("name")
    val name: String,

    @JsonProperty("status")
    val status: ElroRoComponentStatus,

    @JsonProperty("type")
    val type: ElroRoComponentType,

    @JsonProperty("group_id")
    val groupId: String?
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
        // Each enum writes itself as a single string, and its `CREATOR` reads it back.
        status.writeToParcel(parcel, flags)
        type.writeToParcel(parcel, flags)
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElroRoComponent> {
            override fun createFromParcel(parcel: Parcel): ElroRoComponent {
                // `name` is non-null in the constructor, so a string is always written for it.
                // `groupId` may be written and read back as null.
                return ElroRoComponent(
                    parcel.readString()!!,
                    ElroRoComponentStatus.CREATOR.createFromParcel(parcel),
                    ElroRoComponentType.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ElroRoComponent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
