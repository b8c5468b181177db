/*
 * Runs the home screen: it inflates the drawer layout, wires the home tiles, the side drawer and
 * the bottom bar, and sends each click to another activity, an in-app web view or a custom tab.
 * Launch intents from onCreate and onNewIntent go to HomeViewModel. observe() collects the view
 * model's update and event flows while the activity is at least STARTED and turns them into
 * dialogs, an announcement footer or a visit launch. Every tile and menu click is reported to the
 * analytics tracker before it is dispatched, and failures in tracking and tile dispatch are logged
 * with Timber rather than rethrown.
 */
package org.dorredex.methodistmobile.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.time.LocalDate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.common.showAlertDialog
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.contacts.activity.ContactUsActivity
import org.dorredex.methodistmobile.databinding.DrawerNavBinding
import org.dorredex.methodistmobile.locations.activity.HMMapActivity
import org.dorredex.methodistmobile.mychart.MyChartLandingActivity
import org.dorredex.methodistmobile.onboarding.OnBoardingActivity
import org.dorredex.methodistmobile.utils.StoreNavigator
import org.dorredex.methodistmobile.virtualhealthcare.WebViewActivity
import org.dorredex.scheduling.mammo.MammoLandingActivity
import org.dorredex.scheduling.samedayclinic.SDCLandingActivity
import org.dorredex.elroro.activity.ElroRoAuth0Activity
import androidx.drawerlayout.widget.DrawerLayout
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The two callback interfaces are implemented by onDateSelected and onDismissed at the end of the
 * class, which pass their results on to the home gate and the view model.
 */
