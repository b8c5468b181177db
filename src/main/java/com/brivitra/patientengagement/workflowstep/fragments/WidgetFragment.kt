/*
 * Shows one workflow step widget as a card and opens the widget's feature when tapped. The widget
 * and the encounter context travel in the arguments, are read in onCreate and are bound to the
 * views once the view exists. update swaps in a newer widget both in memory and in the arguments.
 * The card layout gets a reference back to this fragment, and canHandleTap replaces the activity's
 * content with the feature's fragment only after the type, context, activity and access checks
 * pass.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.models.WorkflowStepWidget

/**
 * One widget card of the workflow step screen: the widget's title and icon, its new data and details, and a tap that
 * opens the widget's feature when the patient has access to it.
 */
class WidgetFragment : Fragment() {

    /**
     * Null until onCreate reads the arguments; every reader handles null.
     */
    private var widget: WorkflowStepWidget? = null
    private var encounterContext: EncounterContext? = null

    val newDataText: String?
        get() = widget?.newDataText

    val detailsText: String?
        get() = widget?.detailsText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            widget = it.getParcelableCompat(ARG_WIDGET, WorkflowStepWidget::class.java)
            encounterContext = it.getParcelableCompat(ARG_ENCOUNTER_CONTEXT, EncounterContext::class.java)
        }
    }

    /**
     * The layout's root must be a TappableWidgetCard, or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wp_workflow_step_widget, container, false)
        (view as TappableWidgetCard).parentFragment = this
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindWidget()
    }

    /**
     * Shows the newer texts of the same widget type.
     */
    fun update(newWidget: WorkflowStepWidget) {
        widget = newWidget
        // Writing the new widget into the arguments lets a re-created fragment show it instead of
        // the first one.
        arguments?.putParcelable(ARG_WIDGET, newWidget)
        bindWidget()
    }

    private fun bindWidget() {
        // Before the view exists, or with no widget type, nothing is bound; onViewCreated binds
        // later.
        val view = view ?: return
        val type = widget?.widgetType ?: return
        view.findViewById<TextView>(R.id.wp_workflow_step_widget_title).setText(type.widgetTitle)
        view.findViewById<ImageView>(R.id.wp_workflow_step_widget_icon).setImageResource(type.widgetIcon)
        bindText(view.findViewById(R.id.wp_workflow_step_widget_new_data), widget?.newDataText)
        bindText(view.findViewById(R.id.wp_workflow_step_widget_details), widget?.detailsText)
    }

    private fun bindText(textView: TextView, text: String?) {
        textView.text = text
        // Null, empty or whitespace-only text hides the view; for example, "  " gives GONE.
        textView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Opens the widget's feature; false when there is no feature to open or the patient may not see it.
     */
    fun canHandleTap(): Boolean {
        // Each missing piece, or an access check that fails, returns false before any transaction
        // starts.
        val type = widget?.widgetType ?: return false
        val context = encounterContext ?: return false
        val activity = activity ?: return false
        if (!type.hasSecurity(context)) {
            return false
        }
        val fragment = type.getLaunchFragment(context, activity, activity.javaClass.name) ?: return false
        // Replaces the activity's root content view rather than this card's container, and puts
        // the change on the back stack so Back undoes it.
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
        // True means the transaction was committed; it is applied asynchronously.
        return true
    }

    companion object {
        private const val ARG_WIDGET = "widget"
        private const val ARG_ENCOUNTER_CONTEXT = "encounterContext"

        fun newInstance(widget: WorkflowStepWidget, encounterContext: EncounterContext?): WidgetFragment {
            val fragment = WidgetFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_WIDGET, widget)
                // A null encounter context is stored as it is and makes canHandleTap return false.
                putParcelable(ARG_ENCOUNTER_CONTEXT, encounterContext)
            }
            return fragment
        }
    }
}
