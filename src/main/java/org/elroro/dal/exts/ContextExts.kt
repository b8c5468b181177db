/*
 * Context extensions that show a long toast, read link bandwidth for the active network and for
 * Wi-Fi, check for a cellular transport and read a raw resource as text.
 */
package org.elroro.dal.exts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.widget.Toast

fun Context.displayToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()


/**
 * Returns upstream then downstream bandwidth in Kbps, or (-1, -1) when the service, the active
 * network or its capabilities are unavailable.
 */
fun Context.getNetworkLinkBandwidthKbps(): Pair<Int,Int>{
    val connMgr =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return Pair(-1,-1)
    val nw = connMgr.activeNetwork ?: return Pair(-1,-1)
    val actNw = connMgr.getNetworkCapabilities(nw) ?: return Pair(-1,-1)

    return Pair(actNw.linkUpstreamBandwidthKbps, actNw.linkDownstreamBandwidthKbps)
}

fun Context.getWiFiLinkBandwidthKbps(): Int{
    val wifiManager = getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return -1
    val wifiInfo = wifiManager.connectionInfo
    // linkSpeed is in Mbps, so multiplying by 1000 gives Kbps: 54 Mbps becomes 54000.
    return wifiInfo.linkSpeed * 1000
}

fun Context.isConnectedToMobileNetwork(): Boolean {
    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val nw      = connMgr.activeNetwork ?: return false
    val actNw   = connMgr.getNetworkCapabilities(nw) ?: return false
    return actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

fun Context.readFromRaw(rawID: Int): String {
    // Both use blocks close the reader and stream even if reading throws, and readText decodes the
    // whole resource as UTF-8 by default.
    return resources.openRawResource(rawID).use { inputStream ->
        inputStream.bufferedReader().use { reader -> reader.readText() }
    }
}
