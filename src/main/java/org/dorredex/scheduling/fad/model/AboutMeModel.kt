/*
 * Holds a provider's profile text and video links; only providerName must be non-null.
 */
package org.dorredex.scheduling.fad.model

data class AboutMeModel(
    val videoThumbnailUrl: String?,
    val videoUrl: String?,
    val biography: String?,
    val professionalStatement: String?,
    val providerName: String,
    val patientNotice: String?
)
