package com.brivitra.patientengagement.onboarding.models

import androidx.annotation.DrawableRes
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone

/**
 * Holds information pertaining to onboarding views
 */
data class OnboardingDetails(
    val onboardingStep: Int,
    val headerTitle: String,
    @DrawableRes val headerImage: Int,
    val bodyCaption: String,
    val bodyContent: String,
    val bodyLinkAction: (() -> Unit)? = null,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
    val positiveButtonAction: () -> Unit,
    val negativeButtonAction: (() -> Unit)? = null,
    val negativeButtonPriority: ButtonPriority = ButtonPriority.TERTIARY,
    val negativeButtonTone: ButtonTone = ButtonTone.NEUTRAL,
    val showProgressIndicator: Boolean,
    val isPreLoginOnboarding: Boolean = false,
    val isHomePageOnboarding: Boolean = false,
    val preLoginStepDots: List<IOnboardingComponentAPI.PreLoginOnboardingSteps>? = null,
    val midLoginStepDots: List<IOnboardingComponentAPI.MidLoginOnboardingSteps>? = null,
    val hasNextStep: Boolean = true,
    val hasPreviousStep: Boolean = true,
    val extraHeaderImages: List<Int>? = null
)
