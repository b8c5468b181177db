/*
 * Holds the broadcast action prefix, builders that add each given action to a new IntentFilter,
 * and an action reader returning empty for a null intent or action.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.Intent
import android.content.IntentFilter

const val BROADCAST_NAMESPACE = "com.brivitra.patientengagement.core.broadcast."

fun intentFilterOf(vararg actions: String) =
    IntentFilter().apply {
        actions.forEach { addAction(it) }
    }

fun intentFilterOf(actions: Collection<String>) =
    IntentFilter().apply {
        actions.forEach { addAction(it) }
    }

fun Intent?.unwrapAction() =
    this?.action ?: ""
