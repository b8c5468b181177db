package com.brivitra.patientengagement.core.ui.buttons

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

class CoreButtonUtils {
    companion object {

        // size the loading indicator to match the view it's replacing
        fun layoutLoadingIndicator(loadingIndicator: ProgressBar, replacingView: View) {
            // Both values are 0 if replacingView has not been laid out yet.
            loadingIndicator.layoutParams.width = replacingView.width
            loadingIndicator.layoutParams.height = replacingView.height
        }

        // does nothing
        fun logInvalidConfig(logStatementLock: Boolean, message: String) {
        }

        fun initializeLoadingIndicator(loadingIndicator: ProgressBar) {
            loadingIndicator.isIndeterminate = true // intentional infinite spinner
            loadingIndicator.visibility = View.GONE // hidden by default
        }

        // orders the icon and text of the button based on putIconAfterText, and pads the text if an icon is set
        fun applyIcon(iconView: ImageLoaderImageView, containingLinearLayout: LinearLayout, buttonOrientation: ButtonOrientation,
                      buttonTextView: TextView, putIconAfterText : Boolean, innerPadding: Int) {
            // Clearing first means repeated calls reorder the views instead of adding duplicates.
            containingLinearLayout.removeAllViews()
            if (putIconAfterText) {
                containingLinearLayout.addView(buttonTextView)
                containingLinearLayout.addView(iconView)
            } else {
                containingLinearLayout.addView(iconView)
                containingLinearLayout.addView(buttonTextView)
            }
            // With no drawable, the text keeps whatever padding it had before.
            if (iconView.drawable != null) {
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
            }
        }

        // positions the icon and text of the button based on the ButtonOrientation
        fun applyOrientation(containingLinearLayout: LinearLayout, buttonOrientation: ButtonOrientation, buttonTextView: TextView,
                             hasButtonIcon: Boolean, putIconAfterText: Boolean, innerPadding: Int) {
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                containingLinearLayout.orientation = LinearLayout.HORIZONTAL
            } else {
                containingLinearLayout.orientation = LinearLayout.VERTICAL
            }

            // Padding is applied only beside a present icon, so text without an icon is not pushed
            // off-center.
            if (hasButtonIcon) {
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
            }

            // allow 2 lines of text when horizontal, 3 when vertical
            buttonTextView.maxLines = if (buttonOrientation == ButtonOrientation.HORIZONTAL) 2 else 3
        }

        // pads the text on the side facing the icon, based on the ButtonOrientation
        fun applyInnerPadding(buttonOrientation: ButtonOrientation, buttonTextView: TextView, putIconAfterText: Boolean, innerPadding: Int) {
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                if (putIconAfterText) {
                    // setPadding overwrites all four sides, so any other text padding is cleared.
                    buttonTextView.setPadding(0, 0, innerPadding, 0)
                } else {
                    buttonTextView.setPadding(innerPadding, 0, 0, 0)
                }
            } else {
                if (putIconAfterText) {
                    buttonTextView.setPadding(0, 0, 0, innerPadding)
                } else {
                    buttonTextView.setPadding(0, innerPadding, 0, 0)
                }
            }
        }
    }
}
