/*
 * Builds the organization-selection header in Compose by stacking three layers in one
 * ConstraintLayout: a curved image background, a column with the title, search bar and location
 * text, and a translucent cover. The search term, result list, location text, focus requester and
 * loading flags are read from and written to the shared OrgSelectionActivity.state. Each
 * composition of OrgSelectionHeaderView stores its launcher and preferences callback in top-level
 * properties, and launchPreferencesOnClick and launchSpeechRecognition read them from there.
 * Typing into the search bar restarts a background search job, and the microphone button asks for
 * audio permission before starting speech recognition.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.MyChartActivity
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.utilities.PermissionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.util.Locale

// Launcher used to start speech recognition for the search bar
private var activityLauncher: ActivityResultLauncher<Intent>? = null
// Callback invoked from the three dot menu
private var launchPrefsOnClick: (() -> Unit)? = null
/** Runs the callback that the three dot menu's preferences entry was given. */
internal fun launchPreferencesOnClick() {
    // The callback is null until OrgSelectionHeaderView has been composed at least once, so an
    // earlier call does nothing.
    launchPrefsOnClick?.invoke()
}

/**
 * Holds the search started by the most recent SearchBarRow effect, so that the next effect can
 * cancel it and wait for it to end before starting a new one.
 */
private var searchJob: Job? = null

/**
 * Header for Org Selection screen
 */
@Composable
fun OrgSelectionHeaderView(
    processQRCode: ActivityResultLauncher<Intent>?,
    launchPrefsOnClick: () -> Unit
) {
    // These properties are shared by every header instance and are overwritten on each
    // recomposition, so the most recently composed header's launcher and callback are the ones
    // used.
    activityLauncher = processQRCode
    // The parameter has the same name as the top-level property, so the property must be named
    // with its full package path here; a bare name would assign to the parameter.
    epic.mychart.android.library.prelogin.organizationSelection.views.launchPrefsOnClick = launchPrefsOnClick

    // Children are drawn in declaration order, so the background sits underneath and the loading
    // cover is drawn last, over everything else.
    ConstraintLayout(
        modifier = Modifier
            .background(color = colorResource(R.color.wp_ExtremelyLightGrey))
    ) {
        val (backgroundRef, searchRef, loadingRef) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    // The background's top follows the search column's top, which is linked to the
                    // parent's top, so both layers start at the same edge and the 200dp curve sits
                    // behind the header content.
                    top.linkTo(searchRef.top)
                }
                .height(200.dp)
        ) {
            HeaderBackgroundView()
        }
        Column(
            modifier = Modifier
                .constrainAs(searchRef) {
                    top.linkTo(parent.top)
                }
        ) {
            SearchHeaderView()
        }
        // This is linked to the parent top and fills the maximum size, so when it is shown it
        // covers the title, search and location rows.
        Column(
            modifier = Modifier
                .constrainAs(loadingRef) {
                    top.linkTo(parent.top)
                }
        ) {
            LoadingHeaderCover()
        }
    }
}

/**
 * Cover shown over the header while loading or when there are no organizations
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LoadingHeaderCover() {
    // The cover shows when showLocationFilters is true or the organization list is empty.
    if (OrgSelectionActivity.state.showLocationFilters.value ||
        OrgSelectionActivity.state.organizationList.isEmpty()
    ) {
        // Clicks are swallowed with no ripple, and the box is hidden from accessibility services.
        // Neither sighted users nor screen-reader users can reach the header controls underneath
        // while it is shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.LightGray.copy(alpha = 0.6f))
                .semantics { invisibleToUser() }
                // Swallows clicks so the header below can't be used
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) { }
        )
    }
}

/**
 * Column holding the title row, the search bar and the location row
 */
@Composable
private fun SearchHeaderView() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The value starts as 1, which is not 2, so the first frame is laid out as portrait until
        // the effect below stores the real orientation.
        val orientation = remember { mutableIntStateOf(1) }
        val configuration = LocalConfiguration.current
        // 2 is Configuration.ORIENTATION_LANDSCAPE
        val isLandscape = orientation.intValue == 2

        // Configuration is not snapshot state, so this effect writes the orientation once each
        // time LocalConfiguration.current changes and the effect restarts.
        LaunchedEffect(configuration) {
            snapshotFlow { configuration.orientation }.collect {
                orientation.intValue = it
            }
        }

        // In landscape, TitleRow(true) hosts the search bar and this column skips its own copy.
        // Only one SearchBarRow, and so only one search effect, is composed at a time.
        TitleRow(isLandscape)
        // In landscape the search bar is placed inside the title row
        if (!isLandscape) {
            SearchBarRow(false)
        }
        LocationRow()
    }
}

/**
 * Header background with the bezier curve
 */
