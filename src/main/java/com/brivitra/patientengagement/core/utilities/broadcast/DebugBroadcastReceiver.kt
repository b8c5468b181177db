/*
 * Wraps a receiver so that each delivery is first logged through BroadcastManager and then passed
 * unchanged to the wrapped receiver.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class DebugBroadcastReceiver(
    private val wrappedReceiver: BroadcastReceiver
) : BroadcastReceiver() {

    @Suppress("CanBeParameter")
    override fun onReceive(context: Context?, intent: Intent?) {
        BroadcastManager.onDebugModeBroadcastReceived(wrappedReceiver, intent)
        wrappedReceiver.onReceive(context, intent)
    }
}
