/*
 * Draws the onboarding welcome screen: a background, a logo, checkboxes for the EULA and the
 * privacy policy, and an access button that is enabled only when both boxes are checked. The
 * background either scrolls a bundled image sideways in an endless loop or, for branded apps,
 * shows a still splash image. OnboardingWelcomeView creates the two acceptance states and stores
 * them in file-level variables, so the checkboxes, the button's enabled flag and
 * acceptEula/acceptPrivacyPolicy all read and write the same objects. Those helpers therefore work
 * only after the view has been composed. Animation starts from the system animator scale and can
 * then be paused by the user.
 */
package com.brivitra.patientengagement.onboarding.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.onboarding.R

import kotlin.math.ceil

import kotlinx.coroutines.delay

/**
 * Reassigned on each composition of OnboardingWelcomeView from rememberSaveable, so a checked box
 * survives recreation. Because it is lateinit, reading it before that first composition throws
 * UninitializedPropertyAccessException.
 */
private lateinit var eulaAccepted: MutableState<Boolean>
/**
 * Has the same lifecycle as eulaAccepted. The access button is enabled only while both of these
 * are true.
 */
private lateinit var privacyPolicyAccepted: MutableState<Boolean>

/**
 * Check whether the animated background can be enabled or not based on the devices animation settings.
 * Animations are treated as disabled when animator_duration_scale is set to 0.
 *
 * @param context  Application context.
 *
 * @return [Boolean] indicating whether the animated background can be enabled.
 */
fun isAnimationEnabled(context: Context): Boolean =
    Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f

/**
 * Finishes a given activity.
 *
 * @param context.  An application context.
 */
fun finishActivity(context: Context) {
    (context as? Activity)?.finish()
}

/**
 * Returns the opposite of the given play state.
 */
fun togglePlayState(isPlaying: Boolean): Boolean = !isPlaying

/**
 * Function to handle accepting the Privacy Policy. Upon acceptance this activity will be finished.
 *
 * @param context.  An application context.
 */
fun acceptPrivacyPolicy(context: Context) {
    // Depends on OnboardingWelcomeView having assigned privacyPolicyAccepted first; otherwise this
    // lateinit access throws.
    privacyPolicyAccepted.value = true
    // finishActivity does nothing when the context is not an Activity, so in that case the flag is
    // set but the screen stays.
    finishActivity(context)
}

/**
 * Function to handle accepting the EULA. Upon acceptance this activity will be finished.
 *
 * @param context.  An application context.
 */
fun acceptEula(context: Context) {
    // Also needs OnboardingWelcomeView to have composed, so that eulaAccepted is initialised.
    eulaAccepted.value = true
    finishActivity(context)
}

/**
 * Access button shown at the bottom of the onboarding screen.
 */
@Composable
fun AccessButton(enabled: Boolean, brandName: String, action: () -> Unit, modifier: Modifier) {
    // CoreButton is a View, so it is hosted through AndroidView. The factory runs once to build
    // the view with its text, style and listener, and only the update block runs again on
    // recomposition. That is why the disabled flag is set in both places.
    AndroidView(
        factory = { context ->
            CoreButton(context).apply {
                type = CoreButton.ButtonType.STANDARD
                text = context.getString(R.string.wp_onboarding_access_button, brandName)
                priority = ButtonPriority.PRIMARY
                tone = ButtonTone.POSITIVE
                // This sets only the initial state; later changes to enabled reach the view
                // through the update block below.
                isDisabled = !enabled
                setOnClickListener { action() }
            }
        },
        modifier = modifier.semantics {
            // Announces the hosted view to accessibility services as a button.
            role = Role.Button
        },
        update = { coreButton -> coreButton.isDisabled = !enabled }
    )
}

/**
 * A bg that renders in the background behind the welcome page onboarding screen.
 */
