/*
 * Wraps the view's acceptTerms call as a no-argument callback, with the context it needs already
 * bound.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context

class AcceptTermsAction(
    private val view: OrgTermsConditionsView,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        view.acceptTerms(context)
    }
}
