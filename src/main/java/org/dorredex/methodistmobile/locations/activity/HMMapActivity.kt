/*
 * Runs a map screen of saved locations. It checks Play services, sets up the Places client and the
 * map, and wires ViewModels whose data and permission state decide when the camera moves and the
 * markers load. When the permission flow reports granted and loading is done, the camera animates
 * to an area around the last known position or a fixed default. The cluster manager is then
 * refilled from dataVM.savedLocations and a result count appears under the map. Search submits,
 * autocomplete picks, marker taps and cluster taps each end in a camera animation followed by a
 * count, a detail popup or the list sheet. presenterVM, dataVM and mapVM are assigned only in
 * observe(), which runs only after the Play services check passes, so map callbacks and menu
 * actions rely on that path having run.
 */
package org.dorredex.methodistmobile.locations.activity

import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.GeoUtils
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.methodistmobile.common.showAlertDialog
import org.dorredex.methodistmobile.databinding.BottomNavTextBinding
import org.dorredex.methodistmobile.locations.LocationClusterRenderer
import org.dorredex.methodistmobile.locations.LocationSearchListener
import org.dorredex.methodistmobile.locations.LocationViewModel
import org.dorredex.methodistmobile.locations.fragment.LocationListDialog
import org.dorredex.methodistmobile.locations.fragment.LocationTypeFilterDialog
import org.dorredex.methodistmobile.locations.room.LocationModel
import org.dorredex.methodistmobile.locations.utils.LocationAutoComplete
import org.dorredex.methodistmobile.locations.utils.LocationFilterManager
import org.dorredex.methodistmobile.locations.utils.LocationQueryTextListener
import org.dorredex.methodistmobile.locations.utils.MarkerAnimator
import org.dorredex.methodistmobile.locations.utils.animateCamera
import org.dorredex.methodistmobile.locations.utils.fetchLatLng
import org.dorredex.methodistmobile.locations.view.LocationDetailPopup
import org.dorredex.methodistmobile.locations.viewmodel.LocationMapViewModel
import org.dorredex.methodistmobile.locations.viewmodel.LocationsViewModel
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The activity is its own listener for filter changes, map readiness, camera moves, search
 * predictions, the list sheet and the two cluster-manager interfaces that onMapReady registers it
 * for.
 */
