/*
 * Joins modality and map key, e.g. Unknown and X give waitingRoom_waittime_Unknown_X.
 */
@file:JvmName("WaitTimeLocalizationInfoKt")

package org.elroro.services.virtualvisit.models

fun WaitTimeLocalizationInfo.key(): String {
    return "waitingRoom_waittime_${modality}_$waitTimeMapKey"
}