@Composable
private fun HeaderBackgroundView() {
    OrgSelectHeaderBezierCurve(Modifier.fillMaxSize())
}

/**
 * Header row to display location string
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LocationRow() {
    // The size is converted to pixels here because the TextView below takes raw pixels. For
    // example, 14.sp at density 2 and font scale 1 gives 28px, which matches the Compose text
    // scaling.
    val textSizePx = with(LocalDensity.current) { 14.sp.toPx() }
    BoxWithConstraints {
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            val locationString = OrgSelectionActivity.state.getLocationDisplayText(context)
            val keyboardController = LocalSoftwareKeyboardController.current
            // The View setter treats this as pixels, not dp, so the text view's physical minimum
            // height changes with screen density.
            val textViewMinHeight = 72
            // The factory runs only when the view is created, so the text it sets is only the
            // initial value. The update lambda writes the location text again on later
            // recompositions.
            AndroidView(
                factory = { viewContext ->
                    TextView(viewContext).apply {
                        text = locationString
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                        minHeight = textViewMinHeight
                        // Tapping the location text closes the soft keyboard, for example after
                        // typing in the search bar.
                        setOnClickListener { keyboardController?.hide() }
                    }
                },
                modifier = Modifier.focusable(),
                update = { textView ->
                    textView.text = OrgSelectionActivity.state.getLocationDisplayText(context)
                }
            )
        }
    }
}

/**
 * Title row with either the search bar or the title text, followed by the three dot menu
 */
@Composable
private fun TitleRow(showSearchBar: Boolean) {
    Row(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In portrait, the empty left slot and the menu each get weight 0.1 and the title gets 1.
        // The title therefore takes about 1/1.2, roughly 83%, of the width left after unweighted
        // children. In landscape the plain modifier lets the empty slot collapse to zero width.
        val sideModifier = if (showSearchBar) Modifier else Modifier.weight(0.1f)
        Row(modifier = sideModifier) {
            Spacer(modifier = sideModifier)
        }
        if (showSearchBar) {
            Column(modifier = Modifier.weight(1f)) {
                SearchBarRow(true)
            }
        } else {
            val title = LocalContext.current.getString(R.string.wp_org_selection_title)
            // The title only takes the shared focus requester while the search result list is
            // empty. SearchBarRow takes it only when it is passed true, which happens inside this
            // row in landscape, so at most one of the two holds the requester at a time.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .semantics { heading() }
                    .then(
                        if (OrgSelectionActivity.state.organizationSearchResultList.isEmpty())
                            Modifier
                                .focusRequester(OrgSelectionActivity.state.mainViewFocusRequester)
                                .focusable()
                        else Modifier
                    ),
                color = Color.DarkGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
        }
        // The same side modifier is passed in so that the menu mirrors the left slot, which keeps
        // the title centered in portrait.
        ThreeDotMenu(sideModifier)
    }
}

/**
 * Menu button opening the preferences entry
 */
@Composable
private fun ThreeDotMenu(modifier: Modifier) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = modifier)
        // The state is remembered per menu instance, so the menu starts closed after the
        // composable leaves and re-enters the composition.
        val expanded = remember { mutableStateOf(false) }
        IconButton(onClick = { expanded.value = !expanded.value }) {
            Icon(
                Icons.Filled.MoreVert,
                contentDescription = context.getString(R.string.wp_org_selection_three_dot_menu_content_description)
            )
            // The menu is declared inside the IconButton, so it opens anchored to the button.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // The menu is closed before the stored callback runs. If the callback is still
                // null, the tap only closes the menu.
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    launchPrefsOnClick?.invoke()
                }) {
                    Icon(
                        Icons.Filled.Settings,
                        contentDescription = context.getString(R.string.wp_org_selection_three_dot_menu_content_description)
                    )
                }
            }
        }
    }
}

/**
 * Create Bezier Curve in the background.
 */
