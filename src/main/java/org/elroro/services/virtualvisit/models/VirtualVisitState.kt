/*
 * Two visit states that Jackson writes as "waitingRoom" or "visit" strings.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonValue

enum class VirtualVisitState(@get:JsonValue val state: String) {
    WaitingRoom("waitingRoom"),
    InVisit("visit")
}
