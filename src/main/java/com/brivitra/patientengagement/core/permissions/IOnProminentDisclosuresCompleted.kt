package com.brivitra.patientengagement.core.permissions

/**
 * Told how the prominent disclosure of permissions ended.
 */
interface IOnProminentDisclosuresCompleted {
    /** The user agreed, or nothing needed disclosing. */
    fun onCompleted()

    /** The user skipped the disclosure. */
    fun onDismissed()

    /** The disclosure couldn't be shown now; it shows when the screen is back. */
    fun onError() {}
}