@Composable
fun AnimatedBG(enabled: Boolean, showBackground: Boolean) {
    // Null when no MyChartRef component is registered; it is read only in the showBackground
    // branch.
    val componentAPI = ComponentAPIProvider
        .getComponentAPIProvider()
        .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
    // Holds the scroll distance in dp. rememberSaveable keeps it across recreation, so the loop
    // resumes where it stopped instead of jumping back to the start.
    val progress = rememberSaveable { mutableStateOf(0.0) }

    // The effect is keyed only on enabled, so toggling play cancels or restarts the loop, while
    // showBackground is the value captured at launch. Each pass waits about 33 ms and adds 0.25,
    // which is roughly 7.5 dp per second.
    LaunchedEffect(enabled) {
        while (enabled && !showBackground) {
            delay(33)
            progress.value += 0.25
        }
    }
    // Clipping keeps the extra overlap rows and the cropped parts of the scaled image inside the
    // screen.
    BoxWithConstraints(modifier = Modifier.fillMaxSize().clipToBounds()) {
        val isLandscape = remember { mutableStateOf(false) }
        isLandscape.value = maxWidth > maxHeight
        // Branded apps show a still splash image cropped to fill the screen, and the loop above
        // does not advance.
        if (showBackground) {
            Image(
                bitmap = (componentAPI?.brandingSplashImage as BitmapDrawable).bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Loaded as an ImageBitmap so that drawImage can copy pixel rectangles out of it.
            val image = ImageBitmap.imageResource(R.drawable.onboarding_welcome_background)
            val imageSize = IntSize(image.width, image.height)

            Canvas(modifier = Modifier.fillMaxSize().clipToBounds()) {
                // Horizontal offset into the image based on animation progress
                val frame = (progress.value * density).toInt() % imageSize.width
                // Adds 2 dp of extra rows above and below the scaled image so that rounding never
                // leaves a bare strip at the top or bottom edge.
                val overlap = (density * 2).toInt()

                // Scaling image to match canvas height, or canvas width if that is not enough to cover it
                var scale = size.height.toDouble() / imageSize.height
                // Serves as a flag. A value of 0 keeps the image top-aligned, while -1 marks the
                // width-fit case, where the image is taller than the canvas and is moved up so
                // that its bottom meets the canvas bottom.
                var yOffset = 0
                // For example, a 1000x500 image on a 1080x1920 canvas scales by 3.84 to 3840 wide,
                // which is enough. On a 2400x1080 canvas a scale of 2.16 gives only 2160, so the
                // scale becomes 2.4 and the height becomes 1200.
                if (imageSize.width * scale < size.width) {
                    scale = size.width.toDouble() / imageSize.width
                    yOffset = -1
                }

                // The frame cuts the image in two. The part from frame to the right edge is drawn
                // first at the canvas's left, and the part before frame is drawn right after it,
                // so the two form one strip that moves left as frame grows.
                val firstSrcOffset = IntOffset(frame, 0)
                val firstSrcSize = IntSize(imageSize.width - frame, imageSize.height)
                val secondSrcSize = IntSize(frame, imageSize.height)
                // Rounded up so that the scaled height is never a pixel short of the canvas.
                val scaledHeight = ceil(imageSize.height * scale).toInt()
                // In the width-fit case the y offset is minus the excess height, for example
                // -(1200 - 1080) = -120 in the example above, less the overlap. Otherwise it is
                // just minus the overlap.
                val firstDstOffset = IntOffset(
                    0,
                    -(if (yOffset == -1) ceil(scaledHeight.toDouble() - size.height).toInt() else yOffset) - overlap
                )
                val firstDstSize = IntSize(ceil(firstSrcSize.width * scale).toInt(), scaledHeight + overlap * 2)
                // Starts one pixel before the first piece ends, so the two slices overlap at the
                // seam and rounding cannot open a gap.
                val secondDstOffset = IntOffset(firstDstSize.width - 1, firstDstOffset.y)
                val secondDstSize = IntSize(ceil(secondSrcSize.width * scale).toInt(), firstDstSize.height)

                drawImage(
                    image = image,
                    srcOffset = firstSrcOffset,
                    srcSize = firstSrcSize,
                    dstOffset = firstDstOffset,
                    dstSize = firstDstSize
                )

                if (frame >= 0) {
                    drawImage(
                        image = image,
                        srcOffset = IntOffset.Zero,
                        srcSize = secondSrcSize,
                        dstOffset = secondDstOffset,
                        dstSize = secondDstSize
                    )
                }
            }
        }
    }
}

/**
 * A document checkbox for the onboarding screen.
 *
 * @param boolState  A boolean state object.
 * @param documentTypeEnum  An enum indicating the type of the document.
 * @param modifier a base modifier list.
 * @param onClickLink  Action performed when the document name is clicked.
 */
@Composable
private fun DocumentCheckbox(boolState: MutableState<Boolean>, documentTypeEnum: DocumentType, modifier: Modifier = Modifier, onClickLink: () -> Unit) {
    // Treating the row as a traversal group keeps the checkbox and its label together, so the
    // traversalIndex below orders them only within this row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true }
    ) {
        val context = LocalContext.current
        // Null when no Application component is registered.
        val appDisplayName = ComponentAPIProvider
            .getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            ?.getAppDisplayName(context)
        val documentName = when(documentTypeEnum){
            DocumentType.EULA -> context.getString(R.string.wp_onboarding_eula_name)
            DocumentType.PRIVACY_POLICY -> context.getString(R.string.wp_onboarding_privacy_name)
        }
        // The literal %SEPARATOR% is passed in place of the document name. The formatted sentence
        // can then be cut where the name belongs and the name put back as a styled, tappable span.
        val description = when(documentTypeEnum) {
            DocumentType.EULA -> context.getString(R.string.wp_onboarding_welcome_eula_checkbox, "%SEPARATOR%", appDisplayName)
            DocumentType.PRIVACY_POLICY -> context.getString(R.string.wp_onboarding_welcome_privacy_checkbox, "%SEPARATOR%", appDisplayName)
        }
        val annotatedString = buildAnnotatedString {
            val components = description.split("%SEPARATOR%")
            append(components[0])
            // The tag marks the character range of the name, and onClick below looks the tag up at
            // the tapped offset to tell whether the tap hit the name.
            pushStringAnnotation(tag = "linkArea", annotation = "")
            withStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline)
            ) {
                append(documentName)
            }
            pop()
            if (components.size > 1) {
                append(components[1])
            }
        }

        // Formats the same resource with the real name, giving the plain sentence that is spoken
        // for the checkbox.
        val checkboxDescription = when(documentTypeEnum) {
            DocumentType.EULA -> context.getString(R.string.wp_onboarding_welcome_eula_checkbox, documentName, appDisplayName)
            DocumentType.PRIVACY_POLICY -> context.getString(R.string.wp_onboarding_welcome_privacy_checkbox, documentName, appDisplayName)
        }

        // This label is set as the text's contentDescription below, so screen readers announce it
        // for the document link.
        val axLabel = when(documentTypeEnum) {
            DocumentType.EULA -> context.getString(R.string.wp_onboarding_ax_welcome_view_eula, documentName, appDisplayName)
            DocumentType.PRIVACY_POLICY -> context.getString(R.string.wp_onboarding_ax_welcome_view_privacy, documentName, appDisplayName)
        }

        // Checkbox
        Checkbox(
            checked = boolState.value,
            onCheckedChange = {
                boolState.value =
                    !boolState.value
            },
            modifier = Modifier
                .scale(1.6f)
                .padding(end = 4.dp)
                .semantics {
                    // The Checkbox has no text of its own, so it is given the whole sentence to
                    // speak.
                    contentDescription = checkboxDescription
                    role = Role.Checkbox
                    traversalIndex = -1.0f // Read the checkbox before its label
                },
            colors = CheckboxDefaults.colors(
                checkedColor = Color(0xFF4080FF))
        )

        // Document name
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .semantics {
                    // Screen readers announce this instead of the annotated text, with a button
                    // role that matches the click action.
                    contentDescription = axLabel
                    role = Role.Button
                }
                .clickable { onClickLink() },
            onClick = { index -> if(annotatedString.getStringAnnotations("linkArea", index, index).getOrNull(0) != null) { onClickLink() }},
        )
    }

}

