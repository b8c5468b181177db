/*
 * Parcelable pair of the scheduled department id and scheduledEhr strings, with no JSON
 * annotations.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledDepartment(val scheduledDepartmentId: String, val scheduledEhr: String) : Parcelable
