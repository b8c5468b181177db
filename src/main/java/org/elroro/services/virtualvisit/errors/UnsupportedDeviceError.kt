/*
 * Throwable that reports a missing camera or microphone, with the reason's name as message.
 */
package org.elroro.services.virtualvisit.errors

class UnsupportedDeviceError(val reason: ErrorReason) : Throwable(reason.name) {
    enum class ErrorReason {
        NO_CAMERA,
        NO_MIC
    }
}
