// Stand-in for the StepView library (com.shuhart.stepview), which no registry serves: a row of step
// labels with the current step highlighted. Only the members that the app calls.
package com.shuhart.stepview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var steps: List<String> = emptyList()

    var currentStep: Int = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setSteps(steps: List<String>) {
        this.steps = steps
        removeAllViews()
        steps.forEachIndexed { index, label ->
            addView(TextView(context).apply {
                text = "${index + 1}. $label"
                gravity = Gravity.CENTER
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        go(currentStep.coerceAtMost((steps.size - 1).coerceAtLeast(0)), false)
    }

    fun getStepCount(): Int = steps.size

    /** Marks [step] as the current one; steps before it count as done. */
    fun go(step: Int, animate: Boolean) {
        if (step < 0 || step >= steps.size) return
        currentStep = step
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTypeface(null, if (i == step) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(if (i <= step) Color.rgb(10, 77, 140) else Color.GRAY)
            }
        }
    }
}
