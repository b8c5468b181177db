/*
 * Holds a connection's RTC stats reports as one JSON array string.
 */
package org.elroro.services.virtualvisit.video.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublisherRtcStats (
    val connectionId: String,
    var jsonArrayOfReports: String
): Parcelable
