package com.brivitra.patientengagement.core.session

/**
 * Told whether a jump from one organization's web page to another organization succeeded.
 */
fun interface IOrgToOrgCallback {
    fun orgToOrgResult(success: Boolean)
}
