/*
 * A stateless singleton callback that does nothing when called, for slots that need some action.
 */
package com.brivitra.patientengagement.onboarding.views

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
    }
}
