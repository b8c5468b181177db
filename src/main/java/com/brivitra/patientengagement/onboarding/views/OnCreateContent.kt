/*
 * A composable entry point that draws the terms screen by calling the view's
 * OrgTermsConditionsComposeView.
 */
package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.Composable

class OnCreateContent(
    private val view: OrgTermsConditionsView
) {
    @Composable
    fun renderOnCreateContent() {
        view.OrgTermsConditionsComposeView()
    }
}
