/*
 * Holds a status snapshot that Jackson builds from JSON, where the key "indicator" fills impact,
 * and that Android parcels copy by hand. writeToParcel and CREATOR.createFromParcel must use the
 * same field order: name, impact, description, the timestamp as a Serializable, then incidents and
 * scheduledMaintenances. Each list is written as its count followed by its items, and the nested
 * enum and incidents write themselves into the same parcel.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.ZonedDateTime

// Status and incident model
data class ElroRoStatus(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("indicator")
    val impact: IncidentImpact,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("updated_at")
    val updatedAt: ZonedDateTime,
    @JsonProperty("incidents")
    val incidents: List<ElroRoIncident>,
    @JsonProperty("scheduled_maintenances")
    val scheduledMaintenances: List<ElroRoIncident>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        impact.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeSerializable(updatedAt)
        // The count comes first so that createFromParcel knows how many incidents to read back
        // before the maintenances begin.
        parcel.writeInt(incidents.size)
        incidents.forEach {
            it.writeToParcel(
                parcel,
                flags
            )
        }
        parcel.writeInt(scheduledMaintenances.size)
        scheduledMaintenances.forEach {
            it.writeToParcel(
                parcel,
                flags
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<ElroRoStatus> {
        override fun createFromParcel(parcel: Parcel): ElroRoStatus {
            // Reads in exactly the write order, since the parcel has no keys. Each List(n) calls
            // createFromParcel n times in sequence, and each call takes one incident from the
            // parcel.
            return ElroRoStatus(
                parcel.readString()!!,
                IncidentImpact.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                List(parcel.readInt()) { ElroRoIncident.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { ElroRoIncident.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ElroRoStatus?> {
            return arrayOfNulls(size)
        }
    }

}
