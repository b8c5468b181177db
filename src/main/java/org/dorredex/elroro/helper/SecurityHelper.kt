/*
 * Reports whether the device is secured by a PIN, pattern or password, and gives false if
 * KeyguardManager is unavailable.
 */
package org.dorredex.elroro.helper

import android.app.KeyguardManager
import android.content.Context

import androidx.core.content.ContextCompat

class SecurityHelper {
    fun isDeviceSecured(context: Context): Boolean {
        val keyguardManager = ContextCompat.getSystemService(context, KeyguardManager::class.java)
        return keyguardManager?.isDeviceSecure ?: false
    }
}