class HMMapActivity : BaseActivity(),
    LocationTypeFilterDialog.TypesAppliedListener,
    OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener,
    LocationSearchListener,
    ClusterManager.OnClusterClickListener<LocationModel>,
    ClusterManager.OnClusterItemClickListener<LocationModel>,
    LocationListDialog.SheetListener {

    /**
     * Holds bottomNav, the result-count textView and contentLayout, which anchors the detail popup.
     */
    private lateinit var binding: BottomNavTextBinding

    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs.
     */
    private val preferences: PreferenceStore = KoinJavaComponent.get(PreferenceStore::class.java)
    private val navigator: BottomNavigationHandler = KoinJavaComponent.get(BottomNavigationHandler::class.java)
    private val filterStore: LocationFilterManager = KoinJavaComponent.get(LocationFilterManager::class.java)
    /**
     * Camera centre used by the permission observer when no last location is known.
     */
    private val defaultLocation: LatLng = LatLng(29.7604, -95.3698)
    /**
     * Passed to every camera and marker-related animation call in this class.
     */
    private val animationDuration: Int = 3000

    // Google Map
    private lateinit var googleMap: GoogleMap
    private lateinit var clusterManager: ClusterManager<LocationModel>
    /**
     * Copied from presenterVM when the map is populated. It becomes the user position given to the
     * detail popup, and null means no position is passed.
     */
    private var lastLocation: Location? = null

    /**
     * Assigned in onMapReady. Most later uses apply !!, so those paths assume the map callback has
     * already run.
     */
    private var clusterRenderer: LocationClusterRenderer? = null
    private lateinit var mapVM: LocationMapViewModel
    private lateinit var dataVM: LocationsViewModel
    private lateinit var presenterVM: LocationViewModel
    /**
     * Reused by showSheet while its dialog exists. onSheetDismissed resets it to null once the
     * dialog is gone, so the next showSheet builds a new one.
     */
    private var sheetFragment: LocationListDialog? = null

    // Search
    private var searchAutoComplete: SearchView.SearchAutoComplete? = null
    /**
     * Both search fields are assigned in onCreateOptionsMenu and stay null until the menu is
     * built.
     */
    private var searchView: SearchView? = null

    // Filter
    private var selectedFilters: List<Int>? = null
    /**
     * Kept so updateFilterIcon can refresh the badge after onTypesApplied.
     */
    private var filterMenuItem: MenuItem? = null

    private lateinit var placesClient: PlacesClient
    /**
     * The same session token goes to the autocomplete listener and to FetchPlaceRequest, so
     * suggestions and the place fetch share one session.
     */
    private lateinit var token: AutocompleteSessionToken
    /**
     * Latest predictions, indexed by the dropdown position in handleSuggestionClick.
     */
    private var searchResults: MutableList<LocationAutoComplete> = ArrayList()
    /**
     * Resolved from Koin on the first access through markerAnimator, not at construction.
     */
    private val markerAnimatorLazy: Lazy<MarkerAnimator> = KoinJavaComponent.inject(MarkerAnimator::class.java)
    private val markerAnimator: MarkerAnimator
        get() = markerAnimatorLazy.value

    companion object {}

    /**
     * The two preference keys are removed before applyIntentFilters, so each new instance starts
     * without stored values under them. The map and all observers are set up only when
     * checkPlayServices returns true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomNavTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBottomNav()
        preferences.remove("org.dorredex.methodistmobile#LocationFilter")
        preferences.remove("org.dorredex.methodistmobile#LocationFilterPos")
        applyIntentFilters()
        if (checkPlayServices()) initPlaces()
    }

    /**
     * A filter extra counts only when it is present and true. Its block stores the current saved
     * filters in selectedFilters, then saves a one-element list in their place.
     */
    private fun applyIntentFilters() {
        if (intent.hasExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER")
            && intent.getBooleanExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER", false)
        ) {
            selectedFilters = filterStore.getSavedFilters()
            val filters = ArrayList<Int>()
            filters.add(1002)
            filterStore.saveFilters(filters)
            supportActionBar?.setTitle(getString(R.string.nav_title_emergency_care))
        }

        if (intent.hasExtra("org.dorredex.methodistmobile.locations.BREAST_CARE_CENTER_FILTER")
            && intent.getBooleanExtra("org.dorredex.methodistmobile.locations.BREAST_CARE_CENTER_FILTER", false)
        ) {
            selectedFilters = filterStore.getSavedFilters()
            val filters = ArrayList<Int>()
            filters.add(1006)
            filterStore.saveFilters(filters)
        }
    }

    /**
     * Only the presence of either extra is checked, not its boolean value. The filters captured in
     * applyIntentFilters are written back before super.onDestroy.
     */
    override fun onDestroy() {
        if (intent.hasExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER") ||
            intent.hasExtra("org.dorredex.methodistmobile.locations.BREAST_CARE_CENTER_FILTER")
        ) {
            filterStore.saveFilters(selectedFilters)
        }
        super.onDestroy()
    }

    /**
     * Builds a ClusterManager for this map, installs LocationClusterRenderer on it and registers
     * this activity as both cluster listeners. The manager is handed to the map, and camera-idle
     * events are forwarded to it. The activity also registers itself as camera-move
     * listener so it can hide the count text.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(false)
        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.setOnCameraMoveStartedListener(this)
        clusterManager = ClusterManager(this, googleMap)
        clusterRenderer = LocationClusterRenderer(this, googleMap, clusterManager)
        clusterManager.setRenderer(clusterRenderer)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        googleMap.setOnInfoWindowClickListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnCameraIdleListener { onCameraIdle() }
    }

    private fun onCameraIdle() {
        // The cluster manager re-clusters for the new zoom once the camera settles.
        clusterManager.onCameraIdle()
    }

    /**
     * Only fine location is checked; coarse-only grants return false.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * The system dialog appears only when permission is missing and the disclosure preference is
     * true. In every other case, including disclosure not yet accepted, presenterVM is asked for
     * the current location directly. Request code 1001 is matched in onRequestPermissionsResult.
     */
    private fun requestLocation() {
        if (!hasLocationPermission() && preferences.getBoolean("key.location_disclosure_accepted", false)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1001
            )
        } else {
            presenterVM.requestCurrentLocation()
        }
    }

    private fun observe() {
        // All three ViewModels are scoped to this activity through ViewModelProvider(this).
        dataVM = ViewModelProvider(this).get(LocationsViewModel::class.java)
        mapVM = ViewModelProvider(this).get(LocationMapViewModel::class.java)
        presenterVM = ViewModelProvider(this).get(LocationViewModel::class.java)
        // When a non-null location list arrives while the permission flag is false,
        // requestLocation runs, so permission is sought only after data exists.
        dataVM.getLocations().observe(this, {
            it?.let {
                if (!presenterVM.getPermissionsGranted().value) {
                    requestLocation()
                }
            }
        })

        dataVM.getErrorMessage().observe(this, {
            // The hasUnhandledContent check makes an error event raise its dialog once, not on
            // every re-observation.
            if (it != null && it.hasUnhandledContent()) {
                showAlertDialog(it.getContentIfNotHandled()!!, "Error")
            }
        })

        // flowWithLifecycle collects only while the lifecycle is at least STARTED. Every true
        // emission that arrives while not loading repopulates the map.
        presenterVM
            .getPermissionsGranted()
            .flowWithLifecycle(lifecycle)
            .onEach {
                if (it) {
                    if (!presenterVM.getLoading().value) {
                        lastLocation = presenterVM.getLastLocation().value
                        var latLng = defaultLocation
                        if (lastLocation != null) {
                            latLng = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
                        }
                        val locations = dataVM.getSavedLocations()
                        if (locations != null) {
                            // The camera moves to the 25-mile area first and the items are loaded
                            // next. Only then does countVisibleResults measure against the new
                            // visible region, and onMapPopulated follows last.
                            lifecycleScope.launch {
                                try {
                                    zoomToArea(latLng, 25, animationDuration)
                                    updateClusterItems(locations)
                                    showResultCount(25)
                                    presenterVM.startLoading()
                                } catch (t: Throwable) {
                                    // Any failure here, including googleMap not yet assigned, is
                                    // caught and passed to Timber, leaving the map unpopulated for
                                    // this emission.
                                    Timber.e(t)
                                }
                            }
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun searchPlace(searchTerm: String) {
        clearSearchFocus()
        // An empty trimmed term does nothing, and a null geocode result does nothing either.
        if (searchTerm.isNotEmpty()) {
            GeoUtils.geocodeAddress(this, searchTerm)?.let { latLng ->
                lifecycleScope.launch {
                    try {
                        // 10 miles, in meters
                        val bounds = GeoUtils.boundsAround(latLng, 16093.0)
                        // A 10-mile box with 20 px padding. Passing 10 to showResultCount selects
                        // the map_results_search text.
                        val boundsUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 20)
                        googleMap.animateCamera(boundsUpdate, animationDuration)
                        showResultCount(10)
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                }
            }
        }
    }

    private fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    private fun initPlaces() {
        // Places is initialised once per process, and later activities reuse it.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(applicationContext, getString(R.string.google_places_key))
        }
        placesClient = Places.createClient(this)
        token = AutocompleteSessionToken.newInstance()
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // getMapAsync calls onMapReady later. observe() is invoked right after, so its observers
        // can fire before googleMap is assigned.
        mapFragment?.setRetainInstance(true)
        mapFragment?.getMapAsync(this)
        observe()
    }

    private fun setupBottomNav() {
        navigator.selectItem(binding.bottomNav, R.id.nav_menu_location)
        binding.bottomNav.setOnItemSelectedListener { onBottomNavItemSelected(it) }
    }

    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        return navigator.onItemSelected(item.itemId, this)
    }

    /**
     * Zoom level is fixed at 15. The Boolean from animateCamera is returned, but the callers here
     * ignore it.
     */
    private suspend fun zoomToLocation(location: LocationModel, animationDuration: Int): Boolean {
        val latLng = LatLng(location.latitude, location.longitude)
        val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
        return googleMap.animateCamera(newLatLngZoom, animationDuration)
    }

    /**
     * For example, zoomToArea(p, 25, d) uses 40233 m and zoomToArea(p, 10, d) uses 16093 m. Any
     * value other than 10 also gets the 25-mile box.
     */
    private suspend fun zoomToArea(location: LatLng, miles: Int, animationDuration: Int) {
        // 25 miles and 10 miles, in meters
        var boundsNew = GeoUtils.boundsAround(location, 40233.0)
        if (miles == 10) {
            boundsNew = GeoUtils.boundsAround(location, 16093.0)
        }

        val boundsUpdate = CameraUpdateFactory.newLatLngBounds(boundsNew, 20)
        googleMap.animateCamera(boundsUpdate, animationDuration)
    }

    // Show bottom sheet with list of points.
    private fun showSheet() {
        // A new sheet is created when none exists or its dialog is gone. Otherwise the existing
        // sheet is shown again.
        if (sheetFragment == null || sheetFragment?.dialog == null) {
            sheetFragment = LocationListDialog.newInstance(this)
            sheetFragment?.show(
                supportFragmentManager,
                LocationListDialog.getTag()
            )
        } else {
            sheetFragment?.show()
        }
    }

    /**
     * Counts items whose coordinates fall inside the current visible region. With 3 items and 2 on
     * screen it returns 2, so it must run after the camera has settled.
     */
    private fun countVisibleResults(): Int {
        val bounds = googleMap.projection.visibleRegion.latLngBounds
        var count = 0
        clusterManager.algorithm?.items?.forEach {
            if (bounds.contains(LatLng(it.latitude, it.longitude))) {
                count++
            }
        }
        return count
    }

    /**
     * miles only picks the wording. showResultCount(0) with 1 visible shows map_result, and with 4
     * visible shows map_results_visible. Zero visible always shows no_results_found, whatever
     * miles is.
     */
    private fun showResultCount(miles: Int) {
        val resultCount = countVisibleResults()
        if (resultCount == 0) {
            showNoResults()
        } else {
            val results = when (miles) {
                25 -> getString(R.string.map_results, resultCount)
                10 -> getString(R.string.map_results_search, resultCount)
                else -> {
                    if (resultCount == 1) {
                        getString(R.string.map_result, resultCount)
                    } else {
                        getString(R.string.map_results_visible, resultCount)
                    }
                }
            }
            binding.textView.text = results
            binding.textView.visibility = View.VISIBLE
        }
    }

    private fun showNoResults() {
        binding.textView.visibility = View.VISIBLE
        binding.textView.text = getString(R.string.no_results_found)
    }

    /**
     * Used when a saved location is picked by name. It always shows 1 without counting.
     */
    private fun showSingleResultCount() {
        binding.textView.visibility = View.VISIBLE
        binding.textView.text = getString(R.string.map_result, 1)
    }

    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        // On a resolvable error the Google dialog opens with request code 11, and onActivityResult
        // finishes the activity for that code. Other errors get a plain alert. Returning false
        // skips initPlaces, so no map or observers are set up.
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 11)?.show()
            } else {
                showAlertDialog(getString(R.string.error_update_play_services), "Error")
            }
            return false
        }
        return true
    }

    /**
     * Shown after a denial. Pressing OK still asks presenterVM for the current location.
     */
    private fun showPermissionRationale() {
        AlertDialog.Builder(this)
            .setTitle(R.string.location_permission_title)
            .setMessage(getString(R.string.location_permission_request))
            .setPositiveButton(R.string.ok) { dialog, _ -> onPermissionRationaleOk(dialog) }
            .show()
    }

    private fun onPermissionRationaleOk(dialog: DialogInterface) {
        dialog.dismiss()
        presenterVM.requestCurrentLocation()
    }

    private fun setupSearchListener() {
        // Needs searchAutoComplete from onCreateOptionsMenu and placesClient, token and dataVM
        // from initPlaces. Without the autocomplete view, the existing listener is removed.
        val autocompleteTextView = searchAutoComplete
        if (autocompleteTextView != null) {
            val listener = LocationQueryTextListener(
                this,
                this,
                placesClient,
                token,
                autocompleteTextView,
                dataVM
            )
            searchView?.setOnQueryTextListener(listener)
        } else {
            searchView?.setOnQueryTextListener(null)
        }
    }

    private fun updateClusterItems(locations: List<LocationModel>) {
        // mapVM receives the same list before the cluster manager clears, adds the list and
        // re-clusters, in that order.
        mapVM.setLocations(locations)
        clusterManager.clearItems()
        clusterManager.addItems(locations)
        clusterManager.cluster()
    }

    private fun showFilterDialog() {
        LocationTypeFilterDialog.show(supportFragmentManager)
    }

    // region SearchView callbacks.
    override fun onSearchCleared() {}

    // User pressed the X
    private fun onSearchClose(view: View) {
        // Empties the field. onSearchCleared is an empty override in this class.
        searchView?.setQuery("", true)
        onSearchCleared()
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Trims the text before searching and always returns true, so the editor action is
        // consumed.
        searchAutoComplete?.dismissDropDown()
        searchPlace(view.text.toString().trim())
        return true
    }

    private fun onSuggestionClicked(view: AdapterView<*>, v: View?, position: Int, id: Long) {
        // Both the autocomplete view and the clicked row are forced non-null. A null row throws
        // before any handling.
        handleSuggestionClick(
            searchAutoComplete!!,
            v!!,
            position,
            id
        )
    }

    private fun handleSuggestionClick(
        autoComplete: SearchView.SearchAutoComplete,
        view: View,
        position: Int,
        id: Long
    ) {
        clearSearchFocus()
        // LinearLayout rows hold a saved location's name; other rows are place predictions.
        if (view is LinearLayout) {
            try {
                val textView = view.findViewById<TextView>(R.id.tvTitle)
                val location = dataVM.findLocationByAutoComplete(textView?.text?.toString() ?: "")
                if (location != null) {
                    autoComplete.setText(textView?.text?.toString())
                    lifecycleScope.launch {
                        try {
                            zoomToLocation(location, animationDuration)
                            showSingleResultCount()
                            val marker = findModelMarker(location)
                            // A cluster marker is looked up only when no single-item marker
                            // exists. The cluster is then taken from the renderer for that marker.
                            val clusterMarker = if (marker != null) null else findModelClusterMarker(location)
                            val cluster =
                                if (clusterMarker == null) null else clusterRenderer!!.getCluster(clusterMarker)
                            if (marker != null) {
                                // The marker animation runs first and opens the popup. When the
                                // popup closes, the renderer's default icon is passed back to the
                                // marker.
                                markerAnimator.animateMarker(marker, clusterRenderer!!) {
                                    showDetailsPopup(location) {
                                        marker.setIcon(clusterRenderer!!.getDefaultIcon())
                                    }
                                }
                            }
                            if (clusterMarker != null && cluster != null) {
                                markerAnimator.animateCluster(cluster, clusterMarker, clusterRenderer!!) {
                                    showDetailsPopup(location) {
                                        // On dismiss it prefers the renderer's current marker for
                                        // the cluster and falls back to the marker found earlier.
                                        // It passes the cluster icon only when the marker is visible.
                                        val currentMarker = clusterRenderer!!.getMarker(cluster) ?: clusterMarker
                                        if (currentMarker.isVisible) {
                                            currentMarker.setIcon(clusterRenderer!!.getDescriptorForCluster(cluster))
                                        }
                                    }
                                }
                            }
                            // When neither a marker nor a cluster marker is found, the popup opens
                            // without any animation.
                            if (marker == null && clusterMarker == null) {
                                showDetailsPopup(location)
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "onItemClick")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e, "onItemClick")
            }
            // Stops saved-location rows from falling through to the prediction path below.
            return
        }
        lifecycleScope.launch {
            try {
                // position indexes searchResults. An out-of-range index throws and is reported
                // below with a Toast.
                val prediction = searchResults[position]
                val placeId = prediction.placeId
                autoComplete.setText(prediction.primaryText + "," + prediction.secondaryText, false)
                // Requests only ID and LAT_LNG, with the session token shared with the
                // autocomplete listener.
                val request = FetchPlaceRequest.builder(
                    placeId,
                    listOf(Place.Field.ID, Place.Field.LOCATION)
                )
                    .setSessionToken(token)
                    .build()
                val latLng = fetchLatLng(placesClient, request)
                if (latLng != null) {
                    // A null latLng leaves the camera and count unchanged.
                    zoomToArea(latLng, 10, animationDuration)
                    showResultCount(10)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                Toast.makeText(
                    applicationContext,
                    "Place query did not complete. Error: $t",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Restores the cluster icon once the sheet for that cluster is closed.
    override fun onClustersChanged(cluster: Cluster<LocationModel>) {
        // Passes the cluster icon back to the cluster's marker only when a marker exists and its
        // is visible. Failures are caught so the sheet bookkeeping below still runs.
        val marker = clusterRenderer!!.getMarker(cluster)
        if (marker?.isVisible == true) {
            try {
                marker.setIcon(clusterRenderer!!.getDescriptorForCluster(cluster))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Clears the reference only when the dialog is gone, so showSheet builds a fresh sheet
        // next time.
        if (sheetFragment?.dialog == null) {
            sheetFragment = null
        }
    }

    // Invoked when a pin is clicked in the map.
    override fun onClusterClick(cluster: Cluster<LocationModel>): Boolean {
        // The selected cluster is stored in mapVM before the sheet opens. The sheet is shown only
        // after the cluster animation completes. findClusterMarker's result is forced non-null,
        // and true consumes the click.
        clearSearchFocus()
        mapVM.setClusters(cluster)
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(cluster.position))
        val clusterMarker = findClusterMarker(cluster)
        markerAnimator.animateCluster(
            cluster,
            clusterMarker!!,
            clusterRenderer!!
        ) { showSheet() }

        return true
    }

    override fun onPredictionsUpdated(predictions: List<LocationAutoComplete>) {
        searchResults.clear()
        // ArrayList copies predictions, so later changes to the caller's list do not shift the
        // positions used in handleSuggestionClick.
        searchResults = ArrayList(predictions)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // 1001 matches requestLocation. An empty grantResults, as on a cancelled request, is
        // treated like a denial and shows the rationale.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenterVM.requestCurrentLocation()
            } else {
                showPermissionRationale()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 11 comes from the Play services error dialog. The activity finishes whatever the
        // result code.
        if (requestCode == 11) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // Assumes the search item's action view is a SearchView; the cast throws otherwise.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener {
            onSearchClose(
                it
            )
        }
        searchAutoComplete =
            searchView?.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchAutoComplete?.setBackgroundResource(R.drawable.abc_text_field_search_material_white)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchManager?.let {
            // Searchable config comes from this activity's componentName, and is applied only when
            // the system returns a SearchManager.
            searchView?.setSearchableInfo(it.getSearchableInfo(componentName))
        }
        searchAutoComplete?.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(
                v,
                actionId,
                event
            )
        }
        searchAutoComplete?.setOnItemClickListener { parent, v, position, id ->
            onSuggestionClicked(
                parent,
                v,
                position,
                id
            )
        }
        filterMenuItem = menu.findItem(R.id.action_filter)
        // Sets the filter badge as soon as the menu exists, reflecting filters saved by
        // applyIntentFilters.
        updateFilterIcon(filterMenuItem)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.action_filter -> {
                showFilterDialog()
                true
            }
            // The query listener is installed only when the search item is tapped, after
            // initPlaces and onCreateOptionsMenu have supplied its inputs.
            R.id.action_search -> {
                setupSearchListener()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onLocationChosen(location: LocationModel) {
        // When the popup from the list sheet closes, the sheet and bottom navigation are shown
        // again, but only if a sheet reference still exists.
        showDetailsPopup(location) {
            if (sheetFragment != null) {
                sheetFragment?.show()
                binding.bottomNav.visibility = View.VISIBLE
            }
        }
    }

    private fun showDetailsPopup(
        location: LocationModel,
        onDismissed: (() -> Unit)? = null
    ) {
        try {
            val userLatLng =
                if (lastLocation == null) null else LatLng(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude
                )
            // Bottom navigation is hidden while the popup is open. It comes back on dismiss before
            // the callback runs, and callback errors are caught so they cannot prevent that.
            LocationDetailPopup(this, binding.contentLayout, location, userLatLng)
                .also {
                    binding.bottomNav.visibility = View.GONE
                    it.showLocationDetailPopup(object : LocationDetailPopup.DismissListener {
                        override fun onDismissed() {
                            binding.bottomNav.visibility = View.VISIBLE
                            try {
                                onDismissed?.invoke()
                            } catch (t: Throwable) {
                                Timber.e(t)
                            }
                        }
                    })
                }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    // Called when a single location marker is clicked.
    override fun onClusterItemClick(item: LocationModel): Boolean {
        // Zooms to the item before looking up its marker. Without a marker the popup opens
        // immediately, and true consumes the click.
        clearSearchFocus()
        lifecycleScope.launch {
            try {
                zoomToLocation(item, animationDuration)
                val marker = findModelMarker(item)
                if (marker != null) {
                    markerAnimator.animateMarker(marker, clusterRenderer!!) {
                        showDetailsPopup(item) {
                            marker.setIcon(clusterRenderer!!.getDefaultIcon())
                        }
                    }
                } else {
                    showDetailsPopup(item, null)
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
        return true
    }

    private fun findClusterMarker(cluster: Cluster<LocationModel>): Marker? {
        // The renderer is checked first. presenterVM then searches the cluster manager by
        // position.
        return clusterRenderer!!.getMarker(cluster)
            ?: presenterVM.findClusterMarker(cluster.position, clusterManager)
    }

    private fun findModelMarker(model: LocationModel): Marker? {
        // Uses ?. on the renderer, so a null renderer falls straight through to the presenterVM
        // lookup.
        return clusterRenderer?.getMarker(model)
            ?: presenterVM.findItemMarker(model.position, clusterManager)
    }

    private fun findModelClusterMarker(model: LocationModel): Marker? {
        // Looks up an existing cluster marker at the model's position through presenterVM. No
        // marker is built here.
        return presenterVM.findClusterMarker(
            model.position,
            clusterManager
        )
    }

    override fun onResume() {
        super.onResume()
        // Hides an open sheet dialog without dismissing it, so sheetFragment stays reusable.
        sheetFragment?.dialog?.hide()
        clearSearchFocus()
        // Analytics uses the emergency state name whenever the extra is present, whatever its
        // boolean value.
        val isEmergencyCare =
            intent.hasExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER")
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                if (isEmergencyCare) "LocationsMapEmergencyCare" else "LocationsMap",
                "LocationsMap"
            )
        )
    }

    override fun onTypesApplied() {
        updateFilterIcon(filterMenuItem)
        try {
            val locations = dataVM.getSavedLocations()
            if (locations != null) {
                updateClusterItems(locations)
                // Passing 0 selects the generic wording: map_result for one visible item,
                // map_results_visible for more.
                showResultCount(0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateFilterIcon(filterMenuItem: MenuItem?) {
        // The badge icon shows whenever any saved filter exists, including the single filter set
        // from an intent extra.
        val isFiltering = filterStore.getSavedFilters().isNotEmpty()
        filterMenuItem?.setIcon(
            if (isFiltering) R.drawable.ic_filter_badge else R.drawable.ic_filter
        )
    }

    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE,
            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION,
            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                // Hides the count when any camera move starts. The count is shown again by
                // showResultCount after the awaited animations finish.
                binding.textView.visibility = View.GONE
            }
        }
    }
}
