/*
 * Binds LocationModel entries into rows showing the name, the full address and a distance label
 * measured from currentLatLng. Distances are computed the first time a row is bound and stored
 * back on the model, so later binds of the same object reuse them. Row taps go to the
 * OnLocationClickListener.
 */
package org.dorredex.methodistmobile.locations.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.GeoUtils
import org.dorredex.methodistmobile.databinding.GuidedItemBinding
import org.dorredex.methodistmobile.locations.room.LocationModel
import kotlin.math.roundToInt

class LocationListAdapter(private var locations: List<LocationModel>?, val currentLatLng: LatLng?, private val clickListener: OnLocationClickListener) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {
	interface OnLocationClickListener {
		fun onLocationClick(location: LocationModel)
	}

	override fun getItemCount(): Int {
		return locations?.size ?: 0
	}

	override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
		// A null list draws nothing, and getItemCount already reports zero in that case.
		locations?.let {
			holder.bind(it[position], clickListener)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
		val binding = GuidedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return LocationViewHolder(binding)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setLocations(newLocationList: List<LocationModel>?) {
		// A null argument keeps the current list; a non-null one is copied, so later changes to
		// the caller's list do not reach the adapter.
		newLocationList?.let {
			locations = ArrayList(newLocationList)
			notifyDataSetChanged()
		}

	}
	inner class LocationViewHolder(private val binding: GuidedItemBinding) : RecyclerView.ViewHolder(binding.root) {

		init {
			binding.root.isClickable = true
		}

		private fun onItemClick(listener: OnLocationClickListener, location: LocationModel, view: View) {
			listener.onLocationClick(location)
		}

		fun bind(location: LocationModel, listener: OnLocationClickListener) {
			binding.valueView.text = location.name
			binding.titleView.text = location.getFullAddress()
			// A negative distance means the distance has not been computed yet.
			if (location.distance < 0) {
				location.distance = GeoUtils.distanceMiles(currentLatLng, LatLng(location.latitude, location.longitude))
			}
			// This default label stays when the distance is zero or below.
			binding.subtitleView.setText(R.string.route)
			if (location.distance >= 1) {
				// Example: 2.6 miles rounds to 3 and picks the plural form for 3, while 0.4 miles
				// goes to the branch below and shows the right_now string.
				val miles = location.distance.roundToInt()
				binding.subtitleView.text = binding.root.resources?.getQuantityString(R.plurals.left_distance, miles, miles)
			} else if (location.distance > 0) {
				binding.subtitleView.text = binding.subtitleView.context?.getString(R.string.right_now)
			}
			itemView.setOnClickListener { view ->
				onItemClick(
					listener,
					location,
					view
				)
			}
		}
	}
}
