/*
 * Lists location types as checkbox rows whose checked state is stored on each LocationTypeModel,
 * so the choices live in the list passed in. The row at the position saved under the filter
 * preference key, 0 by default, is marked selected when bound.
 */
package org.dorredex.methodistmobile.locations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.databinding.CheckboxItemBinding
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.koin.java.KoinJavaComponent

class LocationTypeAdapter(private val locationTypes: List<LocationTypeModel>?) : RecyclerView.Adapter<LocationTypeAdapter.LocationTypeViewHolder>() {
	private val preferences: PreferenceStore = KoinJavaComponent.get(PreferenceStore::class.java)
	/**
	 * Read once at construction, and the default 0 marks the first row.
	 */
	private var selectedPosition = preferences.getInt("org.dorredex.methodistmobile#LocationFilterPos", 0)

	override fun onBindViewHolder(holder: LocationTypeViewHolder, position: Int) {
		holder.bind(position)
		holder.itemView.isSelected = selectedPosition == position
	}

	override fun getItemCount(): Int {
		return locationTypes?.size ?: 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationTypeViewHolder {
		val binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return LocationTypeViewHolder(binding)
	}

	inner class LocationTypeViewHolder(private val binding: CheckboxItemBinding) : RecyclerView.ViewHolder(binding.root) {

		init {
			binding.root.isClickable = true
		}

		private fun onCheckboxClick(view: View) {
			val position = adapterPosition
			// The model flag and the box are both flipped from the model's value, so they stay in
			// step.
			val locationType = locationTypes!![position]
			val isSelected = locationType.isChecked
			binding.checkBox.isChecked = !isSelected
			locationType.isChecked = !isSelected
		}

		fun bind(position: Int) {
			// A null list or entry leaves the row unchanged, including any click listener from an
			// earlier bind.
			val locationType = locationTypes?.get(position)
			if (locationType != null) {
				binding.descriptionView.text = locationType.displayName
				binding.checkBox.isChecked = locationType.isChecked
				binding.checkBox.setOnClickListener { view: View -> onCheckboxClick(view) }
			}
		}
	}
}
