/*
 * Renders one onboarding step as a full-screen Compose layout with a curved header image and a
 * lower half holding progress dots, scrolling body text and action buttons, all driven by one
 * OnboardingDetails value. OnboardingWorkflowStepView measures the available space and picks a
 * side-by-side (landscape) or stacked (portrait) arrangement. It hands the same details down to
 * the header and second-half composables, which choose between home-page and regular button sets.
 * Buttons are CoreButton views embedded through AndroidView. Two button hosts register a local
 * broadcast receiver for the lifetime of their composition, and the receiver is given a Compose
 * boolean state that drives loading and disabled visuals.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.BroadcastReceiver
import android.graphics.BitmapFactory
import android.view.View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver
import com.brivitra.patientengagement.onboarding.models.OnboardingDetails

import kotlin.math.max

import kotlinx.coroutines.job

/**
 * Lays out the optional how-to button above a row of back and continue buttons. Click handlers
 * call the lambdas from details, so navigation is owned by the caller.
 */
@Composable
private fun HomePageOnboardingButtonsView(details: OnboardingDetails) {
    Column(
        modifier =
            Modifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp)
                .semantics { isTraversalGroup = true },
    ) {
        // The how-to button appears only when a body link action exists. The `!!` inside its
        // listener relies on that same null check having passed when the view was built.
        if (details.bodyLinkAction != null) {
            AndroidView(
                factory = { context ->
                    CoreButton(context).apply {
                        type = CoreButton.ButtonType.STANDARD
                        text = context.getString(R.string.wp_core_onboarding_how_to_video)
                        priority = ButtonPriority.SECONDARY
                        tone = ButtonTone.NEUTRAL
                        setOnClickListener {
                            details.bodyLinkAction!!.invoke()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // Vertical padding of 4dp on an empty Spacer gives an 8dp gap.
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The back button needs both a negative action and a previous step. If it is absent,
            // the positive button's weight of 1 lets it take the whole row. If it is present, the
            // two buttons split the width equally.
            if (details.negativeButtonAction != null && details.hasPreviousStep) {
                AndroidView(
                    factory = { context ->
                        CoreButton(context).apply {
                            type = CoreButton.ButtonType.STANDARD
                            text = details.negativeButtonText
                            priority = ButtonPriority.SECONDARY
                            tone = ButtonTone.NEUTRAL
                            setOnClickListener {
                                details.negativeButtonAction!!.invoke()
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.padding(horizontal = 4.dp))
            }
            AndroidView(
                factory = { context ->
                    CoreButton(context).apply {
                        type = CoreButton.ButtonType.STANDARD
                        text = details.positiveButtonText
                        priority = ButtonPriority.PRIMARY
                        tone = ButtonTone.POSITIVE
                        setOnClickListener {
                            details.positiveButtonAction.invoke()
                        }
                    }
                },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Link-style button whose spinner follows the isLoading state. That state is passed into the
 * broadcast receiver registered below.
 */
@Composable
fun LearnMoreButton(action: () -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val loadingReceiver: BroadcastReceiver by lazy { OnboardingLoadingIndicatorBroadcastReceiver(isLoading) }
    val loadingIntentFilter by lazy { OnboardingLoadingIndicatorBroadcastReceiver.getIntentFilter() }
    val context = LocalContext.current
    // Keying on the constant true registers the receiver once, when the composable enters
    // composition, and unregisters it in onDispose when it leaves. This keeps registrations from
    // accumulating across recompositions.
    DisposableEffect(true) {
        BroadcastManager.registerLocalReceiver(context, loadingReceiver, loadingIntentFilter)
        onDispose {
            BroadcastManager.unregisterReceiver(context, loadingReceiver)
        }
    }
    // The factory runs once per view, so the loading visuals live in update. Update reruns
    // whenever isLoading.value, which it reads, changes.
    AndroidView(
        factory = { buttonContext ->
            CoreButton(buttonContext).apply {
                type = CoreButton.ButtonType.LINK
                text = buttonContext.getString(R.string.wp_onboarding_two_factor_enrollment_onboarding_link)
                setOnClickListener {
                    action()
                }
            }
        },
        modifier = Modifier,
        update = { coreButton ->
            if (isLoading.value) {
                coreButton.startLoading("")
            } else {
                coreButton.stopLoading()
            }
        },
    )
}

/**
 * Scrollable column with the step caption as a focusable heading, the body text, and, on one
 * specific step, a learn-more link.
 */
@Composable
private fun OnboardingBodyView(details: OnboardingDetails) {
    val scrollState = rememberScrollState()

    Column(
        modifier =
            Modifier
                .padding(horizontal = 12.dp)
                .verticalScroll(scrollState, enabled = true),
    ) {
        // Adds 12dp of top space only when progress dots are shown above the body; otherwise the
        // padding is 0dp.
        Spacer(modifier = Modifier.padding(top = if (details.showProgressIndicator) 12.dp else 0.dp))
        Text(
            text = details.bodyCaption,
            modifier =
                Modifier
                    .align(Alignment.Start)
                    .semantics { heading() }
                    .focusable(),
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.padding(4.dp))
        Text(
            text = details.bodyContent,
            modifier = Modifier.align(Alignment.Start),
            style = MaterialTheme.typography.body1,
        )
        // The link is limited to the mid-login flow on the two-factor enrollment step.
        // onboardingStep is an Int, so it is compared with the enum constant's ordinal.
        if (!details.isHomePageOnboarding &&
            !details.isPreLoginOnboarding &&
            details.onboardingStep == IOnboardingComponentAPI.MidLoginOnboardingSteps.TWO_FACTOR_ENROLLMENT.ordinal
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.padding(4.dp))
                // The safe call makes a tap do nothing when no body link action is set.
                LearnMoreButton(action = { details.bodyLinkAction?.invoke() })
            }
        }
    }
}

/**
 * Draws one dot per step of whichever step list is present and exposes the row to accessibility as
 * a single image with a "current of total" description.
 */
@Composable
fun OnboardingProgressDotsView(
    details: OnboardingDetails,
    isLandscape: Boolean,
) {
    val preLoginSteps = details.preLoginStepDots
    val midLoginSteps = details.midLoginStepDots

    val currentIndex: Int
    val stepCount: Int
    // The pre-login list wins when both lists are set. onboardingStep indexes the matching enum's
    // entries, so it must be a valid ordinal of that enum, or entries[] throws. With neither list,
    // the count is 0 and nothing is drawn.
    if (preLoginSteps != null) {
        currentIndex = preLoginSteps.indexOf(IOnboardingComponentAPI.PreLoginOnboardingSteps.entries[details.onboardingStep])
        stepCount = preLoginSteps.size
    } else if (midLoginSteps != null) {
        currentIndex = midLoginSteps.indexOf(IOnboardingComponentAPI.MidLoginOnboardingSteps.entries[details.onboardingStep])
        stepCount = midLoginSteps.size
    } else {
        currentIndex = 0
        stepCount = 0
    }

    // The string resource receives the one-based position and the total as strings. For example,
    // index 1 in a list of 4 passes "2" and "4".
    val description =
        LocalContext.current.getString(
            R.string.wp_onboarding_progress_dots,
            (currentIndex + 1).toString(),
            stepCount.toString(),
        )

    // A single step produces no dots, since there is no progress to show.
    if (stepCount > 1) {
        LazyRow(
            modifier =
                Modifier
                    .padding(top = (if (isLandscape) 16 else 4).dp)
                    .padding(bottom = 4.dp)
                    .padding(start = if (isLandscape) 8.dp else 0.dp)
                    .semantics(mergeDescendants = true) {
                        // mergeDescendants makes screen readers announce this one description
                        // instead of each dot separately.
                        contentDescription = description
                        role = Role.Image
                    },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A dot is selected when its step equals the enum entry at onboardingStep. The
            // mid-login branch runs only if the pre-login list was null.
            if (preLoginSteps != null) {
                items(preLoginSteps) { step ->
                    OnboardingProgressDot(
                        isSelected = step == IOnboardingComponentAPI.PreLoginOnboardingSteps.entries[details.onboardingStep],
                    )
                }
            } else {
                val steps = midLoginSteps ?: return@LazyRow
                items(steps) { step ->
                    OnboardingProgressDot(
                        isSelected = step == IOnboardingComponentAPI.MidLoginOnboardingSteps.entries[details.onboardingStep],
                    )
                }
            }
        }
    }
}

/**
 * Stacked primary and optional secondary buttons, both disabled while isLoading is true, with a
 * centred spinner overlaid by the enclosing Box.
 */
@Composable
private fun OnboardingButtonsView(
    details: OnboardingDetails,
    hideButtonsFromAccessibility: Boolean,
) {
    val isLoading = remember { mutableStateOf(false) }
    val loadingReceiver: BroadcastReceiver by lazy { OnboardingLoadingIndicatorBroadcastReceiver(isLoading) }
    val loadingIntentFilter by lazy { OnboardingLoadingIndicatorBroadcastReceiver.getIntentFilter() }
    val context = LocalContext.current
    // Uses the same one-time register/unregister pattern as LearnMoreButton, so the receiver can
    // update isLoading while this view is composed.
    DisposableEffect(true) {
        BroadcastManager.registerLocalReceiver(context, loadingReceiver, loadingIntentFilter)
        onDispose {
            BroadcastManager.unregisterReceiver(context, loadingReceiver)
        }
    }
    Box(
        modifier =
            Modifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp)
                .semantics { isTraversalGroup = true },
    ) {
        Column {
            // Accessibility importance is set both in factory and in update. Factory runs only
            // when the view is created, so update is what applies later changes to
            // hideButtonsFromAccessibility. NO_HIDE_DESCENDANTS removes the button and its
            // children from the accessibility tree.
            AndroidView(
                factory = { buttonContext ->
                    CoreButton(buttonContext).apply {
                        type = CoreButton.ButtonType.STANDARD
                        text = details.positiveButtonText
                        priority = ButtonPriority.PRIMARY
                        tone = ButtonTone.POSITIVE
                        setImportantForAccessibility(
                            if (hideButtonsFromAccessibility) {
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            } else {
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            },
                        )
                        setOnClickListener {
                            details.positiveButtonAction.invoke()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { coreButton ->
                    coreButton.setImportantForAccessibility(
                        if (hideButtonsFromAccessibility) {
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        } else {
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        },
                    )
                    coreButton.isDisabled = isLoading.value
                },
            )

            // Unlike the home-page variant, this button needs only a negative action. Its priority
            // and tone come from details instead of being fixed.
            if (details.negativeButtonAction != null) {
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                AndroidView(
                    factory = { buttonContext ->
                        CoreButton(buttonContext).apply {
                            type = CoreButton.ButtonType.STANDARD
                            text = details.negativeButtonText
                            priority = details.negativeButtonPriority
                            tone = details.negativeButtonTone
                            setImportantForAccessibility(
                                if (hideButtonsFromAccessibility) {
                                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                } else {
                                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                },
                            )
                            setOnClickListener {
                                details.negativeButtonAction!!.invoke()
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { coreButton ->
                        coreButton.setImportantForAccessibility(
                            if (hideButtonsFromAccessibility) {
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            } else {
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            },
                        )
                        coreButton.isDisabled = isLoading.value
                    },
                )
            }
        }
        // Drawn after the Column inside the Box, so the spinner sits on top of the buttons.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .height(IntrinsicSize.Max),
                color = Color(0xFF0091EA),
                strokeWidth = 6.dp,
            )
        }
    }
}

/**
 * Draws the header background image clipped by a quadratic curve, plus a blurred grey stroke
 * tracing that curve. The curve is on the right edge in landscape and on the bottom edge in
 * portrait.
 */
@Composable
private fun OnboardingHeaderBackgroundImage(
    modifier: Modifier,
    isLandscape: Boolean,
) {
    // Decodes the resource on every composition of this function.
    val bitmap = BitmapFactory.decodeResource(LocalContext.current.resources, R.drawable.onboarding_icon_background)
    val imageBitmap = bitmap.asImageBitmap()
    // Depth of the curved edge, in pixels.
    val curveDepth = 32 * LocalContext.current.resources.displayMetrics.density
    Box(modifier = modifier) {
        // Blurred outline along the curved edge.
        Canvas(modifier = modifier.blur(4.dp)) {
            // The outline path repeats the curve used by the clip below, without the straight
            // sides, so only the curved edge is stroked.
            val height = size.height
            val width = size.width
            val path = Path()
            if (isLandscape) {
                path.moveTo(width - curveDepth, 0f)
                path.quadraticBezierTo(curveDepth / 2 + width - 6, height / 2, width - curveDepth, height)
            } else {
                path.moveTo(0f, height - curveDepth)
                // Portrait trace at density 2: curveDepth is 64px. The curve runs from (0, h−64)
                // to (w, h−64) with its control point at (w/2, h+26). Its midpoint y is 0.25(h−64)
                // + 0.5(h+26) + 0.25(h−64) = h−19, so it bows down toward the bottom.
                path.quadraticBezierTo(width / 2, curveDepth / 2 + height - 6, width, height - curveDepth)
            }
            // Stroke width is twice the density with a 4px floor. For example, density 2 gives 4px
            // and density 3 gives 6px.
            drawPath(
                path = path,
                color = Color.LightGray,
                style = Stroke(width = max(density * 2f, 4f)),
            )
        }

        // Background image clipped to the area bounded by the curved edge.
        Canvas(modifier = modifier) {
            val height = size.height
            val width = size.width
            val path = Path()
            // Builds a closed region from the top-left corner along the straight sides to the
            // curve and back, so the image shows only on the inner side of the curve.
            path.moveTo(0f, 0f)
            if (isLandscape) {
                path.lineTo(width - curveDepth, 0f)
                path.quadraticBezierTo(curveDepth / 2 + width - 6, height / 2, width - curveDepth, height)
                path.lineTo(0f, height)
            } else {
                path.lineTo(0f, height - curveDepth)
                path.quadraticBezierTo(width / 2, curveDepth / 2 + height - 6, width, height - curveDepth)
                path.lineTo(width, 0f)
            }
            path.close()
            clipPath(path) {
                // The image is drawn as a square whose side equals the larger dimension, so it
                // covers the whole canvas from the top-left corner. For example, 1080×900 draws at
                // 1080×1080, and the clip trims the overflow.
                val imageSize = (if (width > height) width else height).toInt()
                drawImage(
                    image = imageBitmap,
                    dstSize = IntSize(imageSize, imageSize),
                )
            }
        }
    }
}

/**
 * Stacks the curved background under a centred column holding an optional title, the header image
 * and a bottom spacer.
 */
@Composable
private fun OnboardingHeaderView(
    details: OnboardingDetails,
    isLandscape: Boolean,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        Box(modifier = modifier) {
            OnboardingHeaderBackgroundImage(Modifier.fillMaxSize(), isLandscape)
            Box(modifier = modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (!isLandscape) {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                    Spacer(modifier = Modifier.padding(vertical = (if (isLandscape) 16 else 8).dp))
                    // An empty headerTitle omits the Text entirely, along with its 8dp bottom
                    // padding.
                    if (details.headerTitle.isNotEmpty()) {
                        Text(
                            text = details.headerTitle,
                            modifier =
                                Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(bottom = 8.dp)
                                    .padding(horizontal = (if (isLandscape) 36 else 0).dp)
                                    .semantics { heading() },
                            color = Color.Gray,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle1,
                        )
                    }
                    // Weight 0.6 gives the images a share of the column's leftover height. The 1:1
                    // aspect ratio matches height first, keeping them square.
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .weight(0.6f),
                    ) {
                        Image(
                            painter = painterResource(details.headerImage),
                            contentDescription = null,
                            modifier = Modifier.aspectRatio(1f, true),
                        )
                        // Extra images go in the same Box, so each one is layered over the main
                        // header image instead of placed beside it.
                        details.extraHeaderImages?.forEach { imageId ->
                            Image(
                                painter = painterResource(imageId),
                                contentDescription = null,
                                modifier = Modifier.aspectRatio(1f, true),
                            )
                        }
                    }
                    // In landscape the bottom gap is a proportional weight; in portrait it is
                    // fixed at 64dp (32dp above and below).
                    Spacer(
                        modifier =
                            if (isLandscape) {
                                Modifier.weight(0.08f)
                            } else {
                                Modifier.padding(vertical = 32.dp)
                            },
                    )
                }
            }
        }
    }
}

/**
 * Selected dots are pills four dots wide (32dp × 8dp) in the application's branded tint;
 * unselected dots are 8dp light-grey circles. RoundedCornerShape(50) rounds each end by half the
 * height.
 */
@Composable
fun OnboardingProgressDot(isSelected: Boolean) {
    val applicationApi =
        ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
    val dotSize = 8.dp
    // The `!!` makes composition throw if the provider has no application component API
    // registered.
    val selectedColor =
        Color(
            applicationApi!!.getDefaultTheme().getBrandedColor(
                LocalContext.current,
                IPETheme.BrandedColor.TINT_COLOR,
            ),
        )
    val unselectedColor = Color.LightGray
    Box(
        modifier =
            Modifier
                .size(
                    width = if (isSelected) 4 * dotSize else dotSize,
                    height = dotSize,
                ).clip(RoundedCornerShape(50))
                .background(if (isSelected) selectedColor else unselectedColor),
    )
}

/**
 * Lower or right half of the step: progress dots and body in a flexible area, with the buttons
 * below.
 */
@Composable
private fun OnboardingSecondHalf(
    details: OnboardingDetails,
    isLandscape: Boolean,
    hideButtonsFromAccessibility: Boolean,
    modifier: Modifier,
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        Column(
            modifier =
                modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxSize(),
        ) {
            // Filling weight 1 takes all height not used by the buttons, which keeps the buttons
            // pinned to the bottom while the body scrolls.
            Column(modifier = Modifier.weight(1f, true)) {
                if (!isLandscape) {
                    Spacer(modifier = Modifier.padding(top = 32.dp))
                }
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = (if (!isLandscape) 16 else 32).dp),
                    contentAlignment = if (isLandscape) Alignment.CenterStart else Alignment.Center,
                ) {
                    if (details.showProgressIndicator) {
                        OnboardingProgressDotsView(details, isLandscape)
                    }
                }
                OnboardingBodyView(details)
            }
            // Home-page onboarding uses the back/continue button layout; every other flow uses the
            // stacked buttons, which honour the accessibility-hiding flag.
            if (details.isHomePageOnboarding) {
                HomePageOnboardingButtonsView(details)
            } else {
                OnboardingButtonsView(details, hideButtonsFromAccessibility)
            }
        }
    }
}

/**
 * Entry point for one onboarding step. It chooses the orientation layout and passes the
 * accessibility-hiding flag down through buttonsHidden.
 */
@Composable
fun OnboardingWorkflowStepView(
    details: OnboardingDetails,
    hideButtonsFromAccessibility: Boolean = false,
) {
    // Holds the flag that the buttons actually read, separate from the parameter.
    val buttonsHidden = remember { mutableStateOf(false) }
    // The effect's body returns immediately, so its job completes right after launch. The
    // completion handler then copies the parameter into buttonsHidden. This applies changes in a
    // later recomposition, not in the composition where the parameter changed.
    LaunchedEffect(hideButtonsFromAccessibility) {
        coroutineContext.job.invokeOnCompletion {
            buttonsHidden.value = hideButtonsFromAccessibility
        }
    }
    // Intercept back presses while onboarding is shown.
    BackHandler(enabled = true) {}
    BoxWithConstraints(
        modifier = Modifier.background(colorResource(R.color.wp_ExtremelyLightGrey)),
    ) {
        var isLandscape by remember { mutableStateOf(false) }
        // Recomputed from the constraints on every recomposition. A square space counts as
        // portrait, because width must strictly exceed height.
        isLandscape = maxWidth > maxHeight
        if (isLandscape) {
            Row(modifier = Modifier.fillMaxSize()) {
                // In landscape, header and second half each take half the width.
                OnboardingHeaderView(details, true, Modifier.weight(0.5f))
                OnboardingSecondHalf(details, true, buttonsHidden.value, Modifier.weight(0.5f))
            }
        } else {
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // In portrait, the header is fixed at half the available height, and the
                    // second half's weight of 1 fills the rest.
                    OnboardingHeaderView(
                        details,
                        false,
                        Modifier
                            .fillMaxWidth()
                            .height(this@BoxWithConstraints.maxHeight / 2),
                    )
                    OnboardingSecondHalf(
                        details,
                        false,
                        buttonsHidden.value,
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
            }
        }
    }
}