@Composable
private fun OrgSelectHeaderBezierCurve(modifier: Modifier) {
    // The resource is decoded again on every recomposition, and both canvases below use the
    // result.
    val bitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        com.brivitra.patientengagement.onboarding.R.drawable.onboarding_icon_background
    )
    val image = bitmap.asImageBitmap()
    // This is 16dp converted to pixels by hand. For example, at density 2 the curve's end points
    // sit 32px above the bottom edge.
    val headerHeight = 16 * LocalContext.current.resources.displayMetrics.density
    Box {
        // Blurred outline of the curve
        Canvas(modifier = modifier.blur(4.dp)) {
            val height = this.size.height
            val width = this.size.width
            val path = Path()
            // Traced at density 2 on a 400px-tall canvas: the curve runs from (0, 368) with its
            // control point at y = 16 + 400 − 6 = 410, ending at (width, 368). Its midpoint falls
            // at 0.25·368 + 0.5·410 + 0.25·368 = 389, so it dips 21px below its ends.
            path.moveTo(0f, height - headerHeight)
            path.quadraticBezierTo(
                width / 2,
                headerHeight / 2 + height - 6,
                width,
                height - headerHeight
            )
            // The stroke is twice the density in pixels with a floor of 4px. For example, it is
            // 4px at density 2 and 6px at density 3.
            drawPath(
                path = path,
                color = Color.Gray,
                style = Stroke(width = maxOf(this.density * 2f, 4f))
            )
        }
        // Background image clipped to the area above the curve
        Canvas(modifier = modifier) {
            val height = this.size.height
            val width = this.size.width
            val path = Path()
            path.moveTo(0f, 0f)
            // The path closes along the top edge, so the clip region is everything above the same
            // curve the blurred outline traces.
            path.lineTo(0f, height - headerHeight)
            path.quadraticBezierTo(
                width / 2,
                headerHeight / 2 + height - 6,
                width,
                height - headerHeight
            )
            path.lineTo(width, 0f)
            path.close()
            // Intersect keeps only the pixels inside the path, so the image is cut off along the
            // curve.
            clipPath(path, clipOp = ClipOp.Intersect) {
                // The image is drawn from the top-left corner as a square with the canvas's longer
                // side. For example, a 1080×400 canvas gets a 1080×1080 image, which covers the
                // whole clipped region.
                val imageSize = (if (width > height) width else height).toInt()
                drawImage(
                    image = image,
                    dstSize = IntSize(imageSize, imageSize)
                )
            }
        }
    }
}

/**
 * Creates the search bar object
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchBarRow(darkModeState: Boolean) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying the effect on the term restarts it on every edit, so each keystroke starts a
        // fresh search for the latest text.
        LaunchedEffect(OrgSelectionActivity.state.searchTerm.value) {
            // Stop the previous search before starting a new one
            searchJob?.cancelAndJoin()
            // The search runs on the Default dispatcher, off the main thread. Because it is
            // launched in the effect's scope, it is also cancelled when this composable leaves the
            // composition.
            searchJob = launch(Dispatchers.Default) {
                OrgSelectionActivity.state.updateSearchResults()
            }
        }
        val query = OrgSelectionActivity.state.searchTerm.value
        // Every edit is written straight into the shared search term, which is also the key of the
        // effect above.
        BasicTextField(
            value = query,
            onValueChange = { OrgSelectionActivity.state.searchTerm.value = it },
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .semantics {
                    contentDescription = context.getString(R.string.wp_org_selection_search_bar_content_description)
                }
                .then(
                    if (OrgSelectionActivity.state.organizationSearchResultList.isEmpty() && darkModeState)
                        Modifier
                            .focusRequester(OrgSelectionActivity.state.mainViewFocusRequester)
                            .focusable()
                    else Modifier
                ),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    // Material shows the placeholder only while the value is empty. The all-zero
                    // padding lets the text sit directly between the search and microphone icons.
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = OrgSelectionActivity.state.searchTerm.value,
                        innerTextField = { innerTextField() },
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = MutableInteractionSource(),
                        isError = false,
                        placeholder = {
                            Text(text = context.getString(R.string.wp_org_selection_search_bar_content_description))
                        },
                        leadingIcon = {
                            Icon(Icons.Filled.Search, contentDescription = null)
                        },
                        trailingIcon = {
                            IconButton(onClick = { launchSpeechRecognition(context) }) {
                                // This uses the platform's built-in microphone drawable. The null
                                // description means screen readers get no label for this button.
                                Icon(
                                    painterResource(android.R.drawable.ic_btn_speak_now),
                                    contentDescription = null
                                )
                            }
                        },
                        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    )
                }
            }
        )
    }
}

/**
 * Asks for the microphone permission and starts speech recognition once it is granted
 */
internal fun launchSpeechRecognition(context: Context) {
    // The context must be a MyChartActivity, because the cast throws a ClassCastException for any
    // other context.
    PermissionUtil.requestPermissions(
        context as MyChartActivity,
        PermissionGroup.AUDIO,
        PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
        R.string.wp_permissions_microphone_error_title,
        R.string.wp_permissions_microphone_error_message,
        object : PermissionUtil.PermissionCallback {
            // Denial, completion and cancellation need no action here. If permission is not
            // granted, recognition simply does not start.
            override fun onDenied() {}

            override fun onComplete() {}

            override fun onCancel() {}

            override fun onGranted() {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // The recognizer is asked for free-form speech in the device's default locale,
                // passed as a BCP 47 language tag.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                // If no header has been composed yet, or it was given a null launcher, the intent
                // is not launched.
                activityLauncher?.launch(intent)
            }
        }
    )
}