class MainActivity :
    BaseActivity(),
    HomeGateManager.DismissCallback,
    PrivacyDateListener {
    /**
     * These Koin lookups run in property initializers when the activity object is constructed, so
     * Koin must already be started by then.
     */
    private val homeGate: HomeGate = KoinJavaComponent.get(HomeGate::class.java)

    private val navigationRouter: BottomNavigationHandler = KoinJavaComponent.get(BottomNavigationHandler::class.java)
    /**
     * Assigned in onCreate before setupViews and setupDrawer run; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerNavBinding
    /**
     * viewModels() scopes the view model to this activity, so it and its flows survive
     * configuration changes while the views are rebuilt.
     */
    private val viewModel: HomeViewModel by viewModels()
    private val navigationManager: NavigationManager = KoinJavaComponent.get(NavigationManager::class.java)
    private val webLinkLauncher: UrlNavigator = KoinJavaComponent.get(UrlNavigator::class.java)
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Passed to openWebPage for the What's New drawer item, together with a title read from
     * resources.
     */
    private val whatsNewUrl = "https://www.hospital.example/myapp/whats-new-android/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and setupDrawer, because both reach views
        // through it.
        binding = DrawerNavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupDrawer()
        handleIntent(intent)
        // Collection starts last, after the view model has already received the launch intent.
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from any screen opened here reports the home screen
        // view again.
        get<AnalyticsTracker>().trackScreenView(AdobeEvent("Home", "Home"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets the new intent here and sends it down the same path as onCreate;
        // getIntent() keeps the old intent because setIntent is not called.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            binding.drawer.openDrawer(GravityCompat.START)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun setupDrawer() {
        onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // This only acts when the drawer is open. Otherwise the press is consumed
                    // without effect, which is why the callback is kept disabled outside the
                    // window set by the listener below.
                    if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                        binding.drawer.closeDrawer(GravityCompat.START)
                    }
                }
            }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The callback is registered enabled and then immediately disabled, so back presses use
        // default handling until the drawer listener's onDrawerOpened enables it. onDrawerClosed disables it again.
        onBackPressedCallback.isEnabled = false

        // This listener is the only code that toggles the back callback, keeping it enabled
        // exactly while the drawer is open.
        binding.drawer.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerOpened(drawerView: View) {
                    onBackPressedCallback.isEnabled = true
                }

                override fun onDrawerClosed(drawerView: View) {
                    onBackPressedCallback.isEnabled = false
                }

                override fun onDrawerStateChanged(newState: Int) {
                }

                override fun onDrawerSlide(
                    drawerView: View,
                    slideOffset: Float,
                ) {
                }
            },
        )
    }

    private fun setupViews() {
        setupFeatures()

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.burger_icon)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        with(binding) {
            // The drawer header shows "V " followed by the fixed version string.
            headerTitle.text = String.format("V %s", "2.5.2")
            // A null tint list leaves each drawer icon in its own colors instead of the default
            // tint.
            navigationView.itemIconTintList = null
            // Drawers close before dispatch, and returning true marks the tapped item as handled.
            navigationView.setNavigationItemSelectedListener { menuItem ->
                drawer.closeDrawers()
                dispatchMenuClick(menuItem.itemId)
                true
            }

            // Every tile sends its own view id through onTileClick, and dispatchTileClick matches
            // that id against the binding.
            mychartLink.setOnClickListener { onTileClick(mychartLink) }
            vucLink.setOnClickListener { onTileClick(vucLink) }
            fadLink.setOnClickListener { onTileClick(fadLink) }
            sdcLink.setOnClickListener { onTileClick(sdcLink) }
            imagingAppointmentLink.setOnClickListener { onTileClick(imagingAppointmentLink) }
            existingPatientsLink.setOnClickListener { onTileClick(existingPatientsLink) }
            newPatientsLink.setOnClickListener { onTileClick(newPatientsLink) }
            locationLink.setOnClickListener { onTileClick(locationLink) }
            orthoClinicLink.setOnClickListener { onTileClick(orthoClinicLink) }
            eventsAndSeminarLink.setOnClickListener { onTileClick(eventsAndSeminarLink) }

            onHealthBlogLink.setOnClickListener { onTileClick(onHealthBlogLink) }

            // Home is selected before the bottom bar listener is attached, so this initial
            // selection cannot reach onItemSelected.
            navigationRouter.selectItem(bottomNav, R.id.nav_menu_home)
            mammogramAppointmentLink.setOnClickListener { onTileClick(mammogramAppointmentLink) }
            // The router's Boolean result becomes the listener's result, which decides whether the
            // tapped item shows as selected.
            bottomNav.setOnItemSelectedListener { menuItem ->
                navigationRouter.onItemSelected(menuItem.itemId, this@MainActivity)
            }
        }
    }

    /**
     * Catching Exception here stops a failed launch, or the error() thrown for an unknown id, from
     * crashing the click.
     */
    private fun onTileClick(view: View) {
        try {
            dispatchTileClick(view.id)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Tracking runs first, so a click is reported even when opening its destination fails. Some
     * tiles share a destination: existingPatientsLink is tracked as "Tile: Existing Patients" and
     * then opens MyChartLandingActivity, the same screen mychartLink opens.
     */
    private fun dispatchTileClick(viewId: Int) {
        trackTileClick(viewId)
        with(binding) {
            if (viewId == mychartLink.id || viewId == existingPatientsLink.id) {
                launch(MyChartLandingActivity::class.java)
            } else if (viewId == fadLink.id || viewId == newPatientsLink.id) {
                navigationManager.openFadLanding(this@MainActivity)
            } else if (viewId == imagingAppointmentLink.id) {
                openWebLink(viewModel.newImagingUrl, "HomeTileImagingAppointments")
            } else if (viewId == vucLink.id) {
                initializeServices()
            } else if (viewId == locationLink.id) {
                val bundle = Bundle()
                // The map screen is started with this boolean extra set to true.
                bundle.putBoolean("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER", true)
                launchWithExtras(HMMapActivity::class.java, bundle)
            } else if (viewId == sdcLink.id) {
                openSameDayClinic()
            } else if (viewId == orthoClinicLink.id) {
                openWebLink(
                    "https://www.hospital.example/orthopedics/locations/orthopedic-injury-clinics/",
                    "HomeOrthoInjuryClinicsTile",
                )
            } else if (viewId == onHealthBlogLink.id) {
                openWebLink("https://www.hospital.example/blog/", "HomeTileOnHealthBlog")
            } else if (viewId == eventsAndSeminarLink.id) {
                openWebLink(
                    "https://www.hospital.example/patient-classes/",
                    "HomeTileEventsandSeminars",
                )
            } else if (viewId == mammogramAppointmentLink.id) {
                launch(MammoLandingActivity::class.java)
            } else {
                // Throws IllegalStateException, which onTileClick catches and logs.
                error("Unexpected value: $viewId")
            }
        }
    }

    /**
     * An id missing from the table below is still sent, with an empty event name. Catching
     * Throwable keeps a tracker failure from blocking the dispatch that follows.
     */
    private fun trackTileClick(viewId: Int) {
        try {
            with(binding) {
                val eventName =
                    when (viewId) {
                        mammogramAppointmentLink.id -> "Tile: Mammogram Appointments"
                        eventsAndSeminarLink.id -> "Tile: Events and Seminars"
                        onHealthBlogLink.id -> "Tile: On Health Blog"
                        orthoClinicLink.id -> "Tile: Orthopedic Injury Clinics"
                        sdcLink.id -> "Tile: Same Day Clinics"
                        locationLink.id -> "Tile: Emergency Care Locations"
                        vucLink.id -> "Tile: Virtual Urgent Care"
                        imagingAppointmentLink.id -> "Tile: Imaging Appointments"
                        newPatientsLink.id -> "Tile: New Patients"
                        existingPatientsLink.id -> "Tile: Existing Patients"
                        fadLink.id -> "Tile: Find a Doctor"
                        mychartLink.id -> "Tile: MyChart"
                        else -> ""
                    }
                get<AnalyticsTracker>().trackElementClick(AdobeEvent("Home", "Home"), eventName)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Tracks and then routes a drawer item. Any item id not listed falls through to a "Sorry"
     * dialog with the disabled-feature message.
     */
    private fun dispatchMenuClick(itemId: Int) {
        trackMenuClick(itemId)
        when (itemId) {
            R.id.nav_getting_started -> launch(OnBoardingActivity::class.java)
            R.id.nav_whats_new -> {
                // Unlike tile links, What's New and App Feedback open in the in-app
                // WebViewActivity through openWebPage, not in a custom tab.
                openWebPage(
                    whatsNewUrl,
                    getString(R.string.whats_new_url),
                    "WhatsNew",
                )
            }
            R.id.nav_app_feedback -> {
                openWebPage("https://www.hospital.example/myapp-feedback/", getString(R.string.app_feedback_url), "AppFeedback")
            }
            R.id.contact_us -> launch(ContactUsActivity::class.java)
            R.id.privacy_policy -> get<StoreNavigator>().openPrivacyPolicy(this)
            else -> {
                showAlertDialog(getString(R.string.app_disabled_feature_message), "Sorry")
            }
        }
    }

    /**
     * Works like trackTileClick but reports under the BurgerMenu page, and sends an empty name for
     * unlisted items.
     */
    private fun trackMenuClick(itemId: Int) {
        try {
            val eventName =
                when (itemId) {
                    R.id.nav_getting_started -> "Menu: Getting Started Guide"
                    R.id.nav_whats_new -> "Menu: What\u2019s New"
                    R.id.nav_app_feedback -> "Menu: App Feedback"
                    R.id.contact_us -> "Menu: Contact Us"
                    R.id.privacy_policy -> "Menu: Privacy Policy"
                    else -> ""
                }
            get<AnalyticsTracker>().trackElementClick(AdobeEvent("BurgerMenu", "BurgerMenu"), eventName)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * The query parameter value may be null, which the same-day clinic web path relies on.
     */
    private fun openWebLink(
        url: String,
        adobeQueryParamValue: String? = null,
    ) {
        webLinkLauncher.openCustomTab(this, url, adobeQueryParamValue)
    }

    private fun openSameDayClinic() {
        // When sdcBackupDisabled is true the native landing screen opens; otherwise the view
        // model's current same-day URL opens in a custom tab.
        if (viewModel.sdcBackupDisabled) {
            launch(SDCLandingActivity::class.java)
        } else {
            openWebLink(viewModel.currentSameDayUrl)
        }
    }

    private fun observe() {
        // flowWithLifecycle pauses collection below STARTED and resumes it on restart, so dialogs
        // appear only while the screen is visible. After catch logs an error, that collection ends
        // and later values are not collected.
        viewModel.updateAction
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach { updateAction ->
                homeGate.showUpdateDialog(updateAction, this)
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)

        // Four event types are handled, and any other event is ignored. Both collections run in
        // lifecycleScope and are cancelled when the activity is destroyed.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is ConsentEvent.ShowAnnouncementEvent -> showAnnouncement(event.announcement)
                    is ConsentEvent.ShowJoinVisitConfirmEvent -> {
                        // The visit starts only after the location disclosure is accepted;
                        // declining marks the visit unavailable.
                        homeGate.showLocationDisclosure(this, VisitDialogCallback(this, event))
                    }
                    is ConsentEvent.RejoinVisitLinkEvent -> {
                        // A rejoin event opens the visit directly, with no disclosure dialog.
                        launchElroRo(event.id)
                    }
                    is ConsentEvent.ShowPrivacyUpdateEvent -> {
                        showPrivacyUpdate(event.date)
                    }
                    else -> Unit
                }
            }.catch {
                Timber.e(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * A nested, not inner, class that holds the activity explicitly; from inside MainActivity it
     * may still read the private viewModel and call launchElroRo.
     */
    internal class VisitDialogCallback(
        private var activity: MainActivity,
        private var event: ConsentEvent.ShowJoinVisitConfirmEvent,
    ) : HomeGateManager.DialogListener {
        override fun onDecline() {
            Timber.d("clear visit")
            activity.viewModel.markUnavailable()
        }

        override fun onAccept() {
            Timber.d("resume visit")
            activity.launchElroRo(event.id)
        }
    }

    /**
     * The visit id travels as a string extra. finish() removes the home screen, so backing out of
     * the visit screen does not return here.
     */
    private fun launchElroRo(id: String) {
        val intent = Intent(this, ElroRoAuth0Activity::class.java)
        val bundle =
            Bundle().apply {
                putString("elroro_visit_id_extra", id)
            }
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    private fun setupFeatures() {
    }

    private fun showAnnouncement(announce: MainAnnouncementModel) {
        // A non-empty heading is placed before the body with one space, so the bold span below can
        // start at index 0.
        var announcementText =
            if (announce.heading.isNotEmpty()) {
                "${announce.heading} ${announce.announcement}"
            } else {
                announce.announcement
            }
        // Text is cut to 100 characters when a link label will follow and to 110 when none will,
        // plus "...". For example, a 5-character heading with a 120-character body and a link
        // gives 126 characters, cut to 103. The two checks are exclusive because readMoreLink is
        // either empty or not.
        if (announce.readMoreLink.isNotEmpty() && announcementText.length > 100) {
            announcementText = announcementText.substring(0, 100) + "..."
        }
        if (announce.readMoreLink.isEmpty() && announcementText.length > 110) {
            announcementText = announcementText.substring(0, 110) + "..."
        }
        val newAnnouncement = SpannableStringBuilder(announcementText)
        if (announce.heading.isNotEmpty()) {
            newAnnouncement.setSpan(StyleSpan(Typeface.BOLD), 0, announce.heading.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (announce.readMoreLink.isNotEmpty()) {
            val readMore = getString(R.string.read_more)
            val color = getColor(R.color.light_blue)
            val link = AnnouncementLinkSpan(color, this, announce)

            newAnnouncement.append(" $readMore")
            // The clickable span always covers the last 10 characters. That matches the appended
            // label only if the read_more string is 9 characters long, since a space is added
            // before it; with "Read more" the span covers exactly " Read more".
            newAnnouncement.setSpan(link, newAnnouncement.length - 10, newAnnouncement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        with(binding) {
            footerTitle.setText(newAnnouncement, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod is required for taps on the ClickableSpan to reach onClick.
            footerTitle.movementMethod = LinkMovementMethod.getInstance()
            contentLayout.visibility = View.VISIBLE
            // The close icon only hides the footer; a later announcement event makes it visible
            // again.
            headerIcon.setOnClickListener { contentLayout.visibility = View.GONE }
        }
    }

    private fun showPrivacyUpdate(newDate: LocalDate) {
        // Any exception from building or showing the dialog is logged instead of crashing the
        // collector.
        runCatching {
            PrivacyDateDialog.newInstance(newDate).apply {
                // With isCancelable false, back presses and outside touches cannot dismiss the
                // dialog.
                isCancelable = false
                show(supportFragmentManager, "PrivacyUpdate")
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    private fun openWebPage(
        url: String,
        title: String,
        adobeQueryParamValue: String,
    ) {
        val bundle = Bundle()
        // Only the What's New page sends an extra screen view with BurgerMenu as the section.
        if (adobeQueryParamValue == "WhatsNew") {
            get<AnalyticsTracker>().trackScreenView(AdobeEvent("WhatsNew", "BurgerMenu"))
        }
        // The launch happens inside the callback with whatever URL prepareUrl produces. If the
        // callback is never invoked, nothing opens.
        webLinkLauncher.prepareUrl(url, adobeQueryParamValue) {
            bundle.putString("org.dorredex.methodistmobile.webview.url", it)
            bundle.putString("org.dorredex.methodistmobile.webview.title", title)
            Timber.d("url: $it")
            launchWithExtras(WebViewActivity::class.java, bundle)
        }
    }

    /**
     * Renders the announcement's read-more label and opens readMoreLink in a browser, using the
     * activity's private UrlNavigator.
     */
    private class AnnouncementLinkSpan(
        private val color: Int,
        private val activity: MainActivity,
        private val model: MainAnnouncementModel,
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            activity.webLinkLauncher.openWebBrowser(view.context, model.readMoreLink)
        }

        /**
         * Overrides the default link look: the given color is used and the underline is turned
         * off.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    override fun onDateSelected(newDate: LocalDate) {
        // The selected date is passed straight to the home gate as the accepted terms date.
        homeGate.setTermAccepted(newDate)
    }

    override fun onDismissed() {
        // A dismissal from the home gate is forwarded to the view model's dismissUpdate.
        viewModel.dismissUpdate()
    }
}
