/*
 * Models an incident: its text, status, impact, timestamps and the components it affects. It is
 * built from JSON by Jackson and also sent through a Parcel. `writeToParcel` emits strings, then
 * the two enums, then three serialized dates, then a count-prefixed list of components.
 * `createFromParcel` reads them back in exactly that order, delegating each enum and component to
 * its own `CREATOR`.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.ZonedDateTime
import java.util.ArrayList

data class ElroRoIncident(
    @JsonProperty("name")
    val name: String,

    @JsonProperty("body")
    val body: String?,

    @JsonProperty("status")
    val status: IncidentStatus,

    @JsonProperty("impact")
    val impact: IncidentImpact,

    @JsonProperty("updated_at")
    val updatedAt: ZonedDateTime,

    @JsonProperty("scheduled_for")
    val scheduledFor: ZonedDateTime?,

    @JsonProperty("scheduled_until")
    val scheduledUntil: ZonedDateTime?,

    @JsonProperty("components")
    val components: List<ElroRoComponent>
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
        parcel.writeString(body)
        status.writeToParcel(parcel, flags)
        impact.writeToParcel(parcel, flags)
        // `ZonedDateTime` is `Serializable`, so each date goes through Java serialization.
        // `writeSerializable` also accepts the null `scheduledFor` and `scheduledUntil`.
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(scheduledFor)
        parcel.writeSerializable(scheduledUntil)
        // Size first, then each component in order
        parcel.writeInt(components.size)
        for (component in components) {
            component.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElroRoIncident> {
            override fun createFromParcel(parcel: Parcel): ElroRoIncident {
                // Fields are read in write order. Reading any field out of order would make every
                // later read misinterpret the bytes.
                val name = parcel.readString()!!
                val body = parcel.readString()
                val status = IncidentStatus.CREATOR.createFromParcel(parcel)
                val impact = IncidentImpact.CREATOR.createFromParcel(parcel)
                // The cast restores the concrete type. `updatedAt` was written non-null, so the
                // non-null cast matches it.
                val updatedAt = parcel.readSerializable() as ZonedDateTime
                val scheduledFor = parcel.readSerializable() as ZonedDateTime?
                val scheduledUntil = parcel.readSerializable() as ZonedDateTime?
                val size = parcel.readInt()
                // The list is sized from the count written just before the components.
                val components = ArrayList<ElroRoComponent>(size)
                var index = 0
                // Reads exactly `size` components. For example, a count of 2 makes two reads, and
                // a count of 0 leaves the list empty.
                while (index != size) {
                    components.add(ElroRoComponent.CREATOR.createFromParcel(parcel))
                    index++
                }
                return ElroRoIncident(
                    name,
                    body,
                    status,
                    impact,
                    updatedAt,
                    scheduledFor,
                    scheduledUntil,
                    components
                )
            }

            override fun newArray(size: Int): Array<ElroRoIncident?> {
                return arrayOfNulls(size)
            }
        }
    }
}
