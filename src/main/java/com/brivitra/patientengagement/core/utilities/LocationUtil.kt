package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationUtil {
    /**
     * Checks whether location is enabled on the device.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context):Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The compat call also answers on API levels where LocationManager lacks
        // isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(manager)
    }

}
