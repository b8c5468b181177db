/*
 * Exposes the results of the startup update and privacy-policy checks as flows, plus whether an
 * optional update was skipped.
 */
package org.dorredex.methodistmobile.home

import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow

interface UpdateState {
    val versionCheckedFlow: StateFlow<Boolean>
    val privacyCheckedFlow: StateFlow<Boolean>
    val updateAction: UpdateAction?
    val privacyDateFlow: StateFlow<LocalDate?>
    val isSkipped: Boolean
    fun checkForUpdate()
}
