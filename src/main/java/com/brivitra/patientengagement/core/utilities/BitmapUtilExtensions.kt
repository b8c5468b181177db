/*
 * Wraps the AndroidX toBitmap extension so a VectorDrawable can be turned into a Bitmap.
 */
package com.brivitra.patientengagement.core.utilities

import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Utility class for image operations
 */
class BitmapUtilExtensions {
    companion object {
        fun vectorDrawableToBitmap(vectorDrawable: VectorDrawable) : Bitmap {
            // With no size given, the bitmap takes the drawable's intrinsic size.
            return vectorDrawable.toBitmap()
        }
    }
}
