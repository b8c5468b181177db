package com.brivitra.patientengagement.visits.models

/**
 * Told when a visit document or visit details could not be loaded from the server.
 */
interface IServerErrorHandler {
    fun onLoadError()
}
