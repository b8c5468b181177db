package com.brivitra.patientengagement.core.mychartweb

/**
 * Told whether the page wants the user warned before it is left.
 */
interface OnBeforeUnloadCallback {
    fun showWarning()

    fun continueWithoutWarning()
}
