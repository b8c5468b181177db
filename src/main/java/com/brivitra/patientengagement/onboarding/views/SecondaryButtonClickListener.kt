package com.brivitra.patientengagement.onboarding.views

import android.view.View

// Basic listener, where event handling is delegated to the invoking class via a callback.
internal class SecondaryButtonClickListener(private val action: () -> Unit) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the callback runs.
     */
    override fun onClick(view: View) = action()
}
