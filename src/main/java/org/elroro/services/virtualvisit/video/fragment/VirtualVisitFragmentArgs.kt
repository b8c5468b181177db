/*
 * Carries the one required VirtualVisitData navigation argument for the virtual visit fragment and
 * converts it to and from a Bundle or a SavedStateHandle under the key "virtualVisitData". When
 * writing, a runtime check on the VirtualVisitData class chooses Parcelable or Serializable
 * storage. When reading, the code requires the key to be present and its value to be non-null. A
 * round trip through toBundle and fromBundle, or toSavedStateHandle and fromSavedStateHandle,
 * therefore yields an equal instance.
 */
package org.elroro.services.virtualvisit.video.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

data class VirtualVisitFragmentArgs(
        val virtualVisitData: VirtualVisitData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable; if it implements neither, no Bundle is returned and
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
            result.putParcelable("virtualVisitData", this.virtualVisitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
            result.putSerializable("virtualVisitData", this.virtualVisitData as Serializable)
        } else {
            throw UnsupportedOperationException(VirtualVisitData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same Parcelable-then-Serializable order as toBundle, so both forms store the
        // value under the same key.
        if (Parcelable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
            result.set("virtualVisitData", this.virtualVisitData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
            result.set("virtualVisitData", this.virtualVisitData as Serializable)
        } else {
            throw UnsupportedOperationException(VirtualVisitData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualVisitFragmentArgs {
            // Sets the class loader before reading, so the Bundle can unparcel VirtualVisitData
            // with the loader that knows this class.
            bundle.setClassLoader(VirtualVisitFragmentArgs::class.java.classLoader)
            val __virtualVisitData : VirtualVisitData?
            if (bundle.containsKey("virtualVisitData")) {
                if (Parcelable::class.java.isAssignableFrom(VirtualVisitData::class.java) || Serializable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
                    // The untyped get result is cast here, so a value of another type under this
                    // key fails with ClassCastException rather than the IllegalArgumentException
                    // below.
                    __virtualVisitData = bundle.get("virtualVisitData") as VirtualVisitData?
                } else {
                    throw UnsupportedOperationException(VirtualVisitData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected apart from a missing key, so the two
                // cases produce different messages.
                if (__virtualVisitData == null) {
                    throw IllegalArgumentException("Argument \"virtualVisitData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"virtualVisitData\" is missing and does not have an android:defaultValue")
            }
            return VirtualVisitFragmentArgs(__virtualVisitData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VirtualVisitFragmentArgs {
            val __virtualVisitData : VirtualVisitData?
            if (savedStateHandle.contains("virtualVisitData")) {
                if (Parcelable::class.java.isAssignableFrom(VirtualVisitData::class.java) || Serializable::class.java.isAssignableFrom(VirtualVisitData::class.java)) {
                    __virtualVisitData = savedStateHandle.get<VirtualVisitData?>("virtualVisitData")
                } else {
                    throw UnsupportedOperationException(VirtualVisitData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__virtualVisitData == null) {
                    throw IllegalArgumentException("Argument \"virtualVisitData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"virtualVisitData\" is missing and does not have an android:defaultValue")
            }
            return VirtualVisitFragmentArgs(__virtualVisitData)
        }
    }
}
