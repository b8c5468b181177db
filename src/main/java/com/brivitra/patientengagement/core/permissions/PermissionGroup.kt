/*
 * Names sets of Android permissions that features request together; each set is chosen once from
 * the device's SDK level when the enum loads.
 */
package com.brivitra.patientengagement.core.permissions

import android.Manifest
import android.os.Build

/**
 * The Android permissions that a feature asks for together.
 */
enum class PermissionGroup(val permissions: Array<String>) {
    /**
     * Fine and coarse location together; APPROXIMATE_LOCATION below asks for coarse alone.
     */
    LOCATION(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    APPROXIMATE_LOCATION(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)),
    BACKGROUND_LOCATION(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)),
    AUDIO(arrayOf(Manifest.permission.RECORD_AUDIO)),
    /**
     * Android 12 (S) and later use the scan and connect permissions; earlier versions use the
     * older Bluetooth and Bluetooth admin pair.
     */
    BLUETOOTH(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
    ),
    /** Empty before Android 13, where notifications need no permission. */
    NOTIFICATION(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        else arrayOf()
    )
}
