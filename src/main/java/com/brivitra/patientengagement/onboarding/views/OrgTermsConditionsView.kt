/*
 * Shows an organization's terms and conditions during login and ends the activity once the user
 * accepts or declines. onCreate reads the progress-step list and logo URL from the intent, creates
 * the Compose state held in the lateinit fields, then composes the layout. Tapping the collapsed
 * link calls loadOrgTermsConditions, which fetches HTML through the component API, fills in
 * patient names and flips hideFullTermsContent so a WebView shows it. Accept and Decline go
 * through acceptTerms or declineTerms, which both end in finishWorkflow. finishWorkflow broadcasts
 * the outcome, sets the activity result and finishes; the buttons view listens for that broadcast
 * to lock itself.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.midlogin.MidLoginActivity
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.OrganizationContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.util.OnboardingUtil

/**
 * An activity that shows a custom org terms and conditions
 */
class OrgTermsConditionsView : MidLoginActivity() {
    /**
     * Goes into the completion broadcast and picks the result code in finishWorkflow; it becomes
     * true only in the onSucceeded callback of acceptTerms, and every other path sets it to false.
     */
    private var workflowComplete = false

    // whether Accept or Decline has already been handled
    private var termsDecisionSent = false

    // whether to hide the terms conditions text
    private lateinit var hideFullTermsContent: MutableState<Boolean>

    // full terms and conditions text
    private lateinit var termsString: MutableState<String>

    // organization logo bitmap
    internal lateinit var orgLogo: MutableState<ImageBitmap?>

    // logo URL passed in the intent extras
    internal lateinit var orgLogoURL: MutableState<String?>

    // whether loading has completed
    internal lateinit var isLoadingComplete: MutableState<Boolean>

    // Mid-Login steps to render in progress dots,
    // Mid-Login steps are from IOnboardingComponentAPI.MidLoginOnboardingSteps enum
    private var midLoginProgressSteps: List<Any?>? = null

