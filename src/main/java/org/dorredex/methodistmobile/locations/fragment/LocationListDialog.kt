/*
 * Shows map locations in a bottom sheet: it observes the activity-scoped map view model for the
 * current cluster and the full location list, and reads the user's last position once. Each
 * cluster update builds a new adapter over that cluster's items, while tapping the subtitle
 * switches the same adapter to all locations, filling missing distances and sorting them. Choosing
 * an item hides the sheet and passes the location to the SheetListener, and every close path hands
 * the current cluster back through onClustersChanged. The cluster and allLocations fields are
 * lateinit and are only set by the observers.
 */
package org.dorredex.methodistmobile.locations.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.maps.android.clustering.Cluster
import org.elroro.R
import org.dorredex.methodistmobile.databinding.ListLayoutBinding
import org.dorredex.methodistmobile.locations.LocationViewModel
import org.dorredex.methodistmobile.locations.adapter.LocationListAdapter
import org.dorredex.methodistmobile.locations.room.LocationModel
import org.dorredex.methodistmobile.locations.viewmodel.LocationMapViewModel
import kotlin.math.truncate

class LocationListDialog : BottomSheetDialogFragment(), LocationListAdapter.OnLocationClickListener {

    /**
     * Cleared in onDestroyView, so every view access goes through safe calls and does nothing once
     * the view is gone.
     */
    private var binding: ListLayoutBinding? = null

    /**
     * Set only through newInstance.
     */
    private var listener: SheetListener? = null

    private lateinit var cluster: Cluster<LocationModel>

    private var adapter: LocationListAdapter? = null

    /**
     * Filled by the getLocations observer; refreshLocations checks isInitialized before touching
     * it.
     */
    private lateinit var allLocations: List<LocationModel>

    /**
     * Read once in observe; while null, refreshLocations computes no distances and leaves the list
     * unsorted.
     */
    private var userLocation: LatLng? = null

    companion object {
        private val TAG: String = LocationListDialog::class.java.simpleName
        fun getTag(): String = TAG

        @JvmStatic
        fun newInstance(listener: SheetListener): LocationListDialog =
                LocationListDialog().apply {
                    this.listener = listener
                }
    }

    /**
     * Writes the total to the subtitle, while the Int overload below writes to the title.
     */
    private fun updateCount() {
        updateSeeAllCountText(allLocations.size)
    }

    private fun updateSeeAllCountText(count: Int) {
        // For example, 12 locations gives "SEE ALL 12 LOCATIONS".
        binding?.subtitleText?.text = String.format("SEE ALL %s LOCATIONS", count)
    }
    private fun notifyAdapter() {
        // Swaps data on the adapter built for the last cluster; before any cluster arrives the
        // adapter is null and nothing changes.
        adapter?.setLocations(allLocations)
    }

    private fun updateCount(locationsCount: Int) {
        binding?.titleText?.text = String.format("%s Locations", locationsCount)
    }

    private fun showLocations() {
        // The observer can fire while the fragment is detached, and then the list is left alone.
        if (activity == null) return
        updateCount(cluster.size)
        // A fresh adapter is built for every cluster update, replacing any list switched in by
        // refreshLocations.
        val locations = ArrayList(cluster.items)
        adapter = LocationListAdapter(locations, userLocation, this)
        binding?.itemList?.adapter = adapter
        // Shown again so the user can switch back to all locations after a refresh hid it.
        binding?.subtitleText?.visibility = View.VISIBLE
    }

    interface SheetListener {
        fun onLocationChosen(location: LocationModel)
        fun onClustersChanged(cluster: Cluster<LocationModel>)
    }

    override fun onLocationClick(location: LocationModel) {
        hideDialog()
        listener?.onLocationChosen(location)
    }

    /**
     * Peeks at 30% of the screen height, so a 2000 px tall screen gives a 600 px peek, starts
     * collapsed and can be dragged away.
     */
    private fun setupBottomSheet(bottomSheetDialog: Dialog, di: DialogInterface) {
        bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet: View ->
            val height = Resources.getSystem().displayMetrics.heightPixels
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setPeekHeight((height * 0.3).toInt())
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            behavior.setHideable(true)
        }
    }

    private fun refreshLocations() {
        userLocation?.let { userLocation ->
            if (::allLocations.isInitialized) {
                // Locations without a known distance get one from the user's position
                allLocations.forEach { location ->
                    if (location.distance < 0.0) {
                        location.updateDistance(userLocation)
                        // Drops the fraction, so 1234.7 becomes 1234.0.
                        location.distance = truncate(location.distance)
                    }
                }
                // Runs only with a user position, so this always sorts by distance, nearest first.
                allLocations = sortLocations(allLocations)
            }
        }
        if (!::allLocations.isInitialized) return
        notifyAdapter()
        updateCount(allLocations.size)
        // Hides the "see all" link while the full list is showing.
        binding?.subtitleText?.visibility = View.GONE
    }

    private fun sortLocations(locations: List<LocationModel>): List<LocationModel> {
        return if (userLocation == null) {
            locations.sortedBy {
                it.name
            }
        } else
            locations.sortedBy {
            it.distance
        }
    }

    private fun hideDialog() {
        // Hiding keeps the dialog, so show() can bring it back later, which dismiss would not
        // allow.
        dialog?.hide()
    }

    override fun dismiss() {
        super.dismiss()
        // Hands the cluster back so the caller can react to the sheet closing.
        listener?.onClustersChanged(cluster)
    }

    override fun onCancel(dialog: DialogInterface) {
        hideDialog()
        listener?.onClustersChanged(cluster)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The bottom sheet view only exists once the dialog is shown, so the sizing waits for
            // this callback.
            setOnShowListener { di ->
                setupBottomSheet(this, di)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ListLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            this.iconImage.setOnClickListener {
                hideDialog()
                listener?.onClustersChanged(cluster)
            }
            this.subtitleText.setOnClickListener {
                refreshLocations()
            }
            this.itemList.layoutManager = LinearLayoutManager(context)
        }
        observe()
    }

    /**
     * Reopens a hidden dialog and reapplies the same sizing as setupBottomSheet; the cast holds
     * because BottomSheetDialogFragment creates a BottomSheetDialog.
     */
    fun show() {
        dialog?.let {
            it.show()
            val bottomSheet: View? = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            val height = Resources.getSystem().displayMetrics.heightPixels
            BottomSheetBehavior.from(bottomSheet!!).apply {
                setPeekHeight((height * 0.3).toInt())
                setState(BottomSheetBehavior.STATE_COLLAPSED)
                setHideable(true)
            }
        }
    }

    private fun observe() {
        // Scoped to the activity, so these view model instances are shared with the map screen.
        ViewModelProvider(requireActivity()).run {
            get(LocationMapViewModel::class.java).apply {
                // Observers are tied to the view lifecycle and stop when the view is destroyed.
                getClusters().observe(viewLifecycleOwner) {
                    if (it != null) {
                        this@LocationListDialog.cluster = it
                        showLocations()
                    }
                }
                getLocations().observe(viewLifecycleOwner) {
                    if (it != null) {
                        this@LocationListDialog.allLocations = it
                        // Only the subtitle count changes here; the list keeps showing the cluster
                        // until the subtitle is tapped.
                        updateCount()
                    }
                }
            }
            get(LocationViewModel::class.java).apply {
                // Takes the current value once, so later position updates are not picked up.
                getLastLocation().value?.let { // user location
                    this@LocationListDialog.userLocation = LatLng(it.latitude, it.longitude)
                }
            }
        }
    }

}
