package com.brivitra.patientengagement.core.utilities.file

/**
 * Told how a file download that the user was asked about ended.
 */
interface IOnDownloadFileListener {
    fun onSuccess()

    fun onFailure()

    /** The user chose not to download. */
    fun onNoClicked() {}
}
