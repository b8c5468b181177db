/*
 * Parcelable record of one conference session, with every field nullable and no Jackson
 * annotations.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Conference(
    val conferenceId: String?,
    val conferenceSessionId: String?,
    var rating: Int?,
    val startTime: String?,
    val endTime: String?,
    val visitId: String?,
    val userDisplayName: String?,
    val userID: String?
) : Parcelable
