package com.brivitra.patientengagement.onboarding.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * A stateless singleton used as a semantics block. Its body is the same as ClearSemanticsLambda's
 * and marks the receiver invisible to the user.
 */
object HideSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        hideFromUser(receiver)
    }

    private fun hideFromUser(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