/**
 * Renders an onboarding welcome page given a an action.
 *
 * @param isLoading  Whether a loading indicator is shown in place of the access button.
 * @param acceptAction  Action that is performed on accept, onboarding is completed.
 */
@Composable
fun OnboardingWelcomeView(
    isLoading: Boolean? = null,
    acceptAction: () -> Unit,
) {
    // Null when no Application component is registered; the screen is then treated as unbranded,
    // with the animated background and the play control.
    val appComponent = ComponentAPIProvider
        .getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
    val context = LocalContext.current
    // Assigning the file-level states here, on every composition, gives the checkboxes, the access
    // button and acceptEula/acceptPrivacyPolicy the same saved objects.
    eulaAccepted = rememberSaveable { mutableStateOf(false) }
    privacyPolicyAccepted = rememberSaveable { mutableStateOf(false) }
    // The initial value follows the system animator scale, so a scale of 0 starts paused. After
    // that only the play/pause control changes it, and the choice is kept across recreation.
    val playAnimation = rememberSaveable { mutableStateOf(isAnimationEnabled(context = context)) }

    // Stop user from navigating back from onboarding screen
    BackHandler(enabled = true) {
        // Do nothing
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Kept so that the document box's maximum height is a fraction of the full screen height
        // rather than of its own column.
        val containerHeight = maxHeight
        val isLandscape = remember { mutableStateOf(false) }
        // A screen wider than it is tall counts as landscape, which selects smaller spacers, a
        // larger logo weight and a lower cap on the box height.
        isLandscape.value = maxWidth > containerHeight

        // Branded apps get the still splash; otherwise the image scrolls while playAnimation is
        // true.
        AnimatedBG(playAnimation.value, appComponent != null && appComponent.isBrandedApp)

        // Shown only when the animated background is drawn, using the same branding test that is
        // passed to AnimatedBG as showBackground.
        if (appComponent == null || !appComponent.isBrandedApp) {
            // Play/pause control for the animated background
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomEnd),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The icon and its spoken label both name the action a tap will take: pause while
                // playing and play while paused.
                Image(
                    painter = painterResource(if (playAnimation.value) R.drawable.pause_in_circle else R.drawable.play_in_circle),
                    contentDescription = context.getString(
                        if (playAnimation.value) R.string.wp_onboarding_pause_button else R.string.wp_onboarding_play_button
                    ),
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { playAnimation.value = togglePlayState(playAnimation.value) }
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxSize(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(
                modifier = Modifier
                    .height(if (isLandscape.value) 16.dp else 48.dp)
            )

            // The weights split the column's leftover height: 0.2 for the logo (0.25 in landscape)
            // against 0.85 for the documents and button.
            WelcomeScreenLogo(
                modifier = Modifier
                    .weight(if (isLandscape.value) 0.25f else 0.2f)
            )

            Column(
                modifier = Modifier
                    .weight(0.85f)
                    .semantics { }
            ) {
                Spacer(
                    modifier = Modifier.padding(top = if (isLandscape.value) 8.dp else 16.dp)
                )

                // The box height is capped at half the screen height, or 45% in landscape; for
                // example, an 800 dp screen caps it at 400 dp. Longer text scrolls inside the box.
                Box(
                    modifier = Modifier
                        .width(416.dp)
                        .heightIn(min = 0.dp, max = containerHeight * (if (isLandscape.value) 0.45f else 0.5f))
                        .background(
                            color = Color(1f, 1f, 1f, 0.75f),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(4.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Toggling this checkbox writes eulaAccepted directly, which recomposes
                        // the access button's enabled flag.
                        DocumentCheckbox(
                            boolState = eulaAccepted,
                            documentTypeEnum = DocumentType.EULA,
                            modifier = Modifier.semantics { isTraversalGroup = true },
                            onClickLink = {
                                openEula(context)
                            })
                        Spacer(Modifier.height(16.dp))
                        DocumentCheckbox(
                            boolState = privacyPolicyAccepted,
                            documentTypeEnum = DocumentType.PRIVACY_POLICY,
                            modifier = Modifier.semantics { isTraversalGroup = true },
                            onClickLink = {
                                openPrivacyPolicy(context)
                            })
                    }
                }

                Spacer(
                    modifier = Modifier.padding(bottom = if (isLandscape.value) 8.dp else 16.dp)
                )

                // Implement the button/loader
                if (isLoading == true) {
                    BoxWithConstraints(
                        modifier = Modifier
                            .height(48.dp)
                            .width(384.dp)
                            .background(color = Color.White)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // The button is enabled only when both boxes are checked. AccessButton's
                    // update block passes each change to the hosted view, and an unknown app name
                    // becomes an empty brand name.
                    AccessButton(
                        enabled = eulaAccepted.value && privacyPolicyAccepted.value,
                        brandName = appComponent?.getAppDisplayName(context) ?: "",
                        action = acceptAction,
                        modifier = Modifier
                            .width(384.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }
}


/**
 * Shows the branded logo only when the app is branded and provides one, and the bundled logo
 * otherwise. Both versions use the same spoken description built from the app display name, which
 * is null when no Application component is registered.
 */
@Composable
fun WelcomeScreenLogo(
    modifier: Modifier
) {
    val componentProvider = ComponentAPIProvider.getComponentAPIProvider()
    val myChartRef = componentProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
    val appComponent = componentProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
    val context = LocalContext.current
    val appDisplayName = appComponent?.getAppDisplayName(context)
    val brandingWelcomeLogo = myChartRef?.brandingWelcomeLogo

    Box(
        modifier = modifier,
    ) {
        // Both conditions must hold, so a branded app with no logo falls back to the bundled one.
        if(appComponent?.isBrandedApp == true && brandingWelcomeLogo != null) {
            Image(
                painter = painterResource(brandingWelcomeLogo),
                contentDescription = context.getString(R.string.wp_onboarding_ax_welcome_logo, appDisplayName),
                modifier = Modifier
                    .fillMaxSize(),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.welcome_screen_logo),
                contentDescription = context.getString(R.string.wp_onboarding_ax_welcome_logo, appDisplayName),
                modifier = Modifier
                    .fillMaxSize(),
            )
        }
    }
}
