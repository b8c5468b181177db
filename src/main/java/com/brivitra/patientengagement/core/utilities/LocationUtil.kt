package com.brivitra.patientengagement.core.utilities

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationUtil {
    /**
     * What still keeps location-based features (such as arrival on site) from working, if anything.
     */
    enum class LocationPermissionStatus {
        ALL_PREREQUISITE_MET,
        MISSING_LOCATION_SERVICE,
        MISSING_PRECISE_LOCATION_PERMISSION,
        MISSING_BACKGROUND_LOCATION_PERMISSION,
        MISSING_MULTIPLE_LOCATION_PERMISSIONS
    }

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

    /**
     * Checks whether the device has Bluetooth and it is switched on.
     */
    @JvmStatic
    fun isBluetoothReady(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }

}
