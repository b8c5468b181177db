/*
 * Six visit states, each paired with a lowercase status string that has no Jackson annotation
 * tying it to serialization.
 */
package org.elroro.services.virtualvisit.models

enum class DefaultVisitStatus(val status: String) {
    Requested("requested"),
    WaitingRoom("waitingroom"),
    InVisit("invisit"),
    StaffDeclined("staffdeclined"),
    Cancelled("cancelled"),
    Done("done")
}
