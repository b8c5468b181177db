/*
 * Asks the user to agree to location use in a dialog and reports the answer to the hosting
 * context. onAttach casts the context to the listener. onCreateView inflates the card layout over
 * a transparent window. onViewCreated sets the linked text and wires the two buttons. Each button
 * closes the dialog and then reports true or false. If the host does not implement the listener,
 * the failed cast is only logged and the answer is dropped.
 */
package org.dorredex.methodistmobile.home.locationPermission

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.toSpanned
import org.dorredex.methodistmobile.databinding.CardItemBinding
import timber.log.Timber

class LocationPermissionDialog : DialogFragment() {

	private var listener: LocationPermissionListener? = null

	private var binding: CardItemBinding? = null
	/**
	 * Throws if called before onCreateView has set binding.
	 */
	private fun getBinding(): CardItemBinding { return binding!! }

	override fun onAttach(context: Context) {
		super.onAttach(context)

		try {
			listener = context as LocationPermissionListener
		} catch (e: ClassCastException) {
			// The context doesn't implement the interface; log it and go on without a listener
			Timber.e("ClassCastException: %s", e.message)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// setStyle must run before the dialog is created, so it belongs in onCreate.
		setStyle(STYLE_NORMAL, R.style.AppTheme)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Make the background of the dialog transparent
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		binding = CardItemBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Makes links inside the spanned string respond to taps.
		getBinding().titleText.movementMethod = LinkMovementMethod()
		getBinding().titleText.text = getString(R.string.location_permission_text_area_2).toSpanned()

		getBinding().primaryButton.setOnClickListener { onAgreeClicked(it) }
		getBinding().secondaryButton.setOnClickListener { onDeclineClicked(it) }
	}

	private fun onAgreeClicked(view: View) {
		// The dialog is dismissed first, so the listener runs while the dialog is already closing.
		dismiss()
		listener?.onPermissionResult(true)
	}

	private fun onDeclineClicked(view: View) {
		dismiss()
		listener?.onPermissionResult(false)
	}
}
