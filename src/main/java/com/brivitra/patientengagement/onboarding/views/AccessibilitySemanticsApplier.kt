package com.brivitra.patientengagement.onboarding.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

// Applies a fixed semantics property to the receiver.

internal object AccessibilitySemanticsApplier : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Stateless singleton, so one instance can be shared by every semantics block.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.invisibleToUser()
}
