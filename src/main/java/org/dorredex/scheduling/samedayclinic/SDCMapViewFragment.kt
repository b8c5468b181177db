/*
 * Shows same-day clinics as markers on a Google map and opens a detail popup for the tapped
 * clinic. The clinic list arrives as a status flow from the SameDayClinicsViewModel shared with
 * the activity. Each Completed status rebuilds the markers and camera bounds and passes the list
 * to SDCMapViewModel. Marker taps go to SDCMapViewModel.markerClicked, and its selected and
 * deselected flows, collected in observe, swap marker icons and show or dismiss the popup. The map
 * arrives through onMapReady after onCreateView, so anything that needs the map is set up there.
 */
package org.dorredex.scheduling.samedayclinic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentSdcMapBinding
import org.koin.android.ext.android.get
import timber.log.Timber

const val MAP_PADDING = 100

class SDCMapViewFragment : Fragment(), OnMapReadyCallback {
    /**
     * This is only valid between onCreateView and onDestroyView; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSdcMapBinding? = null
    /**
     * This is scoped to the activity, so the map sees the same clinic list flow as the other
     * screens of that activity.
     */
    private val sdcListViewModel: org.dorredex.scheduling.samedayclinic.SameDayClinicsViewModel by activityViewModels()
    /**
     * This is scoped to this fragment, so the selection state is dropped together with the
     * fragment.
     */
    private val sdcMapViewModel: SDCMapViewModel by viewModels()
    private lateinit var clickedIcon: BitmapDescriptor
    private lateinit var defaultIcon: BitmapDescriptor
    private lateinit var popupWindowFactory: org.dorredex.scheduling.samedayclinic.SameDayClinicDetailPopUpFactory
    private  var popupWindow: PopupWindow? = null
    private lateinit var mapFragment: SupportMapFragment
    var map: GoogleMap? = null
    /**
     * These are the markers of the latest list, each tagged with its clinic name; observe finds a
     * clinic's marker by that tag.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * This is a var because a fresh builder replaces it for each new list.
     */
    private var boundsBuilder = LatLngBounds.Builder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSdcMapBinding.inflate(inflater, container, false)
        mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // The map is delivered later on the main thread through onMapReady, which may run after
        // the view is gone.
        mapFragment.getMapAsync(this)
        defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_unselected)
        clickedIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_selected)
        // Closing the popup calls SDCMapViewModel.dismissPopup, which emits a deselection, so the
        // marker icon is reset through observe.
        popupWindowFactory = SameDayClinicDetailPopUpFactory(requireActivity(), binding.root,  sdcMapViewModel::dismissPopup)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissing here keeps the popup from outliving the view it is anchored to.
        popupWindow?.dismiss()
    }

    private fun createActionBarMenu() {
        try {
            // The provider is tied to the view lifecycle at RESUMED, so the menu is added on
            // resume and removed again below that state. Choosing the list item navigates up.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.sdc_list_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.list) {
                        findNavController().navigateUp()
                        return true
                    }
                    return false
                }

            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    internal fun dismissSameDayClinicDetailDialog() {
        popupWindow?.dismiss()
        // Clearing the field makes later dismiss calls no-ops until a new popup is created.
        popupWindow = null
    }

    private fun observe(){

        // When collection restarts after a stop, the StateFlow replays the current clinic.
        // onResume then dismisses that popup and resets the selection to null, which filterNotNull
        // drops.
        sdcMapViewModel.selectedClinic
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .onEach { clinic ->
                // Markers are tagged with the clinic name when they are added to the map
                markers.find{ it.tag == clinic.name }?.setIcon(clickedIcon)
                // The lambda given to the factory closes this popup and then calls the activity's
                // showAlertDialog.
                popupWindow = popupWindowFactory.createPopUpView(clinic) {
                    dismissSameDayClinicDetailDialog()
                    (requireActivity() as SDCLandingActivity).showAlertDialog()

                }
                popupWindow?.showAtMapBottom(requireActivity(), binding.root)
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This marks the counterpart of a selection: the popup is closed and the clinic's marker
        // goes back to the default icon.
        sdcMapViewModel.deselectedClinic.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .onEach { clinic ->
                dismissSameDayClinicDetailDialog()
                markers.find{ it.tag == clinic.name }?.setIcon(defaultIcon)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun setMapBound() {
        // LatLngBounds.Builder.build() throws if no location has been included yet, so nothing is
        // done while no marker is on the map. The builder is reset with each new list, so the
        // bounds cover only the latest list.
        if (markers.isEmpty()) return
        val bounds = boundsBuilder.build()
        // The camera is fitted to the bounds with 100 pixels of padding.
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,100))
    }


    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // viewLifecycleOwner throws when no view exists, so the map callback stops here if the
        // view was already destroyed.
        if (viewLifecycleOwnerLiveData.value == null) return
        // distinctUntilChanged sits after flowWithLifecycle, so a status equal to the last one is
        // dropped and the markers are not rebuilt. This includes a status replayed when collection
        // restarts.
        sdcListViewModel.sharedClinicListFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach {status ->
                when(status) {
                    is SameDayClinicStatus.Loading -> {
                        Timber.d("Loading")
                    }
                    is SameDayClinicStatus.Completed -> {
                        // The view model gets the list first so marker taps can resolve names.
                        // Then the old markers, bounds, map overlays and popup are cleared, so
                        // only the new list is shown.
                        sdcMapViewModel.updateSameDayClinics(status.result)
                        markers.clear()
                        boundsBuilder = LatLngBounds.Builder()
                        googleMap.clear()
                        dismissSameDayClinicDetailDialog()
                        status.result.forEach { sameDayClinic ->
                            sameDayClinic.latLng?.let {
                                val location = LatLng(it.latitude, it.longitude)
                                boundsBuilder.include(location)
                                val markerOptions = MarkerOptions()
                                    .position(location)
                                    .title(sameDayClinic.name)
                                    .snippet(sameDayClinic.openHours)
                                    .icon(defaultIcon)
                                // If addMarker returns null, the clinic is not tracked. The tag
                                // set here is what observe matches against the clinic name.
                                googleMap.addMarker(markerOptions)?.apply {
                                    tag = sameDayClinic.name
                                    markers.add(this)
                                }
                            }
                        }
                        setMapBound()
                    }
                    is SameDayClinicStatus.Error -> {
                        (requireActivity() as SDCLandingActivity).showAlertDialog()
                    }
                    is SameDayClinicStatus.NotFound -> {
                        Timber.d(getString(R.string.sdc_not_found_message)
                        )
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The marker title is the clinic name; a missing title becomes an empty name that matches
        // no clinic. Returning true consumes the tap, so the map's default info window and camera
        // move do not happen.
        googleMap.setOnMarkerClickListener {
            sdcMapViewModel.markerClicked(it.title.orEmpty())
            true
        }
        // Tapping the empty map closes the popup without going through SDCMapViewModel.
        googleMap.setOnMapClickListener{
            dismissSameDayClinicDetailDialog()
        }

        _binding?.fab?.setOnClickListener {
            dismissSameDayClinicDetailDialog()
            // The floating button closes the popup and fits the camera back to all current
            // markers.
            setMapBound()
        }
    }

    override fun onPause() {
        super.onPause()
        popupWindow?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        popupWindow?.dismiss()
        // Clearing the selection here means a replayed clinic does not reopen the popup on return.
        sdcMapViewModel.resetSelectedClinic()
        // A screen view is sent on every resume, not only the first one.
        get<AnalyticsTracker>().trackScreenView(
            AdobeEvent(
                screenName = "SDCMapView",
                screenType = "SDC"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use viewLifecycleOwner, so they run here, once the view exists.
        createActionBarMenu()
        observe()
    }
}
