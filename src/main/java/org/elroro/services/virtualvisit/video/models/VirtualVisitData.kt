/*
 * Bundles a participant's name with session, visit and integration details so they travel between
 * Android components as one Parcelable. writeToParcel and CREATOR.createFromParcel are a matched
 * pair that must handle the fields in the same order.
 */
package org.elroro.services.virtualvisit.video.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import org.elroro.services.internalservices.schedule.models.TokboxVisit
import org.elroro.services.internalservices.schedule.models.VirtualIntegrations

data class VirtualVisitData(
  val firstName: String,
  val lastName: String,
  val virtualSession: VirtualSession,
  val tokBoxVisit: TokboxVisit,
  val skipWaitingRoom: Boolean = false,
  val virtualIntegrations: VirtualIntegrations
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VirtualVisitData> =
      object : Parcelable.Creator<VirtualVisitData> {
        override fun newArray(size: Int): Array<VirtualVisitData?> {
          return arrayOfNulls(size)
        }

        // Reads fields in exactly the order writeToParcel writes them, and a mismatch would
        // misalign every later read.
        override fun createFromParcel(source: Parcel): VirtualVisitData {
          return VirtualVisitData(
            source.readString()!!,
            source.readString()!!,
            parcelableCreator<VirtualSession>().createFromParcel(source),
            TokboxVisit.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            parcelableCreator<VirtualIntegrations>().createFromParcel(source)
          )
        }
      }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(firstName)
    dest.writeString(lastName)
    virtualSession.writeToParcel(dest, flags)
    tokBoxVisit.writeToParcel(dest, flags)
    // The flag is written as 1 or 0, and the reader treats any nonzero value as true.
    dest.writeInt(if (skipWaitingRoom) 1 else 0)
    virtualIntegrations.writeToParcel(dest, flags)
  }
}