    /**
     * Resolved once, when the activity object is built, and used here only for the fallback logo;
     * acceptTerms, declineTerms and loadOrgTermsConditions each look the API up again on their
     * own.
     */
    private val myChartRefApi: IMyChartRefComponentAPI? =
        ComponentAPIProvider.get(
            ComponentAPIKey.MyChartRef,
            IMyChartRefComponentAPI::class.java
        )
    private val applicationApi: IApplicationComponentAPI? =
        ComponentAPIProvider.get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java
        )
    /**
     * Captured at construction and read only by getPatientNames; when it is null the patient-list
     * placeholder is replaced with an empty string.
     */
    private val userContext: UserContext? = applicationApi?.getCurrentUserContext()
    private val organization: IPEOrganization?

    init {
        // Read in the initializer, before onCreate runs; the organization supplies the name in the
        // collapsed link text, and a null context gives an empty name there.
        val orgContext: OrganizationContext? = ContextProvider.get().getContext()
        organization = orgContext?.organization
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read as a Serializable and cast to a list whose elements are compared with
        // the ORG_TERMS_CONDITIONS step; a missing extra leaves the list null, and then no
        // progress dots are drawn.
        @Suppress("UNCHECKED_CAST")
        midLoginProgressSteps =
            intent.getSerializableExtraCompat(
                "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS",
                java.io.Serializable::class.java
            ) as List<Any?>?

        setContent {
            // The handler is enabled and does nothing, so a back press is consumed and the screen
            // can only be left through Accept or Decline, both of which reach finishWorkflow.
            BackHandler(enabled = true) {}

            // The state objects are created with remember inside setContent but stored in fields,
            // so that non-composable callbacks such as the listener in loadOrgTermsConditions and
            // the WebViewClient can write them and trigger recomposition. They must be assigned
            // before OrgTermsConditionsComposeView runs, because the fields are lateinit.
            termsString = remember { mutableStateOf("") }
            hideFullTermsContent = remember { mutableStateOf(true) }
            orgLogo = remember { mutableStateOf<ImageBitmap?>(null) }
            orgLogoURL = remember { mutableStateOf<String?>(null) }
            // Starts true; a tap on the terms link sets it to false, and onPageFinished in the
            // WebView sets it back to true.
            isLoadingComplete = remember { mutableStateOf(true) }

            // Copies the URL from the extras on each composition; only the URL string is stored
            // here, and the logo image itself comes from orgLogo.
            if (intent.hasExtra("LogoURL")) {
                orgLogoURL.value = intent.extras?.getString("LogoURL")
            }

            LaunchedEffect(orgLogoURL) {}

            Surface(modifier = Modifier.fillMaxSize()) {
                OrgTermsConditionsComposeView()
            }
        }
    }

    /**
     * Picks the layout from the available size. When width is greater than height, for example 800
     * by 400 dp, a Row splits into a header half and a content half of weight 0.5 each. Otherwise
     * the content column fills the screen and the 72dp header is drawn over its top.
     */
    @Composable
    internal fun OrgTermsConditionsComposeView() {
        val context = LocalContext.current
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.wp_ExtremelyLightGrey))
        ) {
            val isLandscape = remember { mutableStateOf(false) }
            // Recomputed on every composition from the current constraints, so a rotation switches
            // layouts without extra state handling.
            isLandscape.value = maxWidth > maxHeight
            val screenHeight = maxHeight
            if (isLandscape.value) {
                Row(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
                    Box(modifier = Modifier.weight(0.5f)) {
                        TermsConditionsHeaderLandscapeView(context.getString(R.string.wp_onboarding_org_terms))
                    }
                    TermsConditionsSecondHalf(Modifier.weight(0.5f), true)
                }
            } else {
                Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
                    // If the screen height is 700dp, the spacer takes 56/700 = 0.08 of it, so the
                    // content starts 56dp down. The 72dp header box that follows therefore
                    // overlaps the content's top by 16dp.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // 56dp expressed as a fraction of the available height
                        Spacer(modifier = Modifier.fillMaxHeight(56.dp / screenHeight))
                        TermsConditionsSecondHalf(Modifier.weight(1f), false)
                    }
                    // Declared after the content column in the same Box, so it is drawn above that
                    // column.
                    Column(modifier = Modifier.height(72.dp)) {
                        TermsConditionsHeaderView()
                    }
                }
            }
        }
    }

    /**
     * Header view for the terms and conditions screen
     */
    @Composable
    private fun TermsConditionsHeaderView() {
        val context = LocalContext.current
        // The title has no weight, so it is measured first, and the four weights (0.05, 0.03, 0.6,
        // 0.08, total 0.76) split what is left. With a 72dp header and a 32dp title, the 40dp
        // remainder gives the top spacer 0.05/0.76 × 40 ≈ 2.6dp.
        Box(modifier = Modifier.fillMaxSize()) {
            OnboardingHeaderBackgroundImage(Modifier.fillMaxSize(), false)
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.weight(0.05f))
                    val title = context.getString(R.string.wp_onboarding_org_terms)
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.CenterHorizontally).semantics { heading() },
                        color = Color.DarkGray,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.weight(0.03f))
                    Box(modifier = Modifier.align(Alignment.CenterHorizontally).weight(0.6f)) {
                    }
                    Spacer(modifier = Modifier.weight(0.08f))
                }
            }
        }
    }

    /**
     * Header view for the landscape orientation of the terms and conditions screen
     */
    @Composable
    private fun TermsConditionsHeaderLandscapeView(title: String) {
        // The weights 0.1, 0.2, 0.4 and 0.3 add up to 1, so on a 400dp-tall half the spacer,
        // title, logo and bottom spacer get 40, 80, 160 and 120dp.
        Box(modifier = Modifier.fillMaxSize()) {
            OnboardingHeaderBackgroundImage(Modifier.fillMaxSize(), true)
            Column(
                modifier = Modifier.align(Alignment.Center).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(0.1f))
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterHorizontally).weight(0.2f).semantics { heading() },
                    color = Color.DarkGray,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                OrgLogoImage(Modifier.weight(0.4f).padding(horizontal = 48.dp))
                Spacer(modifier = Modifier.weight(0.3f))
            }
        }
    }

    /**
     * Draws two layers with the same modifier. The first is a blurred, 20%-opaque black rounded
     * rectangle that acts as a shadow. The second is the background drawable, clipped to the same
     * rounded rectangle. Landscape uses a radius of 0, so the half-screen header has square
     * corners.
     */
    @Composable
    private fun OnboardingHeaderBackgroundImage(modifier: Modifier, isLandscape: Boolean) {
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            LocalContext.current.resources,
            R.drawable.onboarding_icon_background
        )
        val backgroundImage = bitmap.asImageBitmap()
        // CornerRadius takes pixels, so 16dp is converted with the display density; at a density
        // of 2.75 this gives 44px.
        val cornerRadius = 16 * resources.displayMetrics.density
        Box(modifier = modifier) {
            Canvas(modifier = modifier.blur(4.dp)) {
                val radius = if (isLandscape) 0f else cornerRadius
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.2f),
                    cornerRadius = CornerRadius(radius, radius)
                )
            }
            Canvas(modifier = modifier) {
                val radius = if (isLandscape) 0f else cornerRadius
                // The clip is built from the canvas's own size, so the image corners match the
                // shadow drawn underneath.
                val clip = Path().apply { addRoundRect(RoundRect(size.toRect(), CornerRadius(radius, radius))) }
                clipPath(clip) {
                    // dstSize scales the bitmap to the canvas size in both directions.
                    drawImage(
                        image = backgroundImage,
                        dstSize = IntSize(size.width.toInt(), size.height.toInt())
                    )
                }
            }
        }
    }

    /**
     * Primary org logo view for terms and conditions screen
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    internal fun OrgLogoImage(modifier: Modifier) {
        // Prefers the orgLogo bitmap and falls back to the branding welcome logo resource from
        // myChartRefApi; if neither exists, nothing is drawn. Both images are hidden from
        // accessibility services, since the heading text already names the screen.
        if (orgLogo.value != null) {
            Image(
                bitmap = orgLogo.value!!,
                contentDescription = null,
                modifier = modifier.fillMaxSize().padding(horizontal = 16.dp).semantics { invisibleToUser() }
            )
        } else if (myChartRefApi?.getBrandingWelcomeLogo() != null) {
            // Render logo from drawable branding if no custom logo can be found
            Image(
                painter = painterResource(myChartRefApi.getBrandingWelcomeLogo()),
                contentDescription = null,
                modifier = modifier.fillMaxSize().padding(horizontal = 16.dp).semantics { invisibleToUser() }
            )
        }
    }

    /**
     * Stacks three parts: progress dots at the top, a scrollable body that weight(1f) stretches
     * over the remaining height, and the buttons at the bottom, which stay visible however long
     * the terms are. The lambdas capture the composition context for acceptTerms and declineTerms.
     */
    @Composable
    private fun TermsConditionsSecondHalf(modifier: Modifier, isLandscape: Boolean) {
        val context = LocalContext.current
        val scrollState = rememberScrollState()
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                TermsConditionsProgressDotsView(isLandscape)
                Box(modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState)) {
                    TermsConditionsBodyView()
                }
                // buttons view containing Accept and Decline buttons
                TermsConditionsButtonsView(
                    context.getString(R.string.wp_onboarding_terms_accept),
                    { acceptTerms(context) },
                    context.getString(R.string.wp_onboarding_terms_decline),
                    { declineTerms(context) }
                )
            }
        }
    }

    /**
     * TermsConditions body view for the terms and conditions screen
     * which can toggle between the collapsed link and the full terms and conditions content view
     */
    @Composable
    internal fun TermsConditionsBodyView() {
        // hideFullTermsContent starts true and is set to false only in the success callback of
        // loadOrgTermsConditions; nothing in this class sets it back to true.
        if (hideFullTermsContent.value) {
            HideFullTermsConditionsContentView()
        } else {
            ShowFullTermsConditionsContentView()
        }
    }

    /**
     * View to show when hiding the org terms text
     */
    @Composable
    private fun HideFullTermsConditionsContentView() {
        val context = LocalContext.current
        // An organization with a null name is not covered by this check; only a null organization
        // falls back to the empty string.
        val orgName = if (organization != null) organization.organizationName else ""
        val termsName = context.getString(R.string.wp_onboarding_org_terms_name)
        val orgTermsString = AnnotatedString(
            context.getString(R.string.wp_onboarding_org_terms_link, termsName, orgName)
        )
        val orgTermsAxString =
            context.getString(R.string.wp_onboarding_org_terms_ax_link, termsName, orgName)
        // The formatted sentence is split on the terms name to find where the underlined link
        // goes. If the text were "Read the Terms from Org", the split would give "Read the " and "
        // from Org", with "Terms" re-inserted between them as the link. If the name is missing,
        // one part is returned and the link is appended at the end. If it occurs twice, only the
        // first two parts are kept.
        val orgTermsArray = orgTermsString.split(termsName)
        val annotatedString = buildAnnotatedString {
            append(orgTermsArray[0])
            // Only the tag matters; onClick looks up annotations with this tag at the tapped
            // offset, so the annotation value is left empty.
            pushStringAnnotation(tag = "linkArea", annotation = "")
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(termsName)
            }
            pop()
            if (orgTermsArray.size > 1) {
                append(orgTermsArray[1])
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The contentDescription replaces the visible text for screen readers with the
            // accessibility variant of the sentence. Loading is started by the clickable modifier
            // for a tap anywhere on the text, and by onClick only when the tapped offset falls
            // inside the linkArea range.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp)
                    .semantics { contentDescription = orgTermsAxString }
                    .clickable {
                        // Marks loading as in progress before the fetch; onPageFinished in the
                        // WebView sets it back to true.
                        isLoadingComplete.value = false
                        loadOrgTermsConditions()
                    },
                style = TextStyle(textAlign = TextAlign.Center),
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = "linkArea", start = offset, end = offset)
                        .firstOrNull()?.let {
                            isLoadingComplete.value = false
                            loadOrgTermsConditions()
                        }
                }
            )
        }
    }

    /**
     * WebView content for terms and conditions screen
     */
    @Composable
    private fun ShowFullTermsConditionsContentView() {
        val context = LocalContext.current
        // The HTML is loaded as base64 so that characters such as '#' or '%' in the terms are not
        // read as URL syntax by loadData.
        val encodedHtmlData = Base64.encodeToString(
            termsString.value.encodeToByteArray(),
            Base64.NO_PADDING
        )
        // The factory runs only when the WebView is first created, so the page shows the
        // termsString value present at that moment; there is no update block to reload it.
        AndroidView(
            factory = {
                WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            // Pairs with the false written when the link is tapped, and marks the
                            // terms page as rendered.
                            isLoadingComplete.value = true
                        }
                    }
                    loadData(encodedHtmlData, "text/html", "base64")
                }
            },
            modifier = Modifier.padding(horizontal = 8.dp)
                .fillMaxHeight()
                .semantics(mergeDescendants = false) { testTag = "webViewTermsConditions" }
        )
    }

    /**
     * Buttons view with Accept and Decline button for terms and conditions screen
     */
    @Composable
    internal fun TermsConditionsButtonsView(
        acceptText: String,
        acceptOnClick: () -> Unit,
        declineText: String,
        declineOnClick: () -> Unit
    ) {
        // Any decision broadcast sets isLoading, which disables both buttons and shows the
        // spinner. isLoading is never cleared here, because the activity finishes right after
        // sending the broadcast.
        val isLoading = remember { mutableStateOf(false) }
        // The lazy locals are rebuilt on each recomposition. However, the DisposableEffect closure
        // captures the receiver from the first composition, so the instance unregistered in
        // onDispose is the one that was registered.
        val broadcastReceiver by lazy {
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    isLoading.value = true
                }
            }
        }
        val intentFilter by lazy {
            // This action string must match the one finishWorkflow broadcasts, or the buttons
            // would never lock.
            IntentFilter("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE")
        }
        val context = LocalContext.current
        // The constant key registers the receiver once, when the view enters composition, and
        // unregisters it when the view leaves; recompositions do not re-register it.
        DisposableEffect(true) {
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
            onDispose {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
            }
        }

        // The Box lets the spinner sit centered on top of the two buttons instead of pushing them
        // aside.
        Box(
            modifier = Modifier.height(IntrinsicSize.Min)
                .padding(vertical = 16.dp)
                .padding(horizontal = 16.dp)
        ) {
            Column {
                // The factory builds the platform Button once, and update runs again whenever
                // isLoading changes, keeping isEnabled in step with it.
                AndroidView(
                    factory = { viewContext ->
                        Button(viewContext).apply {
                            text = acceptText
                            setOnClickListener { acceptOnClick() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { button -> button.isEnabled = !isLoading.value }
                )
                // Vertical padding of 4dp on an empty spacer adds 4dp above and below it, which
                // leaves an 8dp gap between the buttons.
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                AndroidView(
                    factory = { viewContext ->
                        Button(viewContext).apply {
                            text = declineText
                            setOnClickListener { declineOnClick() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { button -> button.isEnabled = !isLoading.value }
                )
            }
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).height(IntrinsicSize.Max),
                    color = Color(0xFF0091EA),
                    strokeWidth = 6.dp
                )
            }
        }
    }

    /**
     * Progress dots to indicate which step in the onboarding process the user is on
     */
    @Composable
    fun TermsConditionsProgressDotsView(isLandscape: Boolean) {
        // indexOf returns -1 when the step is absent, which makes the spoken position 0. In a
        // three-step list with this step at index 1, the description gets "2" and "3". Dots appear
        // only when there are at least two steps. Merged semantics lets a screen reader announce
        // the single description instead of each dot.
        val steps = midLoginProgressSteps
        if (steps != null) {
            val stepIndex: Int = steps.indexOf(
                IOnboardingComponentAPI.MidLoginOnboardingSteps.ORG_TERMS_CONDITIONS
            )
            val numSteps: Int = steps.size
            val context = LocalContext.current
            val progressDescription = context.getString(
                R.string.wp_onboarding_progress_dots,
                (stepIndex + 1).toString(),
                numSteps.toString()
            )
            if (numSteps > 1) {
                LazyRow(
                    modifier = Modifier
                        .padding(top = if (isLandscape) 16.dp else 4.dp)
                        .padding(bottom = 4.dp)
                        .padding(start = if (isLandscape) 8.dp else 0.dp)
                        .semantics(mergeDescendants = true) { contentDescription = progressDescription }
                        .zIndex(3f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each element is compared by equality with ORG_TERMS_CONDITIONS; every
                    // matching entry is drawn dark gray and all others light gray.
                    items(steps) { step ->
                        Box(
                            modifier = Modifier.size(8.dp).background(
                                color = if (step == IOnboardingComponentAPI.MidLoginOnboardingSteps.ORG_TERMS_CONDITIONS)
                                    Color.DarkGray
                                else Color.LightGray,
                                shape = CircleShape
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The termsDecisionSent flag is set before any call, so a second tap on either button is
     * ignored. If the API cannot be resolved, the workflow ends as not complete, with
     * RESULT_CANCELED. Otherwise the accept request runs asynchronously, and its callback decides
     * whether workflowComplete is true.
     */
    internal fun acceptTerms(context: Context) {
        if (termsDecisionSent) {
            return
        }
        termsDecisionSent = true
        val onboardingApi: IMyChartRefComponentAPI? =
            ComponentAPIProvider.get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
        if (onboardingApi == null) {
            workflowComplete = false
            finishWorkflow()
            return
        }

        // Runs before the accept request, so it happens even if that request later fails.
        OnboardingUtil.onTermsDecisionMade(context)

        onboardingApi.setUserAcceptedOrgTermsConditions(object : IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener {
            override fun onSucceeded() {
                workflowComplete = true
                finishWorkflow()
            }

            override fun onFailed() {
                workflowComplete = false
                finishWorkflow()
            }
        })
    }

    /**
     * Always ends the workflow as not complete. The decline call takes no listener, and
     * finishWorkflow runs right away without waiting for it; when the API is missing, only the
     * finishing step runs.
     */
    internal fun declineTerms(context: Context) {
        if (termsDecisionSent) {
            return
        }
        termsDecisionSent = true
        val onboardingApi: IMyChartRefComponentAPI? =
            ComponentAPIProvider.get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
        if (onboardingApi != null) {
            OnboardingUtil.onTermsDecisionMade(context)
            onboardingApi.setUserDeclinedOrgTermsConditions()
        }
        workflowComplete = false
        finishWorkflow()
    }

    /**
     * The broadcast goes out first, then the result is set with the same intent so the caller sees
     * the same extra. The result code is RESULT_CONTINUE_LOGIN on success and RESULT_CANCELED otherwise.
     */
    private fun finishWorkflow() {
        // The receiver in TermsConditionsButtonsView listens for this same action and disables the
        // buttons when it arrives.
        val intent = Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE")
        intent.putExtra("IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE", workflowComplete)
        BroadcastManager.sendLocalBroadcast(this, intent)
        setResult(if (workflowComplete) IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN else RESULT_CANCELED, intent)
        // The result has to be set before finish so that it is delivered to the calling activity.
        finish()
    }

    /**
     * When the API is missing this returns silently, leaving the link visible and
     * isLoadingComplete false. onFailed changes no state either, so the link can be tapped again
     * to retry.
     */
    private fun loadOrgTermsConditions() {
        val onboardingApi: IMyChartRefComponentAPI? =
            ComponentAPIProvider.get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
        if (onboardingApi == null) {
            return
        }

        onboardingApi.getOrgTermsConditions(
            false,
            object : IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener {
                override fun onSucceeded(data: String) {
                    // The patient-list placeholder is replaced with the names from
                    // getPatientNames. termsString is filled before the flag flips, and the
                    // WebView reads it when it is created.
                    termsString.value = data.replace("@MYCHART@PATIENTLIST@", getPatientNames())
                    hideFullTermsContent.value = false
                }

                override fun onFailed() {
                }
            }
        )
    }

    /**
     * Builds a readable list of the account's patients, leaving out the user's own patient. With
     * patients [User, A, B, C], the sublist is [A, B, C]. Index 0 is below size-2 and gets ", ",
     * index 1 equals size-2 and gets " and ", and the last name gets nothing, giving "A, B and C".
     * Two names give "A and B", and one name gives "A".
     */
    private fun getPatientNames(): String {
        val userContext = this.userContext ?: return ""
        val patients: List<IPEPatient>? = userContext.getPatients()
        val user: IPEUser? = userContext.getUser()
        val userPatient: IPEPatient? = user?.getPatient()

        // A null or empty patient list, or a list holding only the user's own patient, yields an
        // empty string.
        if (patients != null && !patients.isEmpty()) {
            val nameBuilder = StringBuilder()
            // skip the user's own patient wherever it is listed
            val startIndex = if ((patients.get(0) == userPatient)) 1 else 0
            val sublist: List<IPEPatient> = patients.subList(startIndex, patients.size).filter { it != userPatient }
            for (i in sublist.indices) {
                val person: IPEPerson = sublist.get(i)
                if (person != userPatient) {
                    nameBuilder.append(person.getFullname())
                    if (i == sublist.size - 2) {
                        // add "and" before the last name in list
                        nameBuilder.append(" and ")
                    } else if (i < sublist.size - 2) {
                        nameBuilder.append(", ")
                    }
                }
            }
            return nameBuilder.toString()
        }
        return ""
    }
}
