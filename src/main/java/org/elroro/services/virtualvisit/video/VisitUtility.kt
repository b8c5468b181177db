/*
 * Writes the device's network details to a logger for diagnostics. A mobile connection logs its
 * upload and download bandwidth, and any other connection logs the wifi link speed. Both
 * permissions must be granted before the network is queried.
 */
package org.elroro.services.virtualvisit.video

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import org.elroro.dal.exts.getNetworkLinkBandwidthKbps
import org.elroro.dal.exts.getWiFiLinkBandwidthKbps
import org.elroro.dal.exts.isConnectedToMobileNetwork
import org.elroro.logs.Logger

object VisitUtility {
    /**
     * Logs the patient device's network connection information with the given logger.
     * If the patient is using a mobile network, the max bandwidth is logged,
     * otherwise the wifi link speed is logged.
     */
    internal fun logNetworkConnectionInfo(context: Context, logger: Logger) {
        // Both permissions are checked first. If either is denied, no network query runs and only
        // the skip message is logged.
        val hasWifiPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_WIFI_STATE
        ) == PackageManager.PERMISSION_GRANTED
        val hasNetworkStatePermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) == PackageManager.PERMISSION_GRANTED

        if (hasWifiPermission && hasNetworkStatePermission) {
            // This flag picks the branch. Any connection not reported as mobile falls through to
            // the wifi query.
            val isConnectedToMobileNetwork = context.isConnectedToMobileNetwork()
            logger.d(this, "Patient device using mobile data: $isConnectedToMobileNetwork")
            when {
                isConnectedToMobileNetwork -> {
                    // The pair's first value is logged as upload and its second as download, both
                    // in kbps, in one log entry.
                    val mobileNetworkBandwidthKbps = context.getNetworkLinkBandwidthKbps()
                    logger.d(
                        this, "Patient mobile network " +
                            "upload max bandwidth kbps: ${mobileNetworkBandwidthKbps.first}" +
                            "\nPatient mobile network " +
                            "download max bandwidth kbps: ${mobileNetworkBandwidthKbps.second}"
                    )
                }
                else -> {
                    // This runs for every connection not reported as mobile, so the wifi value is
                    // logged whatever the actual link type.
                    val wifiLinkSpeed = context.getWiFiLinkBandwidthKbps()
                    logger.d(this, "Patient wifi network max bandwidth kbps: $wifiLinkSpeed")
                }
            }
        } else {
            logger.d(this, "No Wifi or Network State Permission. Skipping connection log.")
        }
    }
}
