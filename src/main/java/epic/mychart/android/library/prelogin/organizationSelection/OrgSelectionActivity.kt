/*
 * Shows a Compose screen where the user picks a health organization from the phonebook and can
 * narrow it by search or by country and US state. All screen data lives in the companion's state
 * model. onCreate replaces it, and the phonebook callback fills it: the organization list is
 * sorted, given to the search engine, then turned into country options. The location button runs a
 * permission check, a device location lookup and geocoding, falling back to the device locale, and
 * ends by applying a country filter or showing an error toast. A local broadcast marks the
 * phonebook as changed, so onResume clears the screen and loads it again.
 */
package epic.mychart.android.library.prelogin.organizationSelection

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.speech.RecognizerIntent
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.search.SearchConfiguration
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.google.android.gms.common.api.ResolvableApiException

import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.general.DefaultThemeProvider
import epic.mychart.android.library.location.LocationHelper
import epic.mychart.android.library.location.interfaces.LocationResultListener
import epic.mychart.android.library.prelogin.PreferredOrganizations
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.models.LocationOption
import epic.mychart.android.library.prelogin.organizationSelection.models.OrgSelectionStateModel
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionBottomSheet
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionContentView
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionOverlay
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionTopBar
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.PermissionUtil

import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity for org selection.
 */
