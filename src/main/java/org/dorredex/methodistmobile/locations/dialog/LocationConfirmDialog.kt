/*
 * Asks the user to confirm a chosen location before it is passed on. The caller must call
 * setLocation and setPresenter before showing the dialog. Confirming hands the stored location to
 * the presenter and then dismisses the dialog. Cancelling only dismisses it.
 */
package org.dorredex.methodistmobile.locations.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.databinding.RelativeButtonsBinding
import org.dorredex.methodistmobile.locations.LocationSelectListener
import org.dorredex.methodistmobile.locations.room.LocationModel

class LocationConfirmDialog : DialogFragment() {

    private var presenter: LocationSelectListener? = null
    private var location: LocationModel? = null
    private var binding: RelativeButtonsBinding? = null

    fun setLocation(location: LocationModel?) {
        this.location = location
    }

    fun setPresenter(presenter: LocationSelectListener?) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is set on the dialog window from a string resource, not taken from the
        // inflated layout, and only if the dialog exists.
        dialog?.setTitle(R.string.alert_title_location_consent);
        binding = RelativeButtonsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second button confirms and the first button cancels.
        binding?.secondButton?.setOnClickListener(this::onConfirmClick)
        binding?.firstButton?.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // If no location was set, confirming only dismisses the dialog and the presenter is never
        // notified.
        location?.let { locationModel -> presenter?.onLocationSelected(locationModel) }
        dismiss()
    }
}
