package com.brivitra.patientengagement.onboarding.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v

/**
 * A stateless singleton used as a semantics block. Its body is the same as ClearSemanticsLambda's
 * and forwards the receiver to v.t.
 */
object HideSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        hideFromUser(receiver)
    }

    private fun hideFromUser(receiver: SemanticsPropertyReceiver) {
        v.t(receiver)
    }
}
