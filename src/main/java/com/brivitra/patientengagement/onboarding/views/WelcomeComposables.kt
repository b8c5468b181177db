package com.brivitra.patientengagement.onboarding.views

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/**
 * Holds a reusable composable content lambda for [OnboardingWelcomeView].
 */
object WelcomeComposables {

    /**
     * By default this renders no content. Because it is a shared mutable property, an assignment
     * affects every later reader.
     */
    var welcomeLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        // Intentionally empty content
    }

}
