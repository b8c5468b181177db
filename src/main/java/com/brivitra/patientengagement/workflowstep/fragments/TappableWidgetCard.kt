package com.brivitra.patientengagement.workflowstep.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.cardview.widget.CardView

// Card that turns a press followed by a release into a click and forwards it to its parent fragment.
class TappableWidgetCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    var parentFragment: WidgetFragment? = null
    private var pressed = false

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
    }
    /**
     * super still runs, but the return value comes only from the logic below. MOVE, CANCEL and
     * other actions return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        var handled = false

        when (event.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                // Consuming DOWN is what makes this view receive the matching UP.
                pressed = true
                handled = true
            }

            android.view.MotionEvent.ACTION_UP -> {
                if (pressed) {
                    pressed = false
                    performClick()
                    handled = true
                }
            }
        }

        return handled
    }

    override fun performClick(): Boolean {
        // super fires any click listener and the accessibility event whatever the parent decides.
        super.performClick()
        // The click counts as handled only when the parent fragment handles the tap.
        if (parentFragment?.canHandleTap() == true)
        {
            return true
        }
        return false
    }
}
