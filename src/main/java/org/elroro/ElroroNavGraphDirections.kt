/*
 * Navigation directions for the action that opens the virtual visit main fragment with a
 * VirtualVisitData argument. The companion factory wraps the data in InitVVMainFragment, whose
 * arguments bundle stores it under the key "virtualVisitData".
 */
package org.elroro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

class ElroroNavGraphDirections {
    companion object {
        fun initVVMainFragment(virtualVisitData: VirtualVisitData): NavDirections =
            InitVVMainFragment(virtualVisitData)
    }

    data class InitVVMainFragment(val virtualVisitData: VirtualVisitData) : NavDirections {
        override val actionId: Int = R.id.initVVMainFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable. A new Bundle is built on each read, and
                // the exception surfaces only when arguments is read, not at construction.
                if (Parcelable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
                    result.putParcelable("virtualVisitData", this.virtualVisitData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
                    result.putSerializable("virtualVisitData", this.virtualVisitData as Serializable)
                } else {
                    throw UnsupportedOperationException(VirtualVisitData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