class OrgSelectionActivity : PreLoginMyChartActivity(),
    LocationResultListener,
    DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {

    companion object {

        /**
         * Not read anywhere in this class.
         */
        val sharedHelper = DefaultThemeProvider()

        /**
         * One state object shared through the companion: anything can read it, but only this class
         * can replace it. onCreate swaps in a fresh instance, so a second activity instance would
         * reset the data the first one shows.
         */
        var state = OrgSelectionStateModel.default
            private set

        @JvmStatic
        fun makeIntent(context: Context?): Intent {
            val intent = Intent(context, OrgSelectionActivity::class.java)
            // With SINGLE_TOP, an instance already on top of the task is reused instead of a
            // second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        @JvmStatic
        fun openCamera(context: Context) {
            // Opens the still-image camera app from the given context, which is cast to Activity.
            val cameraIntent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
            (context as Activity).startActivity(cameraIntent)
        }

        fun openOrgDeeplink(context: Context, orgId: String) {
            // Builds a link from the prefix, the ORG_SELECT feature string and a single query
            // parameter holding orgId, for example prefix + feature + "?" + parameter name +
            // "=123", and hands it to the prelogin deeplink handler.
            PreloginDeeplinkManager.handleOrgSelectDeeplink(
                context,
                PreloginDeeplinkManager.EpicHttpPrefix + DeepLinkFeatureIdentifier.ORG_SELECT.featureString + "?${PreloginDeeplinkManager.OrgIdParameter}=$orgId",
                false
            )
        }

    }


    /**
     * Most recent device location. It is cleared by showLocationError, and
     * resolveCountryFromLocation returns early when it is null.
     */
    private var lastLocation: Location? = null
    /**
     * Set by the broadcast receiver and read and reset in onResume, so a phonebook change triggers
     * one reload the next time the screen resumes.
     */
    private var phonebookChanged = false

    /**
     * Created lazily on first use, which is the registration in onCreate. onDestroy unregisters
     * the same instance.
     */
    private val phonebookChangedBroadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Reacts only to the internal phonebook-changed action; any other action delivered
                // here is ignored.
                if ("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED" == intent?.action) {
                    phonebookChanged = true
                }
            }
        }
    }

    /**
     * Maps supported ISO country codes to display names. It is filled in onCreate before the
     * phonebook load starts, because buildCountryList reads it.
     */
    private lateinit var countryCodeMap: Map<String, String>

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * the result API requires. The top bar receives it to start speech input.
     */
    private var speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val spokenResults = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) as ArrayList<String>
            // The first recognition result, the recognizer's top match, becomes the search term,
            // which the rest of the screen reacts to through the state model.
            state.searchTerm.value = spokenResults[0]
        }
    }

    /**
     * Fallback when geocoding gives no usable country. For example, a default locale of en_GB
     * gives "GB", which is applied as the filter if some loaded organization is in GB; otherwise
     * the location error is shown.
     */
    private fun checkLocaleCountry() {
        val locale = Locale.getDefault()
        val countryCode = locale.country

        if (!state.availableLocationModel.hasCountryCode(countryCode)) {
            showLocationError()
            return
        }

        selectCountry(countryCode)
    }

    /**
     * Resolve the country from lastLocation.
     */
    private fun resolveCountryFromLocation() {

        // When there is no location, the progress dialog is closed without any filter or error
        // message.
        if (lastLocation == null) {
            dismissProgressDialog()
            return
        }

        try {
            // Asks the geocoder for at most one address. An empty result makes the index below
            // throw, and the catch block then shows the location error.
            val addresses =
                Geocoder(this, Locale.getDefault()).getFromLocation(lastLocation!!.latitude, lastLocation!!.longitude, 1)
            val address: Address? = addresses!![0]
            if (address != null) {

                // The lookup runs before the availability check, but its result is applied only on
                // the branches below.
                val country = state.availableLocationModel.findByCountryCode(address.countryCode)

                // US addresses also need a state. A missing admin area counts as a location
                // failure rather than as a country-only filter.
                if (address.countryCode == "US") {
                    var area = address.adminArea
                    if (!StringUtils.isNullOrEmpty(area)) {
                        if (area == "District of Columbia") {
                            // District of Columbia is not looked up on its own: it is replaced by
                            // Maryland before the state match.
                            area = "Maryland"
                        }

                        // Matches the admin area against the country's state names by exact string
                        // equality. For example, "Maryland" selects Maryland, while a name with no
                        // loaded organization leaves selectedState null.
                        country.selectedState = country.states?.find { s -> s == area }
                        state.applyLocationFilter(country)
                    } else {
                        showLocationError()
                    }
                } else {
                    // A non-US country the phonebook has no organizations in falls back to the
                    // locale country instead of failing at once.
                    if (state.availableLocationModel.hasCountryCode(address.countryCode)) {
                        state.applyLocationFilter(country)
                    } else {
                        checkLocaleCountry()
                    }
                }
            } else {
                checkLocaleCountry()
            }

            // Reached on every path that does not throw. A nested showLocationError may already
            // have closed the dialog.
            dismissProgressDialog()

        } catch (error: Exception) {

            // The error path shows its toast on the UI thread.
            runOnUiThread {
                showLocationError()
            }
        }
    }


    private fun loadPhonebook() {
        // Results arrive through the callback: a load either refreshes the lists and search or
        // goes to the server-list error handling.
        PhonebookManager.loadPhonebook(
            this,
            object : PhonebookManager.PhonebookCallback {
                override fun onPhonebookLoaded(phonebook: PhonebookList<WebServer>, fromCache: Boolean) {
                    // Preferred org IDs are read once and later used to choose which phonebook
                    // entries go into organizationsToAdd.
                    val prefs = PreferredOrganizations.getPreferredOrgIds()
                    // Both lists are cleared first, so a reload or a second callback replaces the
                    // old content instead of adding duplicates.
                    state.organizationList.clear()
                    state.organizationsToAdd.clear()

                    // In a branded app, the phonebook entry whose orgId equals the branding
                    // organization ID is swapped for the branded web server object. All other
                    // entries are kept as they are.
                    if (MyChartManager.isBrandedApp()) {
                        val svcs = phonebook.objectList
                        val defaultOrg = WebServer.getBrandedWebServer(this@OrgSelectionActivity)
                        for (item in svcs) {
                            if (item.orgId == getString(R.string.Branding_OrganizationID)) {
                                state.organizationList.add(defaultOrg!!)
                            } else {
                                state.organizationList.add(item)
                            }
                        }
                    } else {
                        state.organizationList.addAll(phonebook.objectList)
                    }

                    // Sorted by organization name. buildCountryList and the search setup both read
                    // this ordering afterwards.
                    state.organizationList.sortBy { it.organizationName }

                    state.organizationsToAdd.addAll(
                        phonebook.objectList.filter {
                            prefs.contains(it.orgId)
                        }
                    )
                    // Search and country options are both rebuilt from the freshly sorted
                    // organizationList, so they must run after it is filled.
                    setupSearch()
                    buildCountryList()
                }

                override fun onError(info: ServerError) {
                    handleServerListError(info)
                }
            }
        )
    }

    // The continuation is never resumed, so the coroutine stays suspended after starting the load.
    private fun startPhonebookLoad() {
        // Runs on the main dispatcher, so loadPhonebook starts on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            suspendCoroutine<Unit> {
                loadPhonebook()
            }
        }
    }

    /**
     * Derives the location options from the loaded organizations: one option per supported
     * country, with the US option carrying every state any US organization lists.
     */
    private fun buildCountryList() {
        val usStates = HashSet<String>()
        val countryCodes = HashSet<String>()

        state.organizationList.forEach {
            countryCodes.add(it.countryCode)
            if (it.countryCode == "US") {
                it.locationsArray.forEach { state ->
                    usStates.add(state)
                }
            }
        }

        val sortedStates = usStates.sorted().toMutableList()
        val newCountries = mutableListOf<LocationOption>()
        var usaLocation: LocationOption? = null

        countryCodes.forEach { code ->
            val name = countryCodeMap[code] ?: return@forEach
            if (code != "US") {
                newCountries.add(LocationOption(name, code))
            } else {
                // The US option is kept apart so it can go first regardless of its name.
                usaLocation = LocationOption(name, code, sortedStates)
            }
        }

        // Non-US countries are sorted by name, then the US option goes in front. For example,
        // codes {GB, US, XX} give [United States with its states, then GB's name], and XX is
        // dropped.
        val sortedCountries = newCountries.sortedBy { it.country }.toMutableList()
        usaLocation?.let {
            sortedCountries.add(0, it)
        }

        // A reload replaces the options of the load before.
        state.availableLocationModel.locationOptionsList.clear()
        // Replaces the options from the previous load.
        state.availableLocationModel.addLocationOptions(sortedCountries)
    }

    private fun setupSearch() {
        // A new configuration is built on each load, so a reload does not keep organizations from
        // the previous phonebook.
        val config = SearchConfiguration()
        state.organizationList.forEach { config.addSearchableObject(it) }

        state.searchEngine.searchConfiguration = config
    }

    /**
     * The overrides below are empty or constant. Screen data lives in the companion state rather
     * than in retained or saved instance data.
     */
    override fun getRetainedData(): Any? = null

    override fun restoreRetainedData(data: Any?): Boolean = true

    override fun onLocationRequestStarted() = Unit
    override fun restoreInstanceState(savedInstanceState: Bundle?) = Unit
    override fun saveInstanceState(outState: Bundle?) = Unit
    override fun refreshContent() = Unit
    override fun setupContent() = Unit

    /**
     * Called by LocationHelper when it cannot get a location.
     */
    override fun onLocationFailed() {
        showLocationError()
    }

    /**
     * A resolvable error carries a system intent, such as turning on location settings. Its result
     * comes back in settingsLauncher. A null error does nothing, and the progress dialog stays
     * open.
     */
    override fun onLocationResolutionRequired(resolvedError: ResolvableApiException?) {

        if (resolvedError != null) {
            val intentSenderRequest = IntentSenderRequest.Builder(
                resolvedError.resolution.intentSender
            ).build()

            settingsLauncher.launch(intentSenderRequest)
        }
    }

    override fun onLocationReceived(loc: Location?) {
        lastLocation = loc

        if (loc != null) {
            // Non-null locations go on to geocoding; a null location is treated as a failure.
            resolveCountryFromLocation()
        } else {
            showLocationError()
        }
    }


    /**
     * Applies the filter for a country code the caller has already checked with hasCountryCode.
     */
    private fun selectCountry(countryCode: String) {
        val country = state.availableLocationModel.findByCountryCode(countryCode)
        state.applyLocationFilter(country)
    }

    /**
     * The shared failure path for permission, settings, dialog and geocoding errors: it shows a
     * long toast, forgets the location and closes the progress dialog.
     */
    private fun showLocationError() {
        Toast.makeText(
            this,
            R.string.wp_org_selection_location_failure_message,
            Toast.LENGTH_LONG
        ).show()
        lastLocation = null
        dismissProgressDialog()
    }


    /**
     * Handles the result of the resolution from onLocationResolutionRequired. On success the
     * permission flow runs again without the never-ask-again error, which starts a new location
     * request.
     */
    private val settingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                showLocationError()
            } else {
                requestLocationPermission(false)
            }
        }

    /**
     * Enabled from onCreate onward, so the system back action always comes here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val organizationsToAddEmpty = state.organizationsToAdd.isEmpty()
            if (organizationsToAddEmpty) {
                // With no preferred organizations loaded, back does nothing and the user stays on
                // this screen.
                return
            } else {
                finish()
            }
        }
    }

    override fun isDataLoaded(): Boolean {
        return true
    }
    override fun isContentReady(): Boolean {
        return true
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar?.hide()
        // Registered before any content is set, so back handling applies from the first frame.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        backPressedCallback.isEnabled = true
        // Replaces the shared state, discarding anything left from an earlier instance before the
        // phonebook load refills it.
        state = OrgSelectionStateModel()

        countryCodeMap = mapOf(
            "US" to getString(R.string.wp_org_selection_location_us),
            "AE" to getString(R.string.wp_org_selection_location_ae),
            "AU" to getString(R.string.wp_org_selection_location_au),
            "BE" to getString(R.string.wp_org_selection_location_be),
            "CA" to getString(R.string.wp_org_selection_location_ca),
            "CH" to getString(R.string.wp_org_selection_location_ch),
            "DK" to getString(R.string.wp_org_selection_location_dk),
            "FI" to getString(R.string.wp_org_selection_location_fi),
            "GB" to getString(R.string.wp_org_selection_location_gb),
            "IE" to getString(R.string.wp_org_selection_location_ie),
            "LB" to getString(R.string.wp_org_selection_location_lb),
            "NL" to getString(R.string.wp_org_selection_location_nl),
            "NO" to getString(R.string.wp_org_selection_location_no),
            "SA" to getString(R.string.wp_org_selection_location_sa),
            "SG" to getString(R.string.wp_org_selection_location_sg)
        )

        // Only the phonebook-changed action is delivered to the receiver; onDestroy unregisters
        // it.
        BroadcastManager.registerLocalReceiver(
            this,
            phonebookChangedBroadcastReceiver,
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_INTERNAL_PHONEBOOK_CHANGED"
        )

        // The load starts before setContent, and the screen composes at once with empty lists. The
        // overlay covers it while the organization list is empty.
        startPhonebookLoad()

        setContent {
            val coroutineScope = rememberCoroutineScope()
            val onSettingsClick = { showServerSettings() }
            val onLocationClick = { requestLocationPermission(true) }
            val focusRequester = remember { state.mainViewFocusRequester }
            // Holds the state holder object, not its value. The effect keyed on its value below
            // re-runs on every change.
            val isBottomSheetExpanded = remember { state.showLocationFilters }
            val scaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            )

            // Keeps the shared expanded flag in line with the sheet's actual state
            LaunchedEffect(Unit) {
                // Sheet to flag direction: a user swipe that opens or closes the sheet updates
                // showLocationFilters. The inequality check stops redundant writes that would
                // re-trigger the effect below.
                snapshotFlow { scaffoldState.bottomSheetState.isCollapsed }
                    .collect { isCollapsed ->
                        if (state.showLocationFilters.value != !isCollapsed) {
                            state.showLocationFilters.value = !isCollapsed
                        }
                    }
            }

            // Returns focus to the main view shortly after the sheet closes
            LaunchedEffect(isBottomSheetExpanded.value) {
                if (!isBottomSheetExpanded.value) {
                    // Waits briefly after collapsing before requesting focus on the main scaffold.
                    delay(200L)
                    focusRequester.requestFocus()
                }
            }

            // Other code opens or closes the sheet only by setting state.showLocationFilters.
            LaunchedEffect(state.showLocationFilters.value) {
                // Flag to sheet direction: expand and collapse are suspend animations, so they run
                // in a coroutine tied to this composition.
                coroutineScope.launch {
                    if (state.showLocationFilters.value) {
                        scaffoldState.bottomSheetState.expand()
                    } else {
                        scaffoldState.bottomSheetState.collapse()
                    }
                }
            }

            BottomSheetScaffold(
                sheetContent = {
                    OrgSelectionBottomSheet(onLocationClick)
                },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 0.dp
            ) {
                val keyboardController = LocalSoftwareKeyboardController.current
                Scaffold(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable()
                        .pointerInput(Unit) {
                            // Dragging or tapping the background hides the keyboard
                            coroutineScope {
                                // Drag and tap detection each run in their own child coroutine, so
                                // both detectors listen at the same time; one call alone would
                                // block the other.
                                launch {
                                    detectDragGestures(
                                        onDragStart = { keyboardController?.hide() },
                                        onDrag = { _, _ -> keyboardController?.hide() }
                                    )
                                }
                                launch {
                                    detectTapGestures(onTap = { keyboardController?.hide() })
                                }
                            }
                        },
                    topBar = {
                        OrgSelectionTopBar(speechLauncher, onSettingsClick)
                    },
                    bottomBar = {}
                ) { innerPadding ->
                    Box(modifier = Modifier.padding(innerPadding)) {
                        OrgSelectionContentView(onLocationClick)
                        // The overlay also shows while the organization list is empty, for example
                        // during the first load or after a reload clears it.
                        if (state.showLocationFilters.value || state.organizationList.isEmpty()) {
                            OrgSelectionOverlay()
                        }
                    }
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()

        // The deep link component may be missing. A non-blank cached org ID means an organization
        // was already chosen through a deep link, so this screen closes.
        val deepLinkComponent = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java)

        if (deepLinkComponent != null && !StringUtils.isNullOrWhiteSpace(deepLinkComponent.orgIdCachePreLogin)) {
                finish()
                return
        }

        // Resets the search, preferences and applied location, then reloads. The flag is cleared
        // first, so one broadcast causes one reload.
        if (phonebookChanged) {
            phonebookChanged = false
            state.organizationList.clear()
            state.organizationSearchResultList.clear()
            state.searchTerm.value = ""
            state.preferredOrganizations.clear()
            state.appliedLocation.value = null
            startPhonebookLoad()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        BroadcastManager.unregisterReceiver(this, phonebookChangedBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Dialog buttons: positive opens the system location settings in a new task and dismisses the
     * dialog, while neutral and negative count as a location failure.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {

        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                try {
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // A device with no location settings screen shows a message instead of
                    // crashing.
                    showMessage(R.string.wp_webserver_nosettings)
                }

                dialog.dismiss()
            }
            DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE -> {
                showLocationError()
            }
        }
    }

    /**
     * Cancelling the dialog counts as a location failure.
     */
    override fun onCancel(dialog: DialogInterface?) {
        showLocationError()
    }

    /**
     * Handles a WebServer list loading failure; with a custom phonebook, asks the user how to continue.
     * @param error The load error.
     */
    override fun handleServerListError(error: ServerError) {

        // Only a custom phonebook source gets the yes or no prompt: yes opens server settings, and
        // no or cancel closes the screen. Other sources use the generic error dialog.
        if (WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setMessage(R.string.wp_splash_customphonebook)
                .setTitle(R.string.wp_alert_customphonebook_error_load_title)
                .setPositiveButton(R.string.wp_generic_yes) { _, _ ->
                    showServerSettings()
                }
                .setNegativeButton(R.string.wp_generic_no) { _, _ ->
                    finish()
                }
                .setOnCancelListener { finish() }

            val dialog = builder.create()
            dialog.show()
        } else {
            showErrorDialog(error, true)
        }
    }


    override fun loadData() = Unit


    /**
     * Requests the location permission and, once granted, starts looking up the device location.
     */
    private fun requestLocationPermission(showNeverAskAgainError: Boolean) {

        // A user tap passes true, so a permanently denied permission shows the error dialog. The
        // retry after settings resolution passes false and fails silently.
        PermissionUtil.requestPermissions(
            this,
            PermissionGroup.APPROXIMATE_LOCATION,
            if (showNeverAskAgainError) PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN else PermissionUtil.DeniedPermissionBehaviorEnum.NEVER_SHOW_ERROR,
            R.string.wp_permissions_location_error_title,
            R.string.wp_permissions_location_error_message,
            object : PermissionUtil.PermissionCallback {
                // Denial, cancel and completion need no handling here; only a grant continues the
                // flow.
                override fun onDenied() {
                }

                override fun onCancel() {
                }

                override fun onComplete() {
                }

                override fun onGranted() {
                    // The activity is passed both as the context and as a dialog listener, then
                    // becomes the listener for the location result, which arrives in
                    // onLocationReceived, onLocationFailed or onLocationResolutionRequired.
                    showProgressDialog(getString(R.string.wp_webserver_findinglocation), this@OrgSelectionActivity, true, this@OrgSelectionActivity)
                    LocationHelper.getInstance(this@OrgSelectionActivity).requestLocation(this@OrgSelectionActivity)
                }

            }
        )
    }
}
