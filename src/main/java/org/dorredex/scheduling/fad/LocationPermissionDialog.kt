/*
 * Shows a dialog with two buttons: cancel just dismisses it, while settings dismisses it and then
 * has the injected UrlNavigator open the app's settings screen for the host activity.
 */
package org.dorredex.scheduling.fad

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.scheduling.databinding.DialogLocationPermissionBinding
import org.koin.android.ext.android.get

class LocationPermissionDialog : DialogFragment() {
	
	private var _binding: DialogLocationPermissionBinding? = null
	/**
	 * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
	 */
	private val binding get() = _binding!!
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// When the fragment has no dialog, the safe calls skip the white background.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.WHITE))
		_binding = DialogLocationPermissionBinding.inflate(inflater, container, false)
		return _binding?.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.cancel.setOnClickListener { dismiss() }
		binding.setting.setOnClickListener {
			dismiss()
			// UrlNavigator is resolved from Koin at click time, not when the dialog is created.
			val urlNavigator = get<UrlNavigator>()
			urlNavigator.openAppSettings(requireActivity())
		}
	}
	
}
