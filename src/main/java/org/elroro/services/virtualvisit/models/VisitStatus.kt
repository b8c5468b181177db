/*
 * Tells whether a status string matches one of three active DefaultVisitStatus values, compared
 * ignoring case.
 */
package org.elroro.services.virtualvisit.models

internal fun isVisitStatusActive(status: String): Boolean {
    val activeVisitStatuses = listOf(
        DefaultVisitStatus.Requested.status,
        DefaultVisitStatus.WaitingRoom.status,
        DefaultVisitStatus.InVisit.status
    )
    return activeVisitStatuses.any { it.equals(status, true) }
}
